/*
 * Looks up this package's localized strings in one ResourceBundle loaded when the class
 * initializes.
 */
package com.lornelin.lib.actions.elements;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class Messages {
	private static final String BUNDLE_NAME = "com.lornelin.lib.actions.elements.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key between exclamation marks, e.g. "!Category.is!",
			// instead of throwing.
			return '!' + key + '!';
		}
	}
}
