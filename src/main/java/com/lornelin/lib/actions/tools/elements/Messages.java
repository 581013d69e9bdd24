/*
 * Looks up localized text for this package from one resource bundle loaded once at class
 * initialization. A missing key does not throw: it comes back wrapped in exclamation marks, for
 * example "!abc!".
 */
package com.lornelin.lib.actions.tools.elements;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class Messages {
	private static final String BUNDLE_NAME = "com.lornelin.lib.actions.tools.elements.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (final MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
