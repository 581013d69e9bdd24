package com.lornelin.lib.retouches.swing.actions;

import com.lornelin.lib.retouches.swing.JImageArea;
import com.lornelin.resources.IconFactory;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Switches the image area between fitting the image into the reference area, keeping its
 * proportions, and showing its actual size. Its name tells the mode it switches to.
 */
public class DisplayModeAction extends AbstractAction {

	private static final long serialVersionUID = -1434853536913389219L;

	private static final String txtActualSize = Messages.getString("DisplayModeAction.actualSize");
	private static final String txtFit = Messages.getString("DisplayModeAction.fit");

	private final JImageArea imageArea;

	private final Component sizeReferenceArea;

	public DisplayModeAction(JImageArea imageArea, Component sizeReferenceArea) {
		this.imageArea = imageArea;
		this.sizeReferenceArea = sizeReferenceArea;
		// The name and icon start out matching the area's current mode.
		refresh();
	}

	public void actionPerformed(ActionEvent e) {
		// Toggles between the two modes; refresh then renames the action after the other mode.
		if (imageArea.isFitted()) {
			imageArea.showActualSize();
		} else {
			imageArea.fitIn(sizeReferenceArea);
		}
		refresh();
	}

	private void refresh() {
		// The name tells the mode a click switches to: once fitted, it offers the actual size.
		putValue(NAME, imageArea.isFitted() ? txtActualSize : txtFit);
		putValue(SMALL_ICON, IconFactory.createIcon(imageArea.isFitted() ? IconFactory.ICON_ACTIONS_VIEW_MAG_PLUS
				: IconFactory.ICON_ACTIONS_VIEW_MAG_MINUS, 22));
	}
}
