/*
 * Reports that one description entry changed, carrying its key with the old and new values; the
 * source is the ElementDescription that changed.
 */
package com.lornelin.lib.actions.elements;

import java.util.EventObject;

public class ElementDescriptionChangeEvent extends EventObject {

	private static final long serialVersionUID = -2152697262778537793L;
	private final String key;
	private final String oldValue;
	private final String newValue;

	public ElementDescriptionChangeEvent(ElementDescription<?> elementDescription, String key, String oldValue, String newValue) {
		super(elementDescription);
		this.key = key;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	/**
	 * The cast holds because the only constructor takes an ElementDescription as source.
	 */
	public ElementDescription<?> getElementDescription() {
		return (ElementDescription<?>) getSource();
	}

	public String getDescriptionKey() {
		return this.key;
	}

	public String getOldValue() {
		return this.oldValue;
	}

	public String getNewValue() {
		return this.newValue;
	}

}
