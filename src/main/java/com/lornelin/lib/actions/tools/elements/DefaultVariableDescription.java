/*
 * Variable description that reuses the resource-bundle loading of AbstractElementDescription and
 * adds only a default icon.
 */
package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.actions.elements.Variable;
import com.lornelin.lib.actions.elements.VariableDescription;

import java.io.IOException;

import javax.swing.ImageIcon;

/**
 * Default description of variables.
 */
public class DefaultVariableDescription extends AbstractElementDescription<Variable>
		implements VariableDescription {
	public DefaultVariableDescription(Class<? extends AbstractVariable> variableClass)
			throws IOException {
		super(variableClass);
	}

	@Override
	public ImageIcon defaultIcon() {
		// The path resolves against ResourceBundleActionDescription's package, and each call
		// builds a new ImageIcon.
		return new ImageIcon(ResourceBundleActionDescription.class.getResource("res/variable.png")); //$NON-NLS-1$
	}
}
