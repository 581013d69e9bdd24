/*
 * Builds the File menu for the application. The menu holds a Quit item only on systems other than
 * Mac OS X. It reports itself visible only while it holds at least one item.
 */
package com.lornelin.lib.swing.app.menus;

import com.lornelin.lib.app.Application;
import com.lornelin.lib.os.MacOSX;
import com.lornelin.lib.os.OperatingSystem;
import com.lornelin.lib.swing.JXMenu;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;

public class JFileMenu extends JXMenu {
	private static final long serialVersionUID = -9140722741194070027L;
	/**
	 * Both labels are read once, when the class is loaded, from this package's message bundle.
	 */
	private static final String fileText = Messages.getString("JFileMenu.title");
	private static final String exitText = Messages.getString("JFileMenu.quit");

	public JFileMenu(final Application application) {
		super(fileText);

		// On Mac OS X no Quit item is added, so the menu starts empty.
		if (!(OperatingSystem.getOS() instanceof MacOSX)) {
			addAtEnd(new JMenuItem(new ExitApplicationAction(application)));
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
	
	/**
	 * Selecting this item calls exit on the application passed to the menu.
	 */
	class ExitApplicationAction extends AbstractAction {
		private static final long serialVersionUID = -5241888586091726779L;
		private final Application application;

		public ExitApplicationAction(final Application application) {
			super(exitText);
			this.application = application;
		}

		public void actionPerformed(ActionEvent e) {
			application.exit();
		}
	}
}
