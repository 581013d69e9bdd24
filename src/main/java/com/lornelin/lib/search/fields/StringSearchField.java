/*
 * Matches text case-insensitively with CONTAINS, STARTS_WITH, ENDS_WITH and IS, all negatable, and
 * supplies a new StringEditor for the searched text. operators() returns a new array with CONTAINS
 * first.
 */
package com.lornelin.lib.search.fields;

import com.lornelin.lib.search.SearchField;
import com.lornelin.lib.search.SearchOperator;
import com.lornelin.lib.search.editors.AbstractSearchEditor;
import com.lornelin.lib.search.editors.StringEditor;

/**
 * 
 * Champ de type chaine de caractères
 */
public class StringSearchField extends SearchField<String> {

	
	//Conditions
	public static SearchOperator STARTS_WITH = new SearchOperator(Messages.getString("StringSearchField.0"));
	public static SearchOperator CONTAINS = new SearchOperator(Messages.getString("StringSearchField.1"));
	public static SearchOperator ENDS_WITH = new SearchOperator(Messages.getString("StringSearchField.2"));
	public static SearchOperator IS = new SearchOperator(Messages.getString("StringSearchField.3"));

	
	public StringSearchField(String description) {
		super(description);
	}

	@Override
	public SearchOperator[] operators() {
		SearchOperator[] conditions = new SearchOperator[4];
		conditions[0] = CONTAINS;
		conditions[1] = STARTS_WITH;
		conditions[2] = ENDS_WITH;
		conditions[3] = IS;
		return conditions;
	}


	@Override
	public boolean allowsNegation() {
		return true;
	}

	@Override
	public boolean match(String fieldValue, SearchOperator condition, String searchedValue) {
		boolean result = false;
		// The three partial operators lower-case both sides with the default locale and IS uses
		// equalsIgnoreCase, so Report.PDF ENDS_WITH .pdf is true; both values must be non-null. An
		// empty searched text matches any field under the partial operators but only an empty
		// field under IS.
		if (condition.equals(STARTS_WITH)) result = fieldValue.toLowerCase().startsWith(searchedValue.toLowerCase());
		else if (condition.equals(CONTAINS)) result = fieldValue.toLowerCase().contains(searchedValue.toLowerCase());
		else if (condition.equals(ENDS_WITH)) result = fieldValue.toLowerCase().endsWith(searchedValue.toLowerCase());
		else if (condition.equals(IS)) result = fieldValue.equalsIgnoreCase(searchedValue);
		return result;
	}

	@Override
	public AbstractSearchEditor<String> getEditor() {
		return new StringEditor();
	}
}
