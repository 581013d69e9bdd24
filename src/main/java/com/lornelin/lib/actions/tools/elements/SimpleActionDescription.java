/*
 * Describes an action entirely from values supplied in code, an optional title and icon. It reuses
 * SimpleElementDescription's in-memory storage and change events and adds only the action
 * description type.
 */
package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.actions.elements.Action;
import com.lornelin.lib.actions.elements.ActionDescription;

import javax.swing.ImageIcon;

public class SimpleActionDescription extends SimpleElementDescription<Action>
		implements ActionDescription {

	public SimpleActionDescription() {
		super();
	}

	public SimpleActionDescription(String title) {
		super(title);
	}

	public SimpleActionDescription(String title, ImageIcon icon) {
		super(title, icon);
	}
}
