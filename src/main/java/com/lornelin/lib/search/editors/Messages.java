/*
 * Looks up localized text for the editors package in one resource bundle loaded with the class; a
 * missing key comes back wrapped as !key! instead of throwing.
 */
package com.lornelin.lib.search.editors;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class Messages {
    private static final String BUNDLE_NAME = "com.lornelin.lib.search.editors.messages"; //$NON-NLS-1$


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
