/*
 * Reads the search GUI's display strings from one resource bundle loaded at class initialization.
 */
package com.lornelin.lib.search.gui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class Messages {
	private static final String BUNDLE_NAME = "com.lornelin.lib.search.gui.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key x returns !x! instead of throwing.
			return '!' + key + '!';
		}
	}
}
