package com.lornelin.lib.app;

import java.util.prefs.Preferences;

/**
 * The user's preferences that the library itself keeps, whatever the application.
 */
public class UserPreferences {

	/** The class name of the look and feel to use at the next start. */
	public static final String LOOK_AND_FEEL = "lookAndFeel";

	private static Preferences getPreferences() {
		// One node for the library's package, shared by every application built on it, unlike
		// ApplicationPreferences.
		return Preferences.userNodeForPackage(UserPreferences.class);
	}

	public static void put(String key, String value) {
		getPreferences().put(key, value);
	}

	/**
	 * @return the value, null when absent
	 */
	public static String get(String key) {
		return getPreferences().get(key, null);
	}
}
