package com.lornelin.lib.swing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Dictionary;
import java.util.Enumeration;

import javax.swing.JLabel;

/**
 * The <code>JPercentageSlider</code> class is a slider component for range
 * percent values. The slider values can be between <CODE>0.0</CODE> and
 * <CODE>1.0</CODE>. Also it is possible to set custom min, max and value
 * for pre-setting of the scale.
 * 
 */
public class JPercentageSlider
	extends JDoubleSlider
	implements PropertyChangeListener
{
	private static final long serialVersionUID = -4698631413725652613L;

	/** Suffix appended to the label texts */
	private static final String
		txtPercent = Messages.getString("JPercentageSlider.percent"); //$NON-NLS-1$
	
	/**
	 * Creates a new <code>JPercentageSlider</code> with the default values
	 * <CODE>0.0</CODE> min, <CODE>1.0</CODE> max and <CODE>0.5</CODE>
	 * value.
	 * 
	 */
	public JPercentageSlider()
	{
		this(0.0, 1.0, 0.5);
	}

	/**
	 * Creates a new <code>JPercentageSlider</code> with the default values
	 * <CODE>0.0</CODE> min, <CODE>1.0</CODE> max and <CODE>0.5</CODE>
	 * value with the set orientation.
	 * 
	 * @param orientation
	 *            Orientation of the slider.
	 */
	public JPercentageSlider(int orientation)
	{
		this(orientation, 0.0, 1.0, 0.5);
	}
	
	/**
	 * Creates a new <code>JPercentageSlider</code> with custom values. Value
	 * will be <CODE>(min + max) / 2</CODE>. Min and max value can be
	 * between <CODE>0.0</CODE> and <CODE>1.0</CODE>.
	 * 
	 * @param min
	 *            Minimum value of the slider.
	 * @param max
	 *            Maximum value of the slider.
	 */
	public JPercentageSlider(double min, double max)
	{
		this(min, max, (min + max) / 2d);
	}
	
	/**
	 * Creates a new <code>JPercentageSlider</code> with custom values. Min
	 * and max value can be between <CODE>0.0</CODE> and <CODE>1.0</CODE>.
	 * 
	 * @param min
	 *            Minimum value of the slider.
	 * @param max
	 *            Maximum value of the slider.
	 * @param value
	 *            Initial value of the slider.
	 */
	public JPercentageSlider(double min, double max, double value)
	{
		this(HORIZONTAL, min, max, value);
	}
	
	/**
	 * Creates a new <code>JPercentageSlider</code> with custom values.
	 * 
	 * @param orientation
	 *            Orientation of the slider.
	 * @param min
	 *            Minimum value of the slider. Can be between <CODE>0.0</CODE>
	 *            and <CODE>1.0</CODE>.
	 * @param max
	 *            Maximum value of the slider. Can be between <CODE>0.0</CODE>
	 *            and <CODE>1.0</CODE>.
	 * @param value
	 *            Initial value of the slider.
	 */
	public JPercentageSlider(int orientation, double min, double max, double value)
	{
		super(orientation, min, max, value);
	}
	
	/**
	 * Sets the values for the slider.
	 * 
	 * @param percentageValue
	 *            Value for the slider. Can be between <CODE>0.0</CODE> and
	 *            <CODE>1.0</CODE>.
	 */
	public void setPercentageValue(double percentageValue)
	{
		setDoubleValue(percentageValue);
	}
	
	/**
	 * Returns the actual value set on the slider.
	 * 
	 * @return Will be between <CODE>0.0</CODE> and <CODE>1.0</CODE>.
	 */
	public double getPercentageValue()
	{
		return getDoubleValue();
	}

	/**
	 * Replaces every JLabel in the label table with a new JLabel whose text has the percent suffix
	 * appended. Entries that are not JLabels are kept. Only the values of existing keys are
	 * replaced, so the key set being walked does not change. Each call appends the suffix again to
	 * whatever text the label already has.
	 */
	public void propertyChange(PropertyChangeEvent evt)
	{
		Dictionary<Object, JLabel> labelTable = getLabelTable();
		Enumeration<Object> keys = labelTable.keys();
		while(keys.hasMoreElements())
		{
			Object key = keys.nextElement();
			Object component = labelTable.get(key);
			if(component instanceof JLabel)
			{
				String newText = ((JLabel)component).getText() + txtPercent;
				labelTable.put(key, new JLabel(newText));
			}
		}
		// Setting the table again makes the slider show the new labels.
		setLabelTable(labelTable);
	}
}
