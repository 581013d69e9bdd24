/*
 * Converts an object to a requested class, first by plain assignment, then through the String,
 * Image, File and URL converters in that order, and finally by handling arrays itself. Each
 * converter's isAssignableFrom gates its smartCast, and this class's isAssignableFrom follows the
 * same order, so the two methods must stay in step. Arrays are converted element by element, and a
 * single value can be wrapped into a one-element array. Recursion through component types covers
 * nested arrays.
 */
package com.lornelin.lib.smartcast;

import java.lang.reflect.Array;

public class SmartCast {

	public static boolean isAssignableFrom(
			final Class<?> clazz,
			final Class<?> candidate) {

		if (clazz.isAssignableFrom(candidate)) {
			return true;
		}

		if (StringSmartCast.isAssignableFrom(clazz, candidate)) {
			return true;
		}

		if (ImageSmartCast.isAssignableFrom(clazz, candidate)) {
			return true;
		}

		if (FileSmartCast.isAssignableFrom(clazz, candidate)) {
			return true;
		}

		if (URLSmartCast.isAssignableFrom(clazz, candidate)) {
			return true;
		}

		// Two array types reduce to their component types; for example, URL[] against String[]
		// becomes URL against String, which URLSmartCast accepts.
		if (clazz.isArray() && candidate.isArray()) {
			if (isAssignableFrom(clazz.getComponentType(), candidate.getComponentType())) {
				return true;
			}
		}

		// A single value is assignable to an array of a type it can become, which matches the
		// one-element wrapping in smartCast.
		if (clazz.isArray()) {
			if (isAssignableFrom(clazz.getComponentType(), candidate)) {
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

		// The first converter whose check matches returns its result directly, even if it throws,
		// so later converters are never tried for that pair.
		if (StringSmartCast.isAssignableFrom(destinationType, obj.getClass())) {
			return StringSmartCast.smartCast(obj, destinationType);
		}

		if (ImageSmartCast.isAssignableFrom(destinationType, obj.getClass())) {
			return ImageSmartCast.smartCast(obj, destinationType);
		}

		if (FileSmartCast.isAssignableFrom(destinationType, obj.getClass())) {
			return FileSmartCast.smartCast(obj, destinationType);
		}

		if (URLSmartCast.isAssignableFrom(destinationType, obj.getClass())) {
			return URLSmartCast.smartCast(obj, destinationType);
		}

		if (destinationType.isArray() && obj.getClass().isArray()
				&& isAssignableFrom(destinationType.getComponentType(),
						obj.getClass().getComponentType())) {

			// The result array has the source array's length, and each element is converted by the
			// recursive call, which returns null for a null element.
			T a = destinationType.cast(Array.newInstance(
					destinationType.getComponentType(), Array.getLength(obj)));

			for (int i = 0; i < Array.getLength(obj); i++) {
				Array.set(a, i,
						smartCast(Array.get(obj, i), destinationType.getComponentType()));
			}

			return a;
		}

		if (destinationType.isArray()) {
			if (isAssignableFrom(destinationType.getComponentType(), obj.getClass())) {

				// For example, a String requested as URL[] yields an array holding one URL built
				// from that string.
				T a = destinationType.cast(Array.newInstance(
						destinationType.getComponentType(), 1));
				Array.set(a, 0,
						smartCast(obj, destinationType.getComponentType()));

				return a;
			}
		}

		throw new ClassCastException();
	}
}
