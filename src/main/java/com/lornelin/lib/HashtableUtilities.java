package com.lornelin.lib;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The Class HashTableUtilities providing static methods related to hashtables.
 */
public class HashtableUtilities {
	
	
	/**
	 * Returns a vector holding all elements of the specified Hashtable.
	 *
	 * @param <K> the key type of the hashtable
	 * @param <O> the type the hashtable holds
	 * 
	 * @param table 	the hashtable to query for its elements
	 * 
	 * @return a Vector, holding the elements of the hashtable
	 */
	public static <K, O> Collection<O> elementsToCollection(Hashtable<K, O> table){
		// The Vector is a snapshot, so later changes to the table are not reflected. Its order is
		// the table's enumeration order, which is not insertion order.
		Vector<O> v = new Vector<O>();
		Enumeration<O> e = table.elements();
		while(e.hasMoreElements())
			v.add(e.nextElement());
		return v;
	}
	
	
	/**
	 * Returns a vector holding all keys of the specified Hashtable.
	 *
	 * @param <K> the key type of the hashtable
	 * @param <O> the type the hashtable holds
	 * 
	 * This keys to collection method returns a vector with all keys of the
	 * specified hashtable. The method is useful for iterating over all keys.
	 * 
	 * @param table	The hashtable to query for its keys
	 * 
	 * @return a vector, containing the keys of the hashtable
	 */
	public static <K, O> Collection<K> keysToCollection(Hashtable<K, O> table){
		// A snapshot of the keys: the table may be modified while the result is iterated.
		Vector<K> v = new Vector<K>();
		Enumeration<K> e = table.keys();
		while(e.hasMoreElements())
			v.add(e.nextElement());
		return v;
	}
	
	
	/**
	 * Returns the key of an element in the hashtable.
	 *
	 * @param <K> the key type of the hashtable
	 * @param <O> the type the hashtable holds
	 * 
	 * This method returns the key of the specified element in the specified hashtable.
	 * 
	 * @param table	The hashtable, the key is for
	 * @param element	The element, to return the key
	 * 
	 * @return The key of the element or null, if there is no element holding the specified value.
	 */
	public static <K, O> K getKey(Hashtable<K, O> table, O element){
		// This is a linear scan over all keys. If several keys map to equal elements, the one
		// enumerated first is returned, and that order is unspecified.
		Enumeration<K> e = table.keys();
		while(e.hasMoreElements()){ 	// iterate over all keys
			K key = e.nextElement();
			// Hashtable holds no null values, so get never returns null for an enumerated key. A
			// null element never matches, and the method returns null.
			if(table.get(key).equals(element)) // check, wether the element for the key equals specified element
				return key;		// The key was found
		}
		return null; // There is no key for the specified element
	}


	/**
	 * Copies all elements of a hashtable to another one.
	 *
	 * @param <K> the key type of the hashtable
	 * @param <O> the type the hashtable holds
	 * 
	 * This method copies all elements of the source hashtable into the destination hashtable.
	 * The source hashtable is not modified.
	 * 
	 * @param source	The hashtable to copy the elements from
	 * @param destination	The hashtable to copy the elements to
	 */
	public static <K, O> void importHashtable(Hashtable<K, O> source, Hashtable<K, O> destination){
		// Keys already in destination are overwritten and keys only in destination stay. Defaults
		// of a java.util.Properties source are not copied.
		Enumeration<K> e = source.keys();
		while(e.hasMoreElements()){ 	// iterate over all keys
			K key = e.nextElement();
			destination.put(key, source.get(key)); // add element to destination hashtable
		}
	}
}
