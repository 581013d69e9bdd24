/*
 * Toggles the image list on and off. When the list sits in a scroll pane, the pane is toggled
 * instead, and the parent is laid out again.
 */
package com.lornelin.lib.retouches.swing.actions;

import com.lornelin.resources.IconFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Shows or hides the list of the images, with the scroll pane that holds it.
 */
public class ShowListAction extends AbstractAction {

	private static final long serialVersionUID = 5497385924069637455L;

	private static final String txtName = Messages.getString("ShowListAction.name");

	private final JComponent imageList;

	public ShowListAction(JComponent imageList) {
		super(txtName, IconFactory.createIcon(IconFactory.ICON_ACTIONS_VIEW_LEFT_RIGHT, 22));
		this.imageList = imageList;
	}

	public void actionPerformed(ActionEvent e) {
		// Hiding the list alone would leave its empty scroll pane in place. Without an enclosing
		// JScrollPane, the list itself is toggled.
		Component shown = SwingUtilities.getAncestorOfClass(JScrollPane.class, imageList);
		if (shown == null) {
			shown = imageList;
		}
		shown.setVisible(!shown.isVisible());
		// Lays out the parent again so the other components can take the freed room, or give it
		// back.
		shown.getParent().revalidate();
	}
}
