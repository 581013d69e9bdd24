/*
 * Produces a String from a Date, a URL or a String array when the destination is String or one of
 * its supertypes. isAssignableFrom accepts exactly those three sources, and smartCast converts
 * them in the same order. Any other pair succeeds only if it is directly assignable.
 */
package com.lornelin.lib.smartcast;

import com.lornelin.lib.StringUtilities;

import java.lang.reflect.Array;
import java.net.URL;
import java.text.DateFormat;
import java.util.Date;

public class StringSmartCast {

	public static boolean isAssignableFrom(
			final Class<?> clazz,
			final Class<?> candidate) {

		if (clazz.isAssignableFrom(candidate)) {
			return true;
		}

		// The destination is String or a supertype such as Object or CharSequence.
		if (clazz.isAssignableFrom(String.class)) {
			if (Date.class.isAssignableFrom(candidate)) {
				return true;
			}

			if (URL.class.isAssignableFrom(candidate)) {
				return true;
			}

			if (candidate.isArray()
					&& String.class.isAssignableFrom(candidate.getComponentType())) {
				return true;
			}
		}

		return false;
	}

	public static <T> T smartCast(
			final Object obj,
			final Class<T> destinationType)
			throws ClassCastException {

		if (obj == null) {
			return null;
		}

		if (destinationType.isAssignableFrom(obj.getClass())) {
			return destinationType.cast(obj);
		}

		if (destinationType.isAssignableFrom(String.class)) {

			if (Date.class.isAssignableFrom(obj.getClass())) {
				// This uses the default locale's FULL date style, so the text depends on the
				// locale and holds the date without the time of day.
				return destinationType.cast(DateFormat.getDateInstance(DateFormat.FULL).format((Date) obj));
			}

			if (URL.class.isAssignableFrom(obj.getClass())) {
				return destinationType.cast(((URL) obj).toString());
			}

			if (obj.getClass().isArray()
					&& String.class.isAssignableFrom(obj.getClass().getComponentType())) {

				// Each element, the last one included, is followed by END_OF_LINE; a null element
				// is written as "null", and an empty array gives an empty string.
				String concat = new String();
				for (int i = 0; i < Array.getLength(obj); i++) {
					concat += Array.get(obj, i) + StringUtilities.END_OF_LINE;
				}

				return destinationType.cast(concat);
			}
		}

		throw new ClassCastException();
	}
}
