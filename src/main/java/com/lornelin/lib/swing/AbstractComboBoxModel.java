package com.lornelin.lib.swing;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * An implementation of ComboBoxModel that extends <code>AbstractListModel</code>.
 * 
 * 
 */
public abstract class AbstractComboBoxModel extends AbstractListModel implements ComboBoxModel {

	/**
	 * Adds no members; subclasses must supply the list and selection methods.
	 */
	private static final long serialVersionUID = 3164204560946235779L;
}
