/*
 * Describes a variable element using the resource bundle derived from its class. It inherits every
 * lookup and supplies only the fallback icon, used when the bundle names no icon or it cannot be
 * loaded.
 */
package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.actions.elements.Variable;
import com.lornelin.lib.actions.elements.VariableDescription;

import java.io.IOException;

import javax.swing.ImageIcon;

public class ResourceBundleVariableDescription extends ResourceBundleElementDescription<Variable> implements VariableDescription {

	public static final String TYPE_VARIABLE = "variable";

	public ResourceBundleVariableDescription(Class<? extends Variable> variableClass) throws IOException {
		super(variableClass);
	}

	@Override
	public ImageIcon defaultIcon() {
		// Resolved relative to ResourceBundleActionDescription, which sits in this same package,
		// so both fallback icons come from the same res folder.
		return new ImageIcon(ResourceBundleActionDescription.class.getResource("res/variable.png"));
	}
}
