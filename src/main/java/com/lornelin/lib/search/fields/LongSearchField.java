/*
 * Compares long values with five operators, equality plus strict and inclusive bounds, all
 * negatable and labelled from the fields bundle. operators() returns a new array ordered EQUALS,
 * MORE, MORE_OR_EQUAL, LESS, LESS_OR_EQUAL, and getEditor() gives a new LongEditor.
 */
package com.lornelin.lib.search.fields;

import com.lornelin.lib.search.SearchField;
import com.lornelin.lib.search.SearchOperator;
import com.lornelin.lib.search.editors.AbstractSearchEditor;
import com.lornelin.lib.search.editors.LongEditor;

/**
 * 
 * Champ de type long
 */
public class LongSearchField extends SearchField<Long> {


	public static SearchOperator MORE = new SearchOperator(Messages.getString("LongSearchField.0"));
	public static SearchOperator LESS = new SearchOperator(Messages.getString("LongSearchField.1"));
	public static SearchOperator MORE_OR_EQUAL = new SearchOperator(Messages.getString("LongSearchField.2"));
	public static SearchOperator LESS_OR_EQUAL = new SearchOperator(Messages.getString("LongSearchField.3"));
	public static SearchOperator EQUALS = new SearchOperator(Messages.getString("LongSearchField.4"));

	
	public LongSearchField(String description) {
		super(description);
	}

	@Override
	public SearchOperator[] operators() {
		SearchOperator[] conditions = new SearchOperator[5];
		conditions[0] = EQUALS;
		conditions[1] = MORE;
		conditions[2] = MORE_OR_EQUAL;
		conditions[3] = LESS;
		conditions[4] = LESS_OR_EQUAL;
		return conditions;
	}

	@Override
	public boolean allowsNegation() {
		return true;
	}

	@Override
	public boolean match(Long fieldValue, SearchOperator condition, Long searchedValue) {
		boolean result = false;
		// Relational operators unbox both values, so neither may be null, and an unknown operator
		// leaves the result false. EQUALS goes through longValue() because == on two Long objects
		// compares references: two separately boxed 1000 values differ under ==, yet are equal as
		// longs.
		if (condition.equals(LESS_OR_EQUAL)) result = fieldValue <= searchedValue;
		else if (condition.equals(LESS)) result = fieldValue < searchedValue;
		else if (condition.equals(MORE_OR_EQUAL)) result = fieldValue >= searchedValue;
		else if (condition.equals(MORE)) result = fieldValue > searchedValue;
		else if (condition.equals(EQUALS)) result = fieldValue.longValue() == searchedValue.longValue();
		return result;
	}

	@Override
	public AbstractSearchEditor<Long> getEditor() {
		return new LongEditor();
	}
	

}
