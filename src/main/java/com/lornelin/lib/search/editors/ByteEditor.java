/*
 * Edits a byte count as a number in a formatted field times a unit (KB, MB or GB) chosen in a
 * combo box, both held in one panel. getEditorValue multiplies the two, and setEditorValue splits
 * a count back into a number and a unit. Edits to the field's text and changes of unit are relayed
 * as ACTION_PERFORMED events to listeners registered on the editor. The properties store the total
 * byte count, so a restore may show a different unit than the one picked.
 */
package com.lornelin.lib.search.editors;

import com.lornelin.lib.DescribedObject;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.NumberFormatter;

/**
 * Instances of this class provide basic editing tools for byte length values.<BR>
 */

@SuppressWarnings("unchecked")
public class ByteEditor extends AbstractSearchEditor<Long> implements
	ActionListener, DocumentListener
{
    private static final long serialVersionUID = 603996206365221932L;

    public static String PROPERTY_ROOT = "ByteEditor"; //$NON-NLS-1$
    public static String PROPERTY_VALUE = PROPERTY_ROOT + ".value"; //$NON-NLS-1$

    /**
     * Unit multipliers in bytes: 1024, 1048576 and 1073741824 (the last still fits in an int).
     */
    public static DescribedObject<Long> KB = new DescribedObject<Long>(
	    new Long(1024),
	    Messages.getString("ByteEditor.KB")); //$NON-NLS-1$ 
    public static DescribedObject<Long> MB = new DescribedObject<Long>(
	    new Long(1024 * 1024), Messages.getString("ByteEditor.MB")); //$NON-NLS-1$
    public static DescribedObject<Long> GB = new DescribedObject<Long>(
	    new Long(1024 * 1024 * 1024), Messages.getString("ByteEditor.GB")); //$NON-NLS-1$
    /**
     * Must stay in ascending order, because setEditorValue keeps the last unit that divides the
     * value exactly.
     */
    private static DescribedObject<?>[] unitList = { KB, MB, GB };

    /**
     * Listeners notified by fireActionPerformed, in the order they were added.
     */
    private final Vector<ActionListener> listeners = new Vector<ActionListener>();

    /**
     * The value component displayed in the table.
     */
    protected JFormattedTextField valueField;
    protected JComboBox unitComboBox;

    protected JByteEditorPanel panelComponent;

    /**
     * Creates a new editor used to edit byte length values.
     */
    public ByteEditor()
    {
	super();

	NumberFormatter numberFormatter = new NumberFormatter();
	numberFormatter.setAllowsInvalid(false);
	valueField = new JFormattedTextField(numberFormatter);
	valueField.setColumns(4);
	// Each insert or removal in the text notifies the editor's listeners, so they see every
	// keystroke.
	valueField.getDocument().addDocumentListener(this);
	unitComboBox = new JComboBox(unitList);
	unitComboBox.setSelectedItem(MB);
	// A change of unit also reaches the editor's listeners through actionPerformed.
	unitComboBox.addActionListener(this);

	panelComponent = new JByteEditorPanel();
	panelComponent.add(valueField, BorderLayout.CENTER);
	panelComponent.add(unitComboBox, BorderLayout.LINE_END);
    }

    public Component getEditorComponent(Long value, boolean isSelected)
    {
	// A null value shows 0 with MB; setEditorValue(0) picks KB first, so the unit is set again
	// afterwards.
	if (value == null)
	{
	    setEditorValue(new Long(0));
	    unitComboBox.setSelectedItem(MB);
	}
	else
	{
	    setEditorValue(value);
	}
	return panelComponent;
    }

    /**
     * Returns the bytes length last typed by the user.
     */
    public Long getEditorValue()
    {
	// Example: 5 typed with MB selected gives 5 × 1048576 = 5242880 bytes.
	long value = ((Number) valueField.getValue()).longValue();
	value *= ((Long) ((DescribedObject<?>) unitComboBox
		.getSelectedItem()).getData()).longValue();
	return new Long(value);
    }

    /**
     * Sets the bytes length presented to the user, using the largest unit
     * that divides it exactly (kilobytes by default).
     * 
     * @param value the given bytes length input.
     */
    public void setEditorValue(Long value)
    {
	// KB is the fallback, and division truncates: 1500 bytes shows as 1 KB, and 0 shows as 0 KB.
	long v = value.longValue() / KB.getData().longValue();
	valueField.setValue(v);
	unitComboBox.setSelectedItem(KB);
	// Example: 2097152 divides exactly by KB (2048) and then by MB (2), so it shows 2 MB; 3072000
	// stays at 3000 KB because its MB remainder is not zero.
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

    public void addActionListener(ActionListener l)
    {
	listeners.add(l);
    }

    public void removeActionListener(ActionListener l)
    {
	listeners.remove(l);
    }

    public ActionListener[] getActionListeners()
    {
	return listeners.toArray(new ActionListener[listeners.size()]);
    }

    /**
     * The event's source is this editor and its command string is null.
     */
    public void fireActionPerformed()
    {
	ActionEvent e = new ActionEvent(this,
		ActionEvent.ACTION_PERFORMED,
		null);
	for (ActionListener l : listeners)
	{
	    l.actionPerformed(e);
	}
    }

    public void actionPerformed(ActionEvent e)
    {
	if (e.getID() == ActionEvent.ACTION_PERFORMED)
	    fireActionPerformed();
    }

    public void changedUpdate(DocumentEvent e)
    {
	fireActionPerformed();
    }

    public void insertUpdate(DocumentEvent e)
    {
	fireActionPerformed();
    }

    public void removeUpdate(DocumentEvent e)
    {
	fireActionPerformed();
    }

    /**
     * Enabling or disabling the panel applies the same state to the text field and the combo box
     * it holds.
     */
    private class JByteEditorPanel extends JPanel
    {
	private static final long serialVersionUID = -5409106864193461363L;

	public JByteEditorPanel()
	{
	    super(new BorderLayout());
	}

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
