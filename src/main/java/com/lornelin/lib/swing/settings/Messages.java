/*
 * Looks up localized strings from this package's messages bundle, which is loaded once when the
 * class initializes. A missing key comes back wrapped in exclamation marks, so "a.b" yields
 * "!a.b!".
 */
package com.lornelin.lib.swing.settings;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Access to the localized messages of this package.
 */
class Messages {
    private static final String BUNDLE_NAME = "com.lornelin.lib.swing.settings.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        }
        catch (MissingResourceException e) {
            return '!' + key + '!';
        }
    }
}
