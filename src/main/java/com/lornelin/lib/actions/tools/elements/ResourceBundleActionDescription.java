/*
 * Describes an action element using the resource bundle derived from its class. It inherits every
 * lookup and adds only the fallback icon, which is used when the bundle names no icon or that icon
 * cannot be loaded.
 */
package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.actions.elements.Action;
import com.lornelin.lib.actions.elements.ActionDescription;

import java.io.IOException;

import javax.swing.ImageIcon;

public class ResourceBundleActionDescription extends ResourceBundleElementDescription<Action> implements ActionDescription {

	/**
	 * getElementDescription compares this value against the bundle's type entry, ignoring case, to
	 * choose this subclass.
	 */
	public static final String TYPE_ACTION = "action";

	public ResourceBundleActionDescription(Class<? extends Action> actionClass) throws IOException {
		super(actionClass);
	}

	@Override
	public ImageIcon defaultIcon() {
		return new ImageIcon(ResourceBundleActionDescription.class.getResource("res/action.png"));
	}
}
