package com.lornelin.lib.swing;

import java.util.Vector;

import javax.swing.JComboBox;

/**
 * This class provides a comboBox with a bidirectional alphabetical behavior
 * (sorts objects that must benefit Comparable interface). The constructor
 * JComboBox( Object[] items )
 * 
 * <pre>
 * new JSortedComboBox(new String[] { &quot;Var 1&quot;, &quot;Var 2&quot;, &quot;Var 3&quot;, &quot;Var 4&quot; });
 * </pre>
 * 
 * makes it quite easy to use the automatic alphabetical sorting behavior of
 * this ComboBox.
 * 
 * <p>
 * The <code>SortedComboBoxModel</code> sorts at <code>addElement</code>
 * and <code>insertElementAt</code>, but not at <code>removeElement</code>
 * and <code>removeElementAt</code>. <code>toString()</code> is called by
 * <code>getElementAt</code> on the objects to sort them.
 * 
 */
public class JSortedComboBox extends JComboBox
{
	private static final long serialVersionUID = -7225140951064160311L;

	/**
	 * Creates an empty <code>JSortedComboBox</code>.
	 */
	public JSortedComboBox()
	{
		super();
		// Sorting comes from SortedComboBoxModel, so replacing the model with setModel drops the
		// sorting.
		setModel(new SortedComboBoxModel());
	}

	/**
	 * Creates a <code>JSortedComboBox</code> that contains the elements in the specified Object[] array. 
	 * @param items Objects which should be sorted
	 */
	public JSortedComboBox(Object[] items)
	{
		this();
		// Items go in one at a time through addItem, which hands each one to the model's
		// addElement, so each is sorted in as it arrives. A null array throws.
		for(Object object : items)
			addItem(object);
	}
	
	/**
	 * Creates a <code>JSortedComboBox</code> that contains the elements in the specified vector. 
	 * @param items Objects which should be sorted
	 */
	public JSortedComboBox(Vector<?> items)
	{
		this();
		for(int i = 0; i < items.size(); i++)
			addItem(items.get(i));
	}
	
	/**
	 * This method is not supported by the sorted combo box model. Use
	 * <code>getSelectedItem</code> instead.
	 * 
	 * @param object
	 *            Object to find index for.
	 * @return Always 0.
	 */
	public int indexOf(Object object)
	{
		return 0;
	}
}
