/*
 * Matches dates against a searched date with IS, BEFORE and AFTER, all negatable and labelled from
 * the fields bundle. getEditor() gives a new DateEditor for the searched date, and operators()
 * lists the three in that order in a new array.
 */
package com.lornelin.lib.search.fields;

import com.lornelin.lib.search.SearchField;
import com.lornelin.lib.search.SearchOperator;
import com.lornelin.lib.search.editors.AbstractSearchEditor;
import com.lornelin.lib.search.editors.DateEditor;

import java.util.Date;

/**
 * 
 * Champ de type date
 */
public class DateSearchField extends SearchField<Date> {
	
	
	//Conditions
	public static SearchOperator IS = new SearchOperator(Messages.getString("DateSearchField.0"));
	public static SearchOperator BEFORE = new SearchOperator(Messages.getString("DateSearchField.1"));
	public static SearchOperator AFTER = new SearchOperator(Messages.getString("DateSearchField.2"));
	
	public DateSearchField(String description) {
		super(description);
	}

	@Override
	public boolean allowsNegation() {
		return true;
	}

	@Override
	public AbstractSearchEditor<Date> getEditor() {
		return new DateEditor();
	}


	/**
	 * BEFORE and AFTER compare exact instants and are strict: a field at 15:30 against a search at
	 * 00:00 of the same day matches IS and AFTER, but not BEFORE.
	 */
	@Override
	public boolean match(Date fieldValue, SearchOperator operator, Date searchedValue) {
		// IS compares the calendar day (%tF is the year, month and day), since the editor gives a
		// day at 00:00.
		if (operator.equals(IS)) return String.format("%tF", fieldValue).equals(String.format("%tF", searchedValue)); //$NON-NLS-1$ //$NON-NLS-2$
		else if (operator.equals(BEFORE)) return fieldValue.before(searchedValue);
		else if (operator.equals(AFTER)) return fieldValue.after(searchedValue);
		return false;
	}

	@Override
	public SearchOperator[] operators() {
		SearchOperator[] operators = new SearchOperator[3];
		operators[0] = IS;
		operators[1] = BEFORE;
		operators[2] = AFTER;
		return operators;
	}

}
