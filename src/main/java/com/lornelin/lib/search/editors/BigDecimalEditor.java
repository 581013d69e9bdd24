package com.lornelin.lib.search.editors;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Properties;

import javax.swing.JFormattedTextField;
import javax.swing.text.NumberFormatter;

/**
 * <p>
 * Instances of this class provide basic editing tools for "BigDecimal" types.
 * </p>
 */

public class BigDecimalEditor extends AbstractSearchEditor<BigDecimal>
{
    private static final long serialVersionUID = -6026701802247688326L;

    public static String PROPERTY_ROOT = "BigDecimalEditor"; //$NON-NLS-1$
    public static String PROPERTY_VALUE = PROPERTY_ROOT + ".value"; //$NON-NLS-1$

    /**
     * The value component displayed in the table.
     */
    protected JFormattedTextField editorComponent;

    /**
     * Creates a new editor used to edit "BigDecimal" types.
     */
    public BigDecimalEditor()
    {
	super();
	NumberFormatter numberFormatter = new NumberFormatter();
	// Keystrokes that do not parse as a number are refused as they are typed.
	numberFormatter.setAllowsInvalid(false);
	// Typed numbers are committed as BigDecimal, whatever Number type the format parses.
	numberFormatter.setValueClass(BigDecimal.class);
	editorComponent = new JFormattedTextField(numberFormatter);
    }

    public Component getEditorComponent(BigDecimal value, boolean isSelected)
    {
	// A null value clears both the text and the stored value.
	editorComponent.setValue(value);
	return editorComponent;
    }

    /**
     * Returns the number last typed by the user. Returns null if no value
     * was set.
     */
    public BigDecimal getEditorValue()
    {
	return (BigDecimal) editorComponent.getValue();
    }

    /**
     * Sets the number presented to the user.
     * 
     * @param value the given number input.
     */
    public void setEditorValue(BigDecimal value)
    {
	editorComponent.setValue(value);
    }

    public Properties getProperties()
    {
	Properties properties = new Properties();
	// Without a value nothing is stored, and setProperties then clears the value.
	if (getEditorValue() != null)
	    properties.setProperty(PROPERTY_VALUE, getEditorValue().toString());
	return properties;
    }

    public void setProperties(Properties properties)
    {
	String value = properties.getProperty(PROPERTY_VALUE);
	setEditorValue(value == null ? null : new BigDecimal(value));
    }
}
