package com.lornelin.lib.search;

/**
 * Implementers must be able to return the value of a search field chosen
 * by the user.<BR>
 * For example, a class can format the output according to a date format chosen
 * by the user.
 * <BR><BR>
 * <font color="red"><b>NOTE:</b></font> Implementers must respect the following rules:
 * <UL>
 * <LI> The return value of "getSearchableValue" must be an object extending <code>Object</code>.
 * </LI>
 * <LI> The input parameter must be a valid <code>SearchField</code> that
 * is able to read the return value of "getSearchableValue".
 * </UL>
 * <font color="red">ATTENTION:</font>
 * The value returned by "getSearchableValue" is the exact value handled by the
 * <code>SearchField</code> and is not a
 * string representation of the value as seen by the user.
 */
public interface Searchable
{
    /**
     * Gets the "searchable" value for a particular search
     * field.
     * 
     * @param searchField the search field used to search the value
     * @return the "searchable" value
     */
    Object getSearchableValue(SearchField<?> searchField);
}
