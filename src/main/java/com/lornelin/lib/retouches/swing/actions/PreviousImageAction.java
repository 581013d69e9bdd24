/*
 * Action that moves the kernel's selection one image back. As a listener of the kernel, it stays
 * enabled only while the current index is above 0.
 */
package com.lornelin.lib.retouches.swing.actions;

import com.lornelin.lib.retouches.RetouchesKernel;
import com.lornelin.resources.IconFactory;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Selects the image before the current one; disabled on the first image.
 */
public class PreviousImageAction extends AbstractAction implements ChangeListener {

	private static final long serialVersionUID = -6097693394400826212L;

	private static final String txtName = Messages.getString("PreviousImageAction.name");

	private final RetouchesKernel kernel;

	public PreviousImageAction(RetouchesKernel kernel) {
		super(txtName, IconFactory.createIcon(IconFactory.ICON_ACTIONS_NAVIGATION_PREVIOUS, 22));
		this.kernel = kernel;
		kernel.addChangeListener(this);
		// Sets the first enabled state before any kernel change; stateChanged never reads its
		// event.
		stateChanged(null);
	}

	public void actionPerformed(ActionEvent e) {
		// While enabled the target is at least 0. From -1 the target would be -2, which
		// setSelectedImage ignores.
		kernel.setSelectedImage(kernel.getSelectedIndex() - 1);
	}

	public void stateChanged(ChangeEvent e) {
		// Index 0 (first image) and -1 (no selection) both disable the action.
		setEnabled(kernel.getSelectedIndex() > 0);
	}
}
