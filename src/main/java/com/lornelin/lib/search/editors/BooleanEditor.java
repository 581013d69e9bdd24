package com.lornelin.lib.search.editors;

import com.lornelin.lib.swing.ComponentUtilities;

import java.awt.Component;
import java.awt.SystemColor;
import java.util.Properties;

import javax.swing.JCheckBox;

/**
 * Instances of this class provide tools used to edit boolean values.
 */

public class BooleanEditor extends AbstractSearchEditor<Boolean>
{
    private static final long serialVersionUID = 2784024936670741649L;

    public static String PROPERTY_ROOT = "BooleanEditor"; //$NON-NLS-1$
    public static String PROPERTY_VALUE = PROPERTY_ROOT + ".value"; //$NON-NLS-1$

    /**
     * The checkbox component that will display the current value.
     */
    protected JCheckBox checkBox;

    /**
     * Creates a new editor for boolean values.
     */
    public BooleanEditor()
    {
	checkBox = new JCheckBox();
	// The checkbox stays transparent unless the row is selected, when it is painted with the
	// highlight color.
	ComponentUtilities.setBackgroundTransparent(checkBox);
    }

    public Component getEditorComponent(Boolean aValue, boolean isSelected)
    {
	setEditorValue(aValue);
	// The opacity must follow isSelected, otherwise the highlight background from an earlier
	// selected row would stay when this component is reused as a renderer.
	checkBox.setOpaque(isSelected);
	if (isSelected)
	    checkBox.setBackground(SystemColor.textHighlight);
	return checkBox;
    }

    /**
     * Returns the boolean last chosen by the user.
     */
    public Boolean getEditorValue()
    {
	// Never null; an unset value shows as false.
	return checkBox.isSelected();
    }

    /**
     * Sets the boolean presented to the user.
     * 
     * @param newValue the given boolean input.
     */
    public void setEditorValue(Boolean newValue)
    {
	if (newValue == null)
	    checkBox.setSelected(false);
	else
	    checkBox.setSelected(newValue.booleanValue());
    }

    public Properties getProperties()
    {
	Properties properties = new Properties();
	properties.setProperty(PROPERTY_VALUE, getEditorValue().toString());
	return properties;
    }

    public void setProperties(Properties properties)
    {
	// A missing or unrecognized value becomes false.
	setEditorValue(Boolean.valueOf(properties.getProperty(PROPERTY_VALUE)));
    }
}
