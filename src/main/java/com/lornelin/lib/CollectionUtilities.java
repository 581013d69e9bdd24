package com.lornelin.lib;

import java.util.Collection;
import java.util.Collections;
import java.util.Vector;

/**
 * Some utilities for collections.
 * 
 */
public class CollectionUtilities {
	
	
	/**
	 * Adds all items of the specified array to the specified collection.
	 *
	 * @param <T>	the type of elements in the collection
	 * @param c	the collection to add to
	 * @param values 	the items to add to the collection
	 */
	public static <T> void addAll(Collection<T> c, T[] values) {
		Collections.addAll(c, values);
	}

	/**
	 * Adds all integers of the specified array to the specified collection.
	 *
	 * @param c	the collection to add to
	 * @param values 	the items to add to the collection
	 */
	public static void addAll(Collection<Integer> c, int[] values) {
		// Collections.addAll accepts only object arrays, so each int is boxed one at a time. An
		// empty array adds nothing.
		for(int value : values)
			c.add(new Integer(value));
	}


	/**
	 * Creates a new collection containing the specified parameters.
	 *
	 * @param <T>	the type of elements in the collection
	 * @param e	items to store in the collection
	 * @return	the collection containing the parameters
	 */
	public static <T> Collection<T> parse(T[] e) {
		// The result is a Vector, so it keeps the array order and accepts later additions.
		Vector<T> result = new Vector<T>();
		Collections.addAll(result, e);
		return result;
	}

	/**
	 * Creates a primitive array of the specified collection.
	 * 
	 * @param c the collection to represent as primitive array
	 * 
	 * @return the primitive array
	 */
	public static int[] toIntArray(Collection<Integer> c){
		// The collection must not hold null. Unboxing a null element below throws
		// NullPointerException.
		Integer[] array = c.toArray(new Integer[0]);
		int[] result = new int[array.length];
		for(int i = 0; i < array.length; i++)
			result[i] = array[i];
		return result;
	}

	/**
	 * Removes all double items from the specified collection.
	 *
	 * @param collection the collection to filter; it is not modified
	 *
	 * @param <T> the type of elements in the collection
	 *
	 * @return a new collection holding every item of the specified collection only once
	 */
	public static <T> Collection<T> removeDoubleItems(Collection<T> collection){
		Vector<T> result = new Vector<T>();
		// The first occurrence of each item is kept, in iteration order: [a, b, a, c, b] gives [a,
		// b, c]. Items must not be null, because equals is called on them. The nested scan makes
		// the cost quadratic in the size.
		for(T object : collection){
			boolean isDouble = false;
			for(T o : result)
				if(object.equals(o))
					isDouble = true;
			if(!isDouble){
				result.add(object);
			}
		}
		return result;
	}
}
