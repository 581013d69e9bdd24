/*
 * Looks up category texts in this package's messages resource bundle, which is loaded once when
 * the class initializes.
 */
package com.lornelin.lib.actions.tools.categories;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

class Messages
{
  private static final String BUNDLE_NAME = "com.lornelin.lib.actions.tools.categories.messages"; //$NON-NLS-1$

  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

  private Messages()
  {
  }

  public static String getString(final String key)
  {
    try
    {
      return RESOURCE_BUNDLE.getString(key);
    }
    catch (final MissingResourceException e)
    {
      // A missing key yields the key between exclamation marks, such as "!X.name!", instead of
      // throwing.
      return '!' + key + '!';
    }
  }
}
