/*
 * Package-private field type for the whole text of a SearchableString, titled with a localized
 * message read once at class initialization.
 */
package com.lornelin.lib.search.util;

import com.lornelin.lib.search.fields.StringSearchField;

class StringContentSearchField extends StringSearchField {
	private static String txtTitle = Messages.getString("SearchableString.StringContentSearchField.title");

	public StringContentSearchField() {
		super(txtTitle);
	}
}
