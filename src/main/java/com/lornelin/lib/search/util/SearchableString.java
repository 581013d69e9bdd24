/*
 * Adapts a plain string to the search engine through a single content field, and offers static
 * helpers that run the generic searches and unwrap the matches back into strings.
 */
package com.lornelin.lib.search.util;

import com.lornelin.lib.search.SearchCondition;
import com.lornelin.lib.search.SearchField;
import com.lornelin.lib.search.SearchUtilities;
import com.lornelin.lib.search.Searchable;

public class SearchableString implements Searchable {

	public static SearchField<?> SEARCH_FIELD_CONTENT = new StringContentSearchField();
	private static SearchField<?>[] SEARCH_FIELDS = new SearchField<?>[] { SEARCH_FIELD_CONTENT };

	private String string;

	public SearchableString(String string) {
		this.string = string;
	}

	public String getString() {
		return string;
	}

	public void setString(String string) {
		this.string = string;
	}

	/**
	 * Only the content field, or a subclass of it, returns the stored string, and that value is
	 * whatever string is current, since setString can replace it.
	 */
	@Override
	public Object getSearchableValue(SearchField<?> field) {
		if (field instanceof StringContentSearchField) {
			return string;
		} else {
			return null;
		}
	}

	public SearchField<?>[] searchFields() {
		return getSearchFields();
	}

	public static SearchField<?>[] getSearchFields() {
		return SEARCH_FIELDS;
	}

	/**
	 * Every element must be a SearchableString, otherwise the cast throws ClassCastException; the
	 * result keeps the input order and length.
	 */
	private static String[] toStringArray(Searchable[] array) {
		String[] result = new String[array.length];
		for (int i = 0; i < array.length; i++) {
			result[i] = ((SearchableString) array[i]).getString();
		}
		return result;
	}

	/**
	 * Each search helper passes its arguments straight to the matching SearchUtilities method and
	 * converts the returned matches, so searchIn should hold only SearchableString objects.
	 */
	public static String[] search(int mode, SearchCondition<SearchableString>[] searchConditions,
			Searchable[] searchIn) {
		Searchable[] result = SearchUtilities.search(mode, searchConditions, searchIn);
		return toStringArray(result);
	}

	public static String[] searchAnd(SearchCondition<SearchableString>[] searchConditions, Searchable[] searchIn) {
		Searchable[] result = SearchUtilities.searchAnd(searchConditions, searchIn);
		return toStringArray(result);
	}

	public static String[] searchOr(SearchCondition<SearchableString>[] searchConditions, Searchable[] searchIn) {
		Searchable[] result = SearchUtilities.searchOr(searchConditions, searchIn);
		return toStringArray(result);
	}

	public static String[] search(SearchCondition<SearchableString> searchCondition, Searchable[] searchIn) {
		Searchable[] result = SearchUtilities.search(searchCondition, searchIn);
		return toStringArray(result);
	}
}
