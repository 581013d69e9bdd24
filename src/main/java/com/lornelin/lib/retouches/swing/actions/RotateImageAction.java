/*
 * Action that asks the kernel to turn its current image a quarter clockwise. The kernel then tells
 * its listeners, which redraw the image.
 */
package com.lornelin.lib.retouches.swing.actions;

import com.lornelin.lib.retouches.RetouchesKernel;
import com.lornelin.resources.IconFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Turns the current image a quarter clockwise.
 */
public class RotateImageAction extends AbstractAction {

	private static final long serialVersionUID = 6017262364870567322L;

	private static final String txtName = Messages.getString("RotateImageAction.name");

	private final RetouchesKernel kernel;

	public RotateImageAction(RetouchesKernel kernel) {
		super(txtName, IconFactory.createIcon(IconFactory.ICON_ACTIONS_NAVIGATION_RELOAD, 22));
		this.kernel = kernel;
	}

	/**
	 * Works with no selection too: the kernel skips rotating when there is no current image.
	 */
	public void actionPerformed(ActionEvent e) {
		kernel.rotateSelectedImage();
	}
}
