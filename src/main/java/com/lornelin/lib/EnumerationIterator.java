package com.lornelin.lib;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * The Class EnumerationIterator provides a wrapper for Enumerations and
 * Iterators, so that they can be used with the same code.
 * 
 * @param <C> the generic type
 */
public class EnumerationIterator<C> implements Enumeration<C>, Iterator<C>{
	/**
	 * The enumeration, the iterator wraps, if an enumeration is wrapped.
	 */
	private Enumeration<C> enumeration;
	/**
	 * The iterator, the iterator wraps, if an iterator is wrapped.
	 */
	private Iterator<C> iterator;
	
	/**
	 * Initializes a new Iterator, wrapping the specified Enumeration.
	 * The Iterator depends on the specified enumeration, it is no full implementation,
	 * that is not depending on other objects.
	 * When the enumeration, this iterator is representatnt for, is modified, this iterator
	 * is modified too.
	 * 
	 * 
	 * @param enumeration 	the enumeration to wrap
	 */
	public EnumerationIterator(Enumeration<C> enumeration) {
		this.enumeration = enumeration;
	}

	
	/**
	 * Creates a new Enumeration, wrapping the specified iterator.
	 * The Enumeration depends on the specified iterator, it is no full implementation,
	 * that is not depending on other objects.
	 * When the iterator, this enumeration is representatnt for, is modified, this enumeration
	 * is modified too.
	 * 
	 * 
	 * @param iterator	the iterator to wrap
	 */
	public EnumerationIterator(Iterator<C> iterator) {
		this.iterator = iterator;
	}

	
	/**
	 * Returns true, if there is a next element, otherwise false.
	 * 
	 * 
	 * @return true, if there is a next element, otherwise false
	 */
	@Override
	public boolean hasNext() {
		// Each constructor sets exactly one field. Both are null only when null was passed to a
		// constructor.
		if(enumeration != null)
			return enumeration.hasMoreElements();
		else if(iterator != null)
			return iterator.hasNext();
		else
			return false;
	}


	/**
	 * Returns the next item the iterator holds.
	 * 
	 * @return the next item
	 */
	@Override
	public C next() {
		// With nothing wrapped, this returns null instead of throwing NoSuchElementException.
		if(enumeration != null)
			return enumeration.nextElement();
		else if(iterator != null)
			return iterator.next();
		else
			return null;
	}

	
	/**
	 * Removes the item, which has been returned by the last call of <code>next()</code>.
	 * <p>
	 * This method/operation is optional!
	 */
	@Override
	public void remove() {
		// A wrapped Enumeration makes remove a silent no-op: nothing is removed and no exception
		// is thrown.
		if(iterator != null){ // Only iterators support removal
			iterator.remove();
		}
	}


	/**
	 * Returns true, if there are more elements.
	 * This method is an alias for hasNext()
	 *
	 * 
	 * @return true, if there are more elements, otherwise false
	 */
	@Override
	public boolean hasMoreElements() {
		// The Enumeration methods delegate to the Iterator methods, so both views advance the same
		// underlying source and never run out of step.
		return hasNext();
	}


	/**
	 * Returns the next element.
	 * This method is an alias for next()
	 *
	 * 
	 * @return the next element
	 */
	@Override
	public C nextElement() {
		return next();
	}
}
