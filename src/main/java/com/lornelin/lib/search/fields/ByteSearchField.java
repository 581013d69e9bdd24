/*
 * Matches long byte counts against a searched value with the strict operators MORE and LESS, whose
 * labels come from the fields bundle when the class loads. operators() builds a new array on each
 * call, match() compares the unboxed values, and getEditor() gives a fresh ByteEditor; negation is
 * not offered.
 */
package com.lornelin.lib.search.fields;

import com.lornelin.lib.search.SearchField;
import com.lornelin.lib.search.SearchOperator;
import com.lornelin.lib.search.editors.AbstractSearchEditor;
import com.lornelin.lib.search.editors.ByteEditor;

/**
 * 
 * Un champ de type octet (long)
 */
public class ByteSearchField extends SearchField<Long> {


	public static SearchOperator MORE = new SearchOperator(Messages.getString("ByteSearchField.0"));
	public static SearchOperator LESS = new SearchOperator(Messages.getString("ByteSearchField.1"));

	
	public ByteSearchField(String description) {
		super(description);
	}

	@Override
	public SearchOperator[] operators() {
		SearchOperator[] conditions = new SearchOperator[2];
		conditions[0] = MORE;
		conditions[1] = LESS;
		return conditions;
	}

	@Override
	public boolean allowsNegation() {
		return false;
	}

	@Override
	public boolean match(Long fieldValue, SearchOperator condition, Long searchedValue) {
		boolean result = false;
		// Unboxing needs both values non-null; equal values match neither operator, so 1024
		// against 1024 is false while 2048 MORE 1024 is true.
		if (condition.equals(LESS)) result = fieldValue < searchedValue;
		else if (condition.equals(MORE)) result = fieldValue > searchedValue;			
		return result;
	}

	@Override
	public AbstractSearchEditor<Long> getEditor() {
		return new ByteEditor();
	}
	
}
