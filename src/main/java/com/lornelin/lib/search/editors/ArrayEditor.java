package com.lornelin.lib.search.editors;

import java.awt.Component;
import java.util.Properties;

import javax.swing.JComboBox;

/**
 * Instances of this class provide basic tools used
 * to select a value from a given list.
 */

public class ArrayEditor extends AbstractSearchEditor<Object>
{
    private static final long serialVersionUID = 5770781563396516545L;

    public static String PROPERTY_ROOT = "ArrayEditor"; //$NON-NLS-1$
    public static String PROPERTY_SELECTED_VALUE = PROPERTY_ROOT
	    + ".selected_value"; //$NON-NLS-1$

    /**
     * The combo box component displayed in the table.
     */
    private final JComboBox combo;

    /**
     * Creates a new editor used to select a value from the given list.
     * 
     * @param list the values that can be selected.
     */
    public ArrayEditor(Object[] list)
    {
	combo = new JComboBox(list);
    }

    /**
     * See <code>getEditor</code>.
     */
    public Component getEditorComponent(Object value, boolean isSelected)
    {
	// The instanceof test is always true for a non-null value, so this only checks for null.
	if (value != null && value instanceof Object)
	{
	    combo.setSelectedItem(value);
	}
	else
	{
	    // Throws if the list given to the constructor was empty.
	    combo.setSelectedIndex(0);
	}
	return combo;
    }

    /**
     * See Editor.
     */
    public Object getEditorValue()
    {
	return combo.getSelectedItem();
    }

    public void setEditorValue(Object value)
    {
	combo.setSelectedItem(value);
    }

    public Class<Object> getSupportedClass()
    {
	return Object.class;
    }

    public Properties getProperties()
    {
	Properties properties = new Properties();
	// Only the text form of the selection is saved, so setProperties finds items again by their
	// toString value.
	properties.setProperty(PROPERTY_SELECTED_VALUE, getEditorValue()
		.toString());
	return properties;
    }

    public void setProperties(Properties properties)
    {
	// If several items have the same text, the last one wins; if none matches, the selection stays
	// as it is.
	for (int i = 0; i < combo.getItemCount(); i++)
	    if (combo.getItemAt(i).toString().equals(
		    properties.getProperty(PROPERTY_SELECTED_VALUE)))
		combo.setSelectedIndex(i);
    }
}
