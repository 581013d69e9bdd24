package com.lornelin.lib.search;

/**
 * An operator of a search condition, such as "contains" or "is before". Each field compares
 * operators with its own shared instances, so two operators are equal only when they are the same
 * instance.
 */
public class SearchOperator
{
    private final String description;

    /**
     * equals is not overridden, so operators with the same description still differ.
     */
    public SearchOperator(String description)
    {
	this.description = description;
    }

    /**
     * The description is what the operator list shows.
     */
    public String toString()
    {
	return description;
    }
}
