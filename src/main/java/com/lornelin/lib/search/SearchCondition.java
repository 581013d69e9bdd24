package com.lornelin.lib.search;

/**
 * This class stores tHe condition used by a <code>SearchField</code> to select
 * the <code>Searchable</code>s. <BR>
 * The following are stored by an instance:
 * 
 * <UL>
 * <LI> The field to search.
 * <LI> The value that will serve as parameter for the search.<BR>
 * <UL>
 * <LI> This value is represented by an object that extends <code>Object</code>
 * and is validated by the "match" method of the <code>SearchField</code>.
 * <LI> It is stored in the instance as a value of the field type.
 * </UL>
 * </LI>
 * <LI> The search operator (e.g. "less that", "greater than", "between", etc...)
 * that will apply to the above value.
 * <LI> A flag that tells whether the search should be negated. That is,
 * "these should NOT meet the condition" instead of "these should meet the
 * condition".
 * 
 * 
 * @param <C>
 *          the type of the field value
 * @see SearchField
 * @see Searchable
 */
public class SearchCondition<C>
{
    /**
     * The field to search.
     */
    private SearchField<C> searchIn;
    
    /**
     * The search operator.
     */
    private SearchOperator searchOperator;
    
    /**
     * The value to use as parameter for the search operator.
     */
    private C searchedValue;
    
    /**
     * The negation flag.
     */
    private boolean negation;

    /**
     * Creates a new <code>SearchCondition</code> initialized with
     * the given parameter.
     * 
     * @param searchField the field to search
     * @param searchOperator the search condition
     * @param searchedValue the searched value
     * @param isNegation the negation flag
     * @see #SearchCondition(SearchField, SearchOperator, Object)
     */
    public SearchCondition(SearchField<C> searchField,
			     SearchOperator searchOperator,
			     C searchedValue,
			     boolean isNegation)
    {
	// Each setter is called in turn with no checks; null fields, operators and values are stored
	// as given and only fail later when used.
	setSearchField(searchField);
	setSearchOperator(searchOperator);
	setSearchedValue(searchedValue);
	setNegation(isNegation);
    }
    
    /**
     * Creates a new <code>SearchCondition</code> initialized with
     * the given parameters and the negation flag set to "false".
     * 
     * @param searchField the field to search
     * @param searchOperator the search condition
     * @param searchedValue the searched value
     * @see #SearchCondition(SearchField, SearchOperator, Object, boolean)
     */
    public SearchCondition(SearchField<C> searchField,
			     SearchOperator searchOperator,
			     C searchedValue)
    {
	// Delegates with negation false, so a condition built this way is never negated.
	this(searchField,
	     searchOperator,
	     searchedValue,
	     false);
    }

    /**
     * Sets the field to search.
     * 
     * @param searchField the field to search
     */
    public void setSearchField(SearchField<C> searchField)
    {
	// Replacing the field can change the result of isNegation, because that result depends on the
	// field's allowsNegation.
	searchIn = searchField;
    }
    
    /**
     * Returns the field to search
     * in this <code>SearchCondition</code>.
     * 
     * @return the field to search
     */
    public SearchField<C> getSearchField()
    {
	return searchIn;
    }
    
    /**
     * Sets the search operator.
     * 
     * @param searchOperator the search operator.
     */
    public void setSearchOperator(SearchOperator searchOperator)
    {
	this.searchOperator = searchOperator;
    }
    
    /**
     * Returns the search operator
     * used with this <code>SearchCondition</code>.
     * 
     * @return the search operator
     */
    public SearchOperator getSearchOperator()
    {
	return searchOperator;
    }
    
    /**
     * Sets the searched value.
     * 
     * @param searchedValue the searched value
     */
    public void setSearchedValue(C searchedValue)
    {
	// The value is passed unchanged as the third argument of the field's match method during a
	// search.
	this.searchedValue = searchedValue;
    }
    
    /**
     * Returns the searched value
     * used with this <code>SearchCondition</code>.
     * 
     * @return the searched value
     */
    public C getSearchedValue()
    {
	return searchedValue;
    }
    
    /**
     * Sets whether the search is negated or not.
     * 
     * @param isNegation true if the search is
     * 		negated, false otherwise.
     */
    public void setNegation(boolean isNegation)
    {
	this.negation = isNegation;
    }

    /**
     * Returns whether the search is negated or not.
     * 
     * @return	true if the search is
     * 		negated, return false otherwise.
     */
    public boolean isNegation()
    {
	// When the field does not allow negation, the stored flag is ignored and the condition is
	// always treated as positive, so setNegation(true) has no effect for such fields. This calls
	// getSearchField(), so a null field throws here.
	if (getSearchField().allowsNegation())
	    return negation;
	else
	    return false;
    }
}
