package com.lornelin.lib;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Class that provides useful functions on classes and their generic declarations.
 */
public class ClassUtilities {

	/**
	 * Returns, as classes, the actual type arguments of the nearest parameterized generic
	 * supertype of the given class, walking up its superclasses (inner and anonymous subclasses of
	 * a generic class are found too). A parameterized argument gives its raw class, an array its
	 * array class and a type variable its first bound.
	 * 
	 * @param c
	 *            the class to inspect
	 * @return the type arguments, or an empty array when no supertype is parameterized
	 */
	@SuppressWarnings("rawtypes")
	public static Class[] getClassArguments(Class<?> c) {
		for (Class<?> current = c; current != null; current = current.getSuperclass()) {
			ParameterizedType parameterized = null;
			// The superclass comes first; interfaces are tried only when it is not parameterized,
			// and the first parameterized interface wins.
			if (current.getGenericSuperclass() instanceof ParameterizedType) {
				parameterized = (ParameterizedType) current.getGenericSuperclass();
			} else {
				for (Type type : current.getGenericInterfaces()) {
					if (type instanceof ParameterizedType) {
						parameterized = (ParameterizedType) type;
						break;
					}
				}
			}
			if (parameterized != null) {
				Type[] arguments = parameterized.getActualTypeArguments();
				Class[] result = new Class[arguments.length];
				for (int i = 0; i < arguments.length; i++) {
					result[i] = toClass(arguments[i]);
				}
				return result;
			}
		}
		// Reached when no class up the chain has a parameterized supertype, for example for a
		// plain, non-generic class.
		return new Class[0];
	}

	private static Class<?> toClass(Type type) {
		if (type instanceof Class) {
			return (Class<?>) type;
		} else if (type instanceof ParameterizedType) {
			return toClass(((ParameterizedType) type).getRawType());
		} else if (type instanceof GenericArrayType) {
			// A generic array becomes the class of an empty array of its component: List<String>[]
			// gives List[].class.
			return java.lang.reflect.Array.newInstance(toClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
		} else if (type instanceof TypeVariable) {
			// Only the first bound counts; an unbounded variable's bound is Object.
			return toClass(((TypeVariable<?>) type).getBounds()[0]);
		}
		// Wildcards and any other kind of type fall back to Object.
		return Object.class;
	}
}
