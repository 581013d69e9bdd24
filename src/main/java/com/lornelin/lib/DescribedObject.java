package com.lornelin.lib;

/**
 * An object together with the text that describes it: lists and combo boxes show, and sort by,
 * the description.
 * 
 * @param <T>
 *            the type of the described object
 */
public class DescribedObject<T> {

	private final T data;

	private final String description;

	public DescribedObject(T data, String description) {
		this.data = data;
		this.description = description;
	}

	public T getData() {
		return data;
	}

	/**
	 * Lists and combo boxes show the description, so toString returns it rather than the data.
	 */
	@Override
	public String toString() {
		return description;
	}
}
