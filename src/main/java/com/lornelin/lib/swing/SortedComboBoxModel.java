package com.lornelin.lib.swing;

import javax.swing.DefaultComboBoxModel;

/**
 * Combo box model that keeps its elements sorted by their <code>toString()</code>, ignoring the
 * case, as they are added or inserted.
 */
public class SortedComboBoxModel extends DefaultComboBoxModel {

	private static final long serialVersionUID = 2597208452736519421L;

	/**
	 * Inserts the element at its sorted place; like the default model, the first element added
	 * becomes the selected one.
	 */
	@Override
	public void addElement(Object element) {
		insertElementAt(element, 0);
		// The parent's insertElementAt does not select anything. So the first element added is
		// selected here, as the parent's addElement would do.
		if (getSize() == 1 && getSelectedItem() == null) {
			setSelectedItem(element);
		}
	}

	/**
	 * The index is ignored: the element goes to its sorted place.
	 */
	@Override
	public void insertElementAt(Object element, int index) {
		int i = 0;
		// With <= 0 a new element goes after the ones equal to it, so equal strings keep their
		// order of arrival. Adding "b" to ["A", "B", "c"] places it at index 2. A null element
		// compares as "null".
		while (i < getSize() && String.valueOf(getElementAt(i)).compareToIgnoreCase(String.valueOf(element)) <= 0) {
			i++;
		}
		super.insertElementAt(element, i);
	}
}
