/*
 * Builds the Option menu for the application. It holds a Preferences item only on systems other
 * than Mac OS X. It reports itself visible only while it holds at least one item.
 */
package com.lornelin.lib.swing.app.menus;

import com.lornelin.lib.app.Application;
import com.lornelin.lib.os.MacOSX;
import com.lornelin.lib.os.OperatingSystem;
import com.lornelin.lib.swing.JXMenu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

public class JOptionMenu extends JXMenu {
	private static final long serialVersionUID = 7664472612248451814L;
	private static final String optionText = Messages.getString("JOptionMenu.title");
	private static final String preferencesText = Messages.getString("JOptionMenu.preferences");

	public JOptionMenu(final Application application) {
		super(optionText);

		// On Mac OS X the menu gets no items, so isVisible returns false.
		if (!(OperatingSystem.getOS() instanceof MacOSX)) {
			addAtEnd(new JMenuItem(new ShowPreferencesAction(application)));			
		}		
	}

	@Override
	public boolean isVisible() {
		if (getItemCount() > 0) {
			return true;
		} else {
			return false;
		}
	}

	class ShowPreferencesAction extends AbstractAction {
		private static final long serialVersionUID = -5241888586091726779L;
		private final Application application;

		public ShowPreferencesAction(final Application application) {
			super(preferencesText);
			this.application = application;
		}

		public void actionPerformed(ActionEvent e) {
			// Shows the preferences frame that the application supplies.
			application.getPreferencesFrame().setVisible(true);
		}
	}
}
