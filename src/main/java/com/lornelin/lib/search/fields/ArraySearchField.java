/*
 * Deprecated alias of ComboBoxSearchField that passes its arguments on and changes no behaviour.
 */
package com.lornelin.lib.search.fields;

/**
 * 
 * @deprecated
 */
@Deprecated
public class ArraySearchField extends ComboBoxSearchField {

	public ArraySearchField(String description, Object[] values) {
		super(description, values);
	}
	

}
