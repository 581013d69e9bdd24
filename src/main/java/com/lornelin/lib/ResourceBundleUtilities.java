package com.lornelin.lib;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Static helpers that load resource bundles with the default locale and an explicit class loader.
 */
public class ResourceBundleUtilities {

	/**
	 * Gets a resource bundle using the specified base name, the default locale, and the specified class loader.
	 * @see ResourceBundle#getBundle(java.lang.String, java.util.Locale, java.lang.ClassLoader)
	 *
	 * @param baseName
	 *            the base name of the resource bundle, a fully qualified class name
	 * @param loader
	 *            the class loader from which to load the resource bundle
	 * @return a resource bundle for the given base name and the default locale
	 */
	public static ResourceBundle getBundle(String baseName, ClassLoader loader){
		// The default locale is read on every call, so changing it affects later lookups. A
		// missing bundle throws MissingResourceException.
		return ResourceBundle.getBundle(baseName, Locale.getDefault(), loader);
	}

	/**
	 * Gets a resource bundle in the package of the specified class with using the specified base name, the default locale and the specified class loader.
	 * @see ResourceBundle#getBundle(java.lang.String, java.util.Locale, java.lang.ClassLoader)
	 *
	 * @param clazz
	 *            the class from where to get the package name, to load the specified resource
	 * @param resourceName
	 *            the name of the resource
	 * @return a resource bundle for the given base name and the default locale
	 *
	 * @see ResourceBundleUtilities#getBundle(java.lang.String, java.lang.ClassLoader)
	 */
	public static ResourceBundle getBundle(Class<?> clazz, String resourceName){
		// The bundle is looked up beside the class: a class in package com.x with resourceName
		// "messages" gives "com.x.messages", loaded through that class's own loader.
		String baseName = clazz.getPackage().getName() + "." + resourceName;
		return getBundle(baseName, clazz.getClassLoader());
	}
}
