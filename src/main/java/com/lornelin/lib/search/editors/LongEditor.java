package com.lornelin.lib.search.editors;

import java.awt.Component;
import java.util.Properties;

import javax.swing.JFormattedTextField;
import javax.swing.text.NumberFormatter;

/**
 * <p>
 * Instances of this class provide basic editing tools for "long" types.
 * </p>
 */

public class LongEditor extends AbstractSearchEditor<Long>
{
    private static final long serialVersionUID = 603996206365221932L;

    public static String PROPERTY_ROOT = "LongEditor"; //$NON-NLS-1$
    public static String PROPERTY_VALUE = PROPERTY_ROOT + ".value"; //$NON-NLS-1$

    /**
     * The value component displayed in the table.
     */
    protected JFormattedTextField editorComponent;

    /**
     * Creates a new editor used to edit "long" types.
     */
    public LongEditor()
    {
	super();

	NumberFormatter numberFormatter = new NumberFormatter();
	numberFormatter.setAllowsInvalid(false);
	editorComponent = new JFormattedTextField(numberFormatter);
    }

    public Component getEditorComponent(Long value, boolean isSelected)
    {
	if (value != null)
	    editorComponent.setValue(value);
	else
	    editorComponent.setText(new String());
	return editorComponent;
    }

    /**
     * Returns the long last typed by the user. Returns 0 if no value
     * was set.
     */
    public Long getEditorValue()
    {
	// An empty field counts as 0, so getProperties always has a value to store.
	if (editorComponent.getValue() == null)
	    return 0L;
	// Converts any Number the formatter produces into a Long.
	return new Long(((Number) editorComponent
		.getValue()).longValue());
    }

    /**
     * Sets the long presented to the user.
     * 
     * @param value the given long input.
     */
    public void setEditorValue(Long value)
    {
	editorComponent.setValue(value);
    }

    public Class<Long> getSupportedClass()
    {
	return Long.class;
    }

    public Properties getProperties()
    {
	Properties properties = new Properties();
	properties.setProperty(PROPERTY_VALUE, getEditorValue().toString());
	return properties;
    }

    public void setProperties(Properties properties)
    {
	// Throws NumberFormatException if the property is missing or not a valid long.
	setEditorValue(Long.valueOf(properties.getProperty(PROPERTY_VALUE)));
    }
}
