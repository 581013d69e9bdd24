/*
 * Looks up localized operator labels for the fields package from one bundle loaded with the class;
 * a missing key returns !key!, such as !LongSearchField.0!, instead of throwing.
 */
package com.lornelin.lib.search.fields;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class Messages {
    private static final String BUNDLE_NAME = "com.lornelin.lib.search.fields.messages"; //$NON-NLS-1$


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
