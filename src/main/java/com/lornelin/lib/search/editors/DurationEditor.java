/*
 * Edits a duration in milliseconds as a number in a formatted field times a unit, from seconds to
 * years, chosen in a combo box, both held in one panel. getEditorValue multiplies the two, and
 * setEditorValue splits a duration back into the largest unit that divides it exactly. A month
 * counts as 31 days and a year as 365 days. The properties store the total in milliseconds.
 */
package com.lornelin.lib.search.editors;

import com.lornelin.lib.DescribedObject;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Properties;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.text.NumberFormatter;

/**
 * Instances of this class provide basic editing tools for duration values.<BR>
 */

public class DurationEditor extends AbstractSearchEditor<Long>
{
    private static final long serialVersionUID = 603996206365221932L;

    public static String PROPERTY_ROOT = "DurationEditor"; //$NON-NLS-1$
    public static String PROPERTY_VALUE = PROPERTY_ROOT + ".value"; //$NON-NLS-1$

    /**
     * Unit multipliers in milliseconds: 1000, 60000, 3600000, 86400000 and 604800000.
     */
    public static DescribedObject<Long> SECONDS = new DescribedObject<Long>(
	    new Long(1000),
	    Messages.getString("DurationEditor.1")); //$NON-NLS-1$
    public static DescribedObject<Long> MINUTES = new DescribedObject<Long>(
	    new Long(60000),
	    Messages.getString("DurationEditor.2")); //$NON-NLS-1$
    public static DescribedObject<Long> HOURS = new DescribedObject<Long>(
	    new Long(3600000),
	    Messages.getString("DurationEditor.3")); //$NON-NLS-1$
    public static DescribedObject<Long> DAYS = new DescribedObject<Long>(
	    new Long(86400000),
	    Messages.getString("DurationEditor.4")); //$NON-NLS-1$
    public static DescribedObject<Long> WEEKS = new DescribedObject<Long>(
	    new Long(604800000),
	    Messages.getString("DurationEditor.5")); //$NON-NLS-1$
    /**
     * Long arithmetic keeps 31 × 86400000 = 2678400000 and 365 × 86400000 = 31536000000 out of int
     * range.
     */
    public static DescribedObject<Long> MONTHS = new DescribedObject<Long>(
	    new Long(31L * 86400000L),
	    Messages.getString("DurationEditor.6")); //$NON-NLS-1$
    public static DescribedObject<Long> YEARS = new DescribedObject<Long>(
	    new Long(365L * 86400000L),
	    Messages.getString("DurationEditor.7")); //$NON-NLS-1$
    /**
     * Must stay in ascending order, because setEditorValue keeps the last unit that divides the
     * value exactly.
     */
    private static DescribedObject<?>[] unitList = { SECONDS, MINUTES, HOURS,
	    DAYS, WEEKS, MONTHS, YEARS };

    /**
     * The value component displayed in the table.
     */
    protected JFormattedTextField valueField;
    protected JComboBox unitComboBox;

    protected JDurationEditorPanel panelComponent;

    /**
     * Creates a new editor used to edit duration values.
     */
    public DurationEditor()
    {
	super();

	NumberFormatter numberFormatter = new NumberFormatter();
	numberFormatter.setAllowsInvalid(false);
	valueField = new JFormattedTextField(numberFormatter);
	// Triples the field's default preferred width and keeps its height.
	valueField.setPreferredSize(new Dimension(
		valueField.getPreferredSize().width * 3,
		valueField.getPreferredSize().height));
	unitComboBox = new JComboBox(unitList);
	unitComboBox.setSelectedItem(DAYS);

	panelComponent = new JDurationEditorPanel();
	panelComponent.add(valueField, BorderLayout.CENTER);
	panelComponent.add(unitComboBox, BorderLayout.LINE_END);
    }

    public Component getEditorComponent(Long value, boolean isSelected)
    {
	if (value == null)
	{
	    // A null value empties the text and resets the unit to DAYS instead of calling
	    // setEditorValue.
	    valueField.setText(new String());
	    unitComboBox.setSelectedItem(DAYS);
	}
	else
	{
	    setEditorValue(value);
	}
	return panelComponent;
    }

    /**
     * Returns the duration in milliseconds last typed by the user.
     */
    public Long getEditorValue()
    {
	// Example: 2 typed with HOURS selected gives 2 × 3600000 = 7200000 ms.
	long value = ((Number) valueField.getValue()).longValue();
	value *= ((Long) ((DescribedObject<?>) unitComboBox
		.getSelectedItem()).getData()).longValue();
	return new Long(value);
    }

    /**
     * Sets the duration presented to the user, using the largest unit
     * that divides it exactly (seconds by default).
     * 
     * @param value the given duration in milliseconds.
     */
    public void setEditorValue(Long value)
    {
	// SECONDS is the fallback, and division truncates: 500 ms shows as 0 seconds.
	long v = value.longValue() / SECONDS.getData().longValue();
	valueField.setValue(v);
	unitComboBox.setSelectedItem(SECONDS);
	// Example: 1209600000 ms divides exactly by seconds, minutes, hours, days (14) and weeks (2),
	// but gives 0 months, so it shows 2 weeks; 90000 ms stays at 90 seconds because its minutes
	// remainder is not zero.
	for (DescribedObject<?> o : unitList)
	{
	    if (value.longValue() / ((Long) o.getData()).longValue() > 0
		    && (value.longValue() % ((Long) o.getData()).longValue() == 0))
	    {
		v = value.longValue() / ((Long) o.getData()).longValue();
		valueField.setValue(v);
		unitComboBox.setSelectedItem(o);
	    }
	}
    }

    public Properties getProperties()
    {
	Properties properties = new Properties();
	properties.setProperty(PROPERTY_VALUE, getEditorValue().toString());
	return properties;
    }

    public void setProperties(Properties properties)
    {
	// A missing key passes null to Long.valueOf, which throws NumberFormatException.
	setEditorValue(Long.valueOf(properties.getProperty(PROPERTY_VALUE)));
    }

    private class JDurationEditorPanel extends JPanel
    {
	private static final long serialVersionUID = -5409106864193461363L;

	public JDurationEditorPanel()
	{
	    super(new BorderLayout());
	}

	/**
	 * Enabling or disabling the panel applies the same state to the text field and the combo box
	 * it holds.
	 */
	public void setEnabled(boolean enabled)
	{
	    super.setEnabled(enabled);
	    for (Component c : getComponents())
	    {
		c.setEnabled(enabled);
	    }
	}
    }
}
