/*
 * Looks up localized text for the tools package in a resource bundle loaded once. A missing key
 * comes back wrapped in exclamation marks, for example "!PrintError.title!".
 */
package com.lornelin.lib.exceptions.tools;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class Messages {

	private static final String BUNDLE_NAME = "com.lornelin.lib.exceptions.tools.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
