package com.lornelin.lib.search.editors;

import java.awt.Component;
import java.util.Calendar;
import java.util.Date;
import java.util.Properties;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Instances of this class provide tools used to edit Date instances.
 */

public class DateEditor extends AbstractSearchEditor<Date>
{
    private static final long serialVersionUID = 5770781563396516545L;

    public static String PROPERTY_ROOT = "DateEditor"; //$NON-NLS-1$
    public static String PROPERTY_VALUE = PROPERTY_ROOT + ".value"; //$NON-NLS-1$

    /**
     * The date picker component displayed in the table.
     */
    private final JXDatePicker picker;

    /**
     * Creates a new editor used to edit Date instances.
     */
    public DateEditor()
    {
	picker = new JXDatePicker();
	// Starts the month view on the current date.
	Calendar calendar = picker.getMonthView().getCalendar();
	calendar.setTime(new Date());
    }

    /**
     * See <code>getEditor</code>.
     */
    public Component getEditorComponent(Date value, boolean isSelected)
    {
	// The instanceof test only adds a null check; a null value shows today's date.
	if (value != null && value instanceof Date)
	    picker.setDate(value);
	else
	    picker.setDate(new Date());
	return picker;
    }

    /**
     * See Editor.
     */
    public Date getEditorValue()
    {
	return picker.getDate();
    }

    public void setEditorValue(Date value)
    {
	picker.setDate(value);
    }

    public Properties getProperties()
    {
	Properties properties = new Properties();
	// Stored as milliseconds since the epoch; throws if no date is picked.
	properties.setProperty(PROPERTY_VALUE,
		Long.toString(getEditorValue().getTime()));
	return properties;
    }

    public void setProperties(Properties properties)
    {
	setEditorValue(new Date(Long.parseLong(properties
		.getProperty(PROPERTY_VALUE))));
    }
}
