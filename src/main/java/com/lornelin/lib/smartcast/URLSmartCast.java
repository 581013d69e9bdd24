/*
 * Turns a String into a URL when the destination is URL or one of its supertypes. isAssignableFrom
 * accepts only that String source, and smartCast builds the URL.
 */
package com.lornelin.lib.smartcast;

import java.net.MalformedURLException;
import java.net.URL;

public class URLSmartCast {

	public static boolean isAssignableFrom(
			final Class<?> clazz,
			final Class<?> candidate) {

		if (clazz.isAssignableFrom(candidate)) {
			return true;
		}

		if (clazz.isAssignableFrom(URL.class)) {
			if (String.class.isAssignableFrom(candidate)) {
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

		if (destinationType.isAssignableFrom(URL.class)) {
			if (String.class.isAssignableFrom(obj.getClass())) {
				try {
					return destinationType.cast(new URL((String) obj));
				} catch (final MalformedURLException e) {
					// A malformed string is reported as a ClassCastException, so every failed
					// conversion reaches the caller as the same exception type.
					throw new ClassCastException();
				}
			}
		}

		throw new ClassCastException();
	}
}
