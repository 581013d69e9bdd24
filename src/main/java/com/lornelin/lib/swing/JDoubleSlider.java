/*
 * Lets a Swing slider take double values by storing them as hundredths in its int model. The
 * double setters multiply by 100 and round; the double getters divide by 100. The slider also
 * listens to its own labelTable property and rewrites labels whose text equals their integer key,
 * so shown labels match the double scale.
 */
package com.lornelin.lib.swing;

import com.lornelin.lib.exceptions.tools.PrintError;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Dictionary;
import java.util.Enumeration;

import javax.swing.JLabel;
import javax.swing.JSlider;

/**
 * <p>Title: JDoubleSlider</p>
 * <p>Description: Un JSlider accettante valori double</p>
 * <BR>
 */
public class JDoubleSlider extends JSlider implements PropertyChangeListener
{
	// Constants
	private static final long serialVersionUID = 5172721144409757134L;

	// Protected Attributes
	protected static final String PROPERTY_LABEL_TABLE = "labelTable";

	public JDoubleSlider()
	{
		// All three literals reach the (double, double, double) constructor, so the int range
		// becomes 0 to 10000 with value 5000.
		this(0, 100, 50);
	}

	public JDoubleSlider(int orientation)
	{
		this(orientation, 0, 100, 50);
	}

	public JDoubleSlider(double min, double max)
	{
		this(min, max, (min + max) / 2);
	}

	public JDoubleSlider(double min, double max, double val)
	{
		this(JSlider.HORIZONTAL, min, max, val);
	}

	public JDoubleSlider(int orientation, double min, double max, double val)
	{
		super(orientation);

		// The listener is registered before the range is set, so label tables set later are
		// rewritten.
		this.addPropertyChangeListener(PROPERTY_LABEL_TABLE, this);

		this.setMinimum(min);
		this.setMaximum(max);
		this.setValue(val);
	}

	public void setDoubleValue(double value)
	{
		// Values are stored as hundredths in the int slider, rounded to the nearest: 0.29 stays
		// 29, read back as 0.29.
		this.setValue((int) Math.round(100 * value));
	}

	public void setValue(double value)
	{
		this.setValue((int) Math.round(100 * value));
	}

	public double getDoubleValue()
	{
		// Integer division is avoided by casting first: a stored 2550 reads back as 25.5.
		return (double) this.getValue() / 100;
	}

	public void setMajorTickSpacing(double majorTickSpacing)
	{
		this.setMajorTickSpacing((int) Math.round(100 * majorTickSpacing));
	}

	public void setMinorTickSpacing(double minorTickSpacing)
	{
		this.setMinorTickSpacing((int) Math.round(100 * minorTickSpacing));
	}

	public void setMinimum(double minimum)
	{
		this.setMinimum((int) Math.round(100 * minimum));
	}

	public void setMaximum(double maximum)
	{
		this.setMaximum((int) Math.round(100 * maximum));
	}

	public double getDoubleMinimum()
	{
		return (double) this.getMinimum() / 100;
	}

	public double getDoubleMaximum()
	{
		return (double) this.getMaximum() / 100;
	}

	public void propertyChange(PropertyChangeEvent evt)
	{
		try
		{
			Dictionary<Object, JLabel> labelTable = this.getLabelTable();
			Enumeration<Object> enumeration = labelTable.keys();

			while (enumeration.hasMoreElements())
			{
				Object keyTable = enumeration.nextElement();
				Object objectTable = labelTable.get(keyTable);

				// Labels are replaced only when their text equals their key's own text, so custom
				// labels are left as set.
				if (objectTable instanceof JLabel)
				{
					if (keyTable instanceof Integer)
					{
						String baseString = ((JLabel) objectTable).getText();

						String newString = Integer.toString(((Integer) keyTable).intValue());

						if (baseString.equals(newString))
						{
							// For example, key 250 with label "250" becomes "2.5".
							newString = Double.toString(((Integer) keyTable).doubleValue() / 100);

							labelTable.put(keyTable, new JLabel(newString));
						}
					}
				}
			}

			// After the rewrite, the texts no longer equal their keys, so a repeated pass leaves
			// them unchanged.
			this.setLabelTable(labelTable);
		}
		catch (Exception e)
		{
			// A failure is only printed; the slider keeps whatever labels it had.
			PrintError.print(e, false);
		}
	}
}
