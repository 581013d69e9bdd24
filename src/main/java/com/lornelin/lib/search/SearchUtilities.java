package com.lornelin.lib.search;

import java.util.Vector;

public class SearchUtilities
{
    // Search modes
    /** Search criteria separated by "and". */
    public static final int ALL_CONDITIONS_STATISFIED = 1;
    /** Search criteria separated by "or". */
    public static final int ONE_CONDITION_STATISFIED = 2;

    /**
     * Returns the searched entries for the search conditions from the model.<BR>
     * 
     * @param searchMode the search mode (see the constants of this class)
     * @param searchConditions the search conditions
     * @param searchIn the model
     * @return the array of <code>Searchable</code>s found.
     */
    public static Searchable[] search(int searchMode,
	    SearchCondition<?>[] searchConditions,
	    Searchable[] searchIn)
    {
	// Any mode other than the two constants falls through and returns null rather than an empty
	// array.
	switch (searchMode)
	{
	    case ALL_CONDITIONS_STATISFIED :
		return searchAnd(searchConditions, searchIn);
	    case ONE_CONDITION_STATISFIED :
		return searchOr(searchConditions, searchIn);
	}
	return null;
    }

    public static Searchable[] searchAnd(SearchCondition<?>[] conditions,
	    Searchable[] searchIn)
    {
	// A null condition array returns the input unchanged; an empty array has the same effect
	// through the loop.
	if (conditions == null)
	    return searchIn;
	Searchable[] tempResult = searchIn;
	// Each condition filters the result of the previous one, so the order affects only the work
	// done, not the result.
	for (SearchCondition<?> condition : conditions)
	    tempResult = search(condition, tempResult);
	return tempResult;
    }

    public static Searchable[] searchOr(SearchCondition<?>[] conditions,
	    Searchable[] searchIn)
    {
	// A null condition array returns every input, not an empty result as an "or" over no
	// conditions would give.
	if (conditions == null)
	    return searchIn;
	Vector<Searchable> tempResult = new Vector<Searchable>();
	for (SearchCondition<?> condition : conditions)
	{
	    Searchable[] searchResult = search(condition, searchIn);
	    // The contains check keeps each match once even if several conditions accept it, and keeps
	    // the order in which matches are found.
	    for (Searchable aResult : searchResult)
		if (!tempResult.contains(aResult))
		    tempResult.add(aResult);
	}
	Searchable[] searchResult = new Searchable[tempResult.size()];
	return tempResult.toArray(searchResult);
    }

    public static <C> Searchable[] search(SearchCondition<C> condition,
	    Searchable[] searchIn)
    {
	Vector<Searchable> searchResult = new Vector<Searchable>();
	for (Searchable aSearchIn : searchIn)
	{
	    SearchField<C> searchField = condition.getSearchField();
	    // Unchecked cast; a value of the wrong type surfaces as a ClassCastException inside match.
	    C value = (C) aSearchIn.getSearchableValue(searchField);
	    // A null field value never matches, so with negation it is always included.
	    if (value != null
		    && searchField
			    .match(value, condition.getSearchOperator(),
				    condition.getSearchedValue()))
	    {
		if (!condition.isNegation())
		    searchResult.add(aSearchIn);
	    }
	    else
	    {
		if (condition.isNegation())
		    searchResult.add(aSearchIn);
	    }
	}
	Searchable[] searchResultArray = new Searchable[searchResult.size()];
	return searchResult.toArray(searchResultArray);
    }
}
