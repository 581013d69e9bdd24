package com.lornelin.lib.app;

import java.util.prefs.Preferences;

/**
 * The preferences that an application keeps for its user.
 */
public class ApplicationPreferences {

	/**
	 * @return the application's own preferences node
	 */
	public static Preferences getPreferences(Application application) {
		// The node follows the application's package, so each application keeps its own
		// preferences.
		return Preferences.userNodeForPackage(application.getClass());
	}
}
