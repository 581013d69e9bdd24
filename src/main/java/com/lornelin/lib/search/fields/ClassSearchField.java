/*
 * Matches a Class value against a searched type, offering the single operator IS with negation
 * allowed.
 */
package com.lornelin.lib.search.fields;

import com.lornelin.lib.search.SearchField;
import com.lornelin.lib.search.SearchOperator;
import com.lornelin.lib.search.editors.AbstractSearchEditor;

public class ClassSearchField extends SearchField<Class<?>> {


	public static SearchOperator IS = new SearchOperator(Messages.getString("ClassSearchField.0"));
	
	public ClassSearchField(String description) {
		super(description);
	}


	@Override
	public boolean allowsNegation() {
		return true;
	}


	@Override
	public SearchOperator[] operators() {
		SearchOperator[] conditions = new SearchOperator[1];
		conditions[0] = IS;
		return conditions;
	}


	@Override
	public boolean match(Class<?> fieldValue, SearchOperator condition, Class<?> searchedValue) {
		// Only IS exists, so the operator is not consulted: Integer.class matches a search for
		// Number.class, but Number.class does not match a search for Integer.class.
		return searchedValue.isAssignableFrom(fieldValue);
	}


	@Override
	public AbstractSearchEditor<Class<?>> getEditor() {
		return null;
	}

}
