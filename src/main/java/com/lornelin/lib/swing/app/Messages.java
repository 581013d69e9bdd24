/*
 * Looks up localized strings for this package from one resource bundle. The bundle is loaded once,
 * when the class is first used.
 */
package com.lornelin.lib.swing.app;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * This is a String Bundle
 */
class Messages {
	private static final String BUNDLE_NAME = "com.lornelin.lib.swing.app.messages"; //$NON-NLS-1$
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
		// not to be instantiated
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key comes back marked instead of throwing, so "x" gives "!x!".
			return '!' + key + '!';
		}
	}
}
