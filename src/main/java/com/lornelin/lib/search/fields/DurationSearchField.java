/*
 * Matches durations held as long values with strict LESS and MORE operators, without negation, and
 * supplies a new DurationEditor for the searched value. operators() returns a new array with LESS
 * ahead of MORE.
 */
package com.lornelin.lib.search.fields;

import com.lornelin.lib.search.SearchField;
import com.lornelin.lib.search.SearchOperator;
import com.lornelin.lib.search.editors.AbstractSearchEditor;
import com.lornelin.lib.search.editors.DurationEditor;

/**
 * 
 * Champ de type durée
 */
public class DurationSearchField extends SearchField<Long> {

	public static SearchOperator MORE = new SearchOperator(Messages.getString("DurationSearchField.0"));
	public static SearchOperator LESS = new SearchOperator(Messages.getString("DurationSearchField.1"));

	
	public DurationSearchField(String description) {
		super(description);
	}

	@Override
	public SearchOperator[] operators() {
		SearchOperator[] conditions = new SearchOperator[2];
		conditions[0] = LESS;
		conditions[1] = MORE;
		return conditions;
	}

	@Override
	public boolean allowsNegation() {
		return false;
	}

	@Override
	public  boolean match(Long fieldValue, SearchOperator condition, Long searchedValue) {	
		boolean result = false;
		// Both values are unboxed and must be non-null; a duration equal to the searched one
		// matches neither operator, so 60 against 60 is false.
		if (condition.equals(LESS)) result = fieldValue < searchedValue;
		else if (condition.equals(MORE)) result = fieldValue > searchedValue;
		return result;
	}

	@Override
	public AbstractSearchEditor<Long> getEditor() {
		return new DurationEditor();
	}


	

}
