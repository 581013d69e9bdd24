/*
 * Looks up display strings for this package from a single resource bundle, which is loaded once
 * when the class initializes.
 */
package com.lornelin.lib.swing.viewers;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class Messages {
    private static final String BUNDLE_NAME = "com.lornelin.lib.swing.viewers.messages"; //$NON-NLS-1$

    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    private Messages() {
    }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key returns wrapped in exclamation marks, so key "a.b" gives "!a.b!"
            // instead of throwing.
            return '!' + key + '!';
        }
    }
}
