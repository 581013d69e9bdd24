/*
 * Fetches renderer texts from a resource bundle loaded once when the class loads.
 */
package com.lornelin.lib.swing.renderers;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class Messages {
	private static final String BUNDLE_NAME = "com.lornelin.lib.swing.renderers.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields, for example, "!ImageRenderer.image!" instead of an exception.
			return '!' + key + '!';
		}
	}
}
