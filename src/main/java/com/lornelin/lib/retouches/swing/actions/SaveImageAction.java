/*
 * Action that writes the kernel's current image to a file chosen in a save dialog. Any IOException
 * from writing goes to PrintError rather than to the caller.
 */
package com.lornelin.lib.retouches.swing.actions;

import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.images.ImageUtilities;
import com.lornelin.lib.retouches.RetouchesKernel;
import com.lornelin.resources.IconFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;

/**
 * Writes the current image in the file chosen in a save dialog, in that file's format.
 */
public class SaveImageAction extends AbstractAction {

	private static final long serialVersionUID = -7914547716012624066L;

	private static final String txtName = Messages.getString("SaveImageAction.name");

	private final RetouchesKernel kernel;

	private final Component parent;

	/**
	 * One chooser per action, so the dialog opens again in the last folder used.
	 */
	private final JFileChooser fileChooser = new JFileChooser();

	public SaveImageAction(RetouchesKernel kernel, Component parent) {
		super(txtName, IconFactory.createIcon(IconFactory.ICON_ACTIONS_FILE_SAVE, 22));
		this.kernel = kernel;
		this.parent = parent;
		fileChooser.setDialogTitle(txtName);
	}

	public void actionPerformed(ActionEvent e) {
		// The image is checked first, so with no current image the dialog never opens. A cancelled
		// dialog writes nothing.
		if (kernel.getSelectedImage() != null && fileChooser.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION) {
			try {
				// The format comes from the chosen file through ImageUtilities.write. Any rotation
				// made in the kernel is saved too.
				ImageUtilities.write(kernel.getSelectedImage(), fileChooser.getSelectedFile());
			} catch (IOException ex) {
				PrintError.print(ex);
			}
		}
	}
}
