package com.lornelin.lib.actions.tools.swing;

import com.lornelin.lib.actions.elements.Variable;
import com.lornelin.lib.images.ImageUtilities;
import com.lornelin.lib.swing.renderers.AbstractRenderer;

import java.awt.Component;

/**
 * Renders a variable as its instance name, with the icon of its description. All variable
 * renderers are equal, so that the shared UniversalRenderer keeps only one.
 */
public class VariableRenderer extends AbstractRenderer<Variable>
{
	public VariableRenderer()
	{
		super();
	}

	@Override
	public Component getRendererComponent(Object value, boolean isSelected, boolean hasFocus)
	{
		// A value of another type is refused with a ClassCastException naming its class; null is
		// allowed.
		if (value != null && !isObjectSupported(value))
			throw new ClassCastException(value.getClass().getName());
		if (value == null)
			return getLabelRenderer(new String(), isSelected, hasFocus);
		Variable variable = (Variable) value;
		// The description's icon goes through ImageUtilities.resize with 16 to fit a row.
		return getLabelRenderer(variable.getService().getInstanceName(),
				ImageUtilities.resize(variable.getDescription().getIcon(), 16), isSelected, hasFocus);
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj instanceof VariableRenderer;
	}

	@Override
	public int hashCode()
	{
		// Hashed by class so it agrees with equals: every instance gives the same value.
		return VariableRenderer.class.hashCode();
	}
}
