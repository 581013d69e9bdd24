/*
 * Builds the Help menu for the application. An online-help item linked to the "app.support"
 * property goes first. It is followed by a bug-report item, a separator and an acknowledgments
 * item. An About item comes last, but only on systems other than Mac OS X. Each item runs an
 * action that keeps the application passed in and calls back into it when chosen.
 */
package com.lornelin.lib.swing.app.menus;

import com.lornelin.lib.app.Application;
import com.lornelin.lib.exceptions.swing.JBugReport;
import com.lornelin.lib.os.MacOSX;
import com.lornelin.lib.os.OperatingSystem;
import com.lornelin.lib.swing.JURIMenuItem;
import com.lornelin.lib.swing.JXMenu;
import com.lornelin.lib.swing.app.JAcknowledgments;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class JHelpMenu extends JXMenu {
	private static final long serialVersionUID = 1151286713606247724L;
	private static final String helpText = Messages.getString("JHelpMenu.title"); 
	private static final String txtOnlineHelp = Messages.getString("JHelpMenu.onlineHelp"); 

	public JHelpMenu(final Application application) {
		super(helpText);

		// The online-help item shows only if it reports itself enabled once its URI is set from
		// "app.support".
		final String supportAddr = application.getProperties().get("app.support");
		JURIMenuItem onlineHelpItem = new JURIMenuItem(txtOnlineHelp);
		onlineHelpItem.setUri(supportAddr);
		addAtBeginning(onlineHelpItem);
		onlineHelpItem.setVisible(onlineHelpItem.isEnabled());
		
		addAtEnd(new JMenuItem(new ReportBugAction(application)));
		
		addAtEnd(new JSeparator());
		addAtEnd(new JMenuItem(new AcknowledgmentsAction(application)));
		
		// On Mac OS X, no About item is added to this menu.
		if (!(OperatingSystem.getOS() instanceof MacOSX)) {
			addAtEnd(new JMenuItem(new AboutBoxAction(application)));			
		}
	}

	private static final class AcknowledgmentsAction extends AbstractAction {
		private static final long serialVersionUID = -5241888586091726779L;
		private static final String acknowledgmentsText = Messages.getString("JHelpMenu.acknowledgments"); 
		private final Application application;

		public AcknowledgmentsAction(final Application application) {
			super(acknowledgmentsText);
			this.application = application;
		}

		public void actionPerformed(ActionEvent e) {
			// Each selection creates and shows a new acknowledgments window.
			new JAcknowledgments(application).setVisible(true);
		}
	}
	
	private final static class AboutBoxAction extends AbstractAction {
		private static final long serialVersionUID = -5241888586091726779L;
		private static final String aboutText = Messages.getString("JHelpMenu.about");
		private final Application application;

		public AboutBoxAction(final Application application) {
			super(aboutText);
			this.application = application;
		}

		public void actionPerformed(final ActionEvent e) {
			application.getAboutBox().setVisible(true);
		}
	}

	private final static class ReportBugAction extends AbstractAction {
		private static final long serialVersionUID = -5241888586091726779L;
		private static final String reportBugText = Messages.getString("JHelpMenu.bugReport");
		/**
		 * Null until the first selection, then reused, so one dialog serves every later selection.
		 */
		private JBugReport bugReport;
		private final Application application;

		public ReportBugAction(final Application application) {
			super(reportBugText);
			this.application = application;
		}

		public void actionPerformed(final ActionEvent e) {
			// The main frame, the report address and the name, company and support properties are
			// read only when the dialog is first built. Later changes to them are not seen.
			if (bugReport == null) {
				bugReport = new JBugReport(application.getMainFrame(), application.getProperties().get("app.bug.report.email"));
				bugReport.setApplicationName(application.getProperties().get("app.name"));
				bugReport.setDestinationName(application.getProperties().get("company.name"));
				bugReport.setSupportWebSite(application.getProperties().get("app.support"));
			}
			
			bugReport.setVisible(true);
		}
	}
}
