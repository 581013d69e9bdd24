package com.lornelin.lib.retouches.swing.actions;

import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.retouches.RetouchesKernel;
import com.lornelin.resources.IconFactory;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;

/**
 * Hands the file of the current image to the desktop's editor.
 */
public class EditImageAction extends AbstractAction {

	private static final long serialVersionUID = 8361372563380045178L;

	private static final String txtName = Messages.getString("EditImageAction.name");

	private final RetouchesKernel kernel;

	public EditImageAction(RetouchesKernel kernel) {
		super(txtName, IconFactory.createIcon(IconFactory.ICON_ACTIONS_EDIT, 22));
		this.kernel = kernel;
	}

	/**
	 * @return true where the running Java has the desktop integration (from Java 1.6)
	 */
	public static boolean isJavaVersionCompatible() {
		// Uses the same version test as PrintImageAction, as both rely on java.awt.Desktop.
		return PrintImageAction.isJavaVersionCompatible();
	}

	/**
	 * @return true where the desktop can edit a file
	 */
	public static boolean isDesktopCompatible() {
		// Callers check this before offering the action; with no current image the file handed to
		// the desktop is null.
		return Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.EDIT);
	}

	public void actionPerformed(ActionEvent e) {
		try {
			Desktop.getDesktop().edit(kernel.getSelectedFile());
		} catch (IOException ex) {
			// Only I/O failures, such as a file with no editor, are caught and reported.
			PrintError.print(ex);
		}
	}
}
