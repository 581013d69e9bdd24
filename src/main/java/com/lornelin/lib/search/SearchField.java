package com.lornelin.lib.search;

import com.lornelin.lib.search.editors.SearchEditor;

/**
 * Instances of this abstract class define the tools used to search 
 * <code>Searchable</code>s by value:
 * <UL>
 * <LI> The operators that can be employed along with this field (e.g. "greater than").
 * <LI> The <code>match</code> method that compares the value of the search field against the
 * searched value given optional parameters (e.g. 3 for "within 3 days").
 * <LI> The object editor for this field mainly used for the edition of the parameters.
 * <LI> A description that serves as a descriptor of the search field for the
 * user.
 * </UL>
 * <BR><BR>
 * <FONT COLOR="RED">ATTENTION:</FONT> make sure the instances have a reference to the field they
 * are designed to searched in and that this field extends "Object" and is not a primitive datatype.
 * 
 * @param <C> the type of the search field value
 * @see Searchable
 */

public abstract class SearchField<C>
{
    /**
     * The description of this <code>SearchField</code>.
     */
    private String description;
    
    /**
     * Creates a new <code>SearchField</code> initialized with
     * the given description:
     * 
     * @param description the description of the <code>SearchField</code>
     */
    public SearchField(String description)
    {
	// Goes through the public setter, so a subclass that overrides setDescription is called during
	// construction.
	setDescription(description);
    }

    /**
     * Used to check if a value "matches" the field against an optional condition.
     * 
     * <BR><BR><FONT COLOR="RED">ATTENTION:</FONT> make sure to check if the objects are not null
     * 
     * @param fieldValue the value of the search field
     * @param searchOperator the search condition
     * @param searchedValue the searched value
     * @return true if they meet the value, false otherwise
     */
    public abstract boolean match(C fieldValue, SearchOperator searchOperator, C searchedValue);
    
    /**
     * Returns the search operators that can be applied with this <code>SearchField</code>.
     * 
     * @return the search condition that can be used with this 
     * 		<code>SearchField</code>
     */
    public abstract SearchOperator[] operators();
    
    /**
     * Returns whether it supports negation.
     * 
     * @return true of it supports negation,
     * 		return false otherwise.
     */
    public abstract boolean allowsNegation();
    
    /**
     * Sets the new description for this <code>SearchField</code>.
     * 
     * @param description the new description
     */
    public void setDescription(String description)
    {
	// No null check; a null description makes toString return null.
	this.description = description;
    }
    
    /**
     * Returns the description of this 
     * <code>SearchField</code>.
     * 
     * @return the description
     */
    public String getDescription()
    {
	return description;
    }

    /**
     * Returns a new instance of a <code>SearchEditor</code>
     * that will edit this <code>SearchField</code>.
     * 
     * @return the new instance of the editor.
     */
    public abstract SearchEditor<C> getEditor();
    
    /**
     * Returns the description of this <code>SearchField</code>.
     */
    public final String toString()
    {
	// Final so that every field displays its description, for example in a combo box listing
	// fields; a null description yields a null string here.
	return getDescription();
    }
}
