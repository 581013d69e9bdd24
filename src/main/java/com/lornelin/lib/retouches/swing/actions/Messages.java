/*
 * Looks up the texts of the retouch actions in one resource bundle, loaded once when the class is
 * first used.
 */
package com.lornelin.lib.retouches.swing.actions;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class Messages {
	private static final String BUNDLE_NAME = "com.lornelin.lib.retouches.swing.actions.messages";
	
	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);
	
	private Messages() {
	}
	
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key gives the key between exclamation marks, such as
			// "!NextImageAction.name!", rather than an exception.
			return '!' + key + '!';
		}
	}
}
