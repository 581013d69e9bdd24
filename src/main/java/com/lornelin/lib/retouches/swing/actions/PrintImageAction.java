package com.lornelin.lib.retouches.swing.actions;

import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.retouches.RetouchesKernel;
import com.lornelin.resources.IconFactory;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

/**
 * Hands the file of the current image to the desktop's printing.
 */
public class PrintImageAction extends AbstractAction {

	private static final long serialVersionUID = -2870981373990767163L;

	private static final String txtName = Messages.getString("PrintImageAction.name");

	private final RetouchesKernel kernel;

	public PrintImageAction(RetouchesKernel kernel) {
		super(txtName, IconFactory.createIcon(IconFactory.ICON_ACTIONS_FILE_PRINT, 22));
		this.kernel = kernel;
	}

	/**
	 * @return true where the running Java has the desktop integration (from Java 1.6)
	 */
	public static boolean isJavaVersionCompatible() {
		// The specification version is read as a number: "1.6" gives 1.6 and "11" gives 11.0, and
		// both pass.
		return Double.parseDouble(System.getProperty("java.specification.version")) >= 1.6;
	}

	/**
	 * @return true where the desktop can print a file
	 */
	public static boolean isDesktopCompatible() {
		// Callers check this before offering the action; it needs a current image, because its
		// file is what gets printed.
		return Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.PRINT);
	}

	public void actionPerformed(ActionEvent e) {
		try {
			Desktop.getDesktop().print(kernel.getSelectedFile());
		} catch (IOException ex) {
			// Only I/O failures are caught and reported.
			PrintError.print(ex);
		}
	}
}
