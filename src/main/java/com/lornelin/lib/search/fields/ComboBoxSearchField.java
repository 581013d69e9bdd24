/*
 * Matches a value by equality against one picked from a fixed list, with the single operator IS
 * and negation allowed. The constructor keeps the given array itself, and each getEditor() call
 * wraps that same array in a new ArrayEditor, so later changes to the array reach new editors.
 */
package com.lornelin.lib.search.fields;

import com.lornelin.lib.search.SearchField;
import com.lornelin.lib.search.SearchOperator;
import com.lornelin.lib.search.editors.ArrayEditor;

/**
 * 
 * Champ de type Combo Box
 */
public class ComboBoxSearchField extends SearchField<Object> {

	
	public static SearchOperator IS = new SearchOperator(Messages.getString("ComboBoxSearchField.is"));
	private final Object[] list;
	
	public ComboBoxSearchField(String description, Object[] values) {
		super(description);
		list = values;
	}

	@Override
	public SearchOperator[] operators() {
		SearchOperator[] conditions = new SearchOperator[1];
		conditions[0] = IS;
		return conditions;
	}
		
	@Override
	public boolean allowsNegation() {
		return true;
	}

	@Override
	public boolean match(Object fieldValue, SearchOperator condition, Object searchedValue) {
		// fieldValue must be non-null; any other operator gives false.
		if (condition.equals(IS)) return fieldValue.equals(searchedValue);
		return false;
	}

	@Override
	public ArrayEditor getEditor() {
		return new ArrayEditor(list);
	}
	
}
