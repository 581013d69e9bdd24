/*
 * Callback receiving an ElementDescriptionChangeEvent when a description entry changes.
 */
package com.lornelin.lib.actions.elements;

import java.util.EventListener;

public interface ElementDescriptionChangeListener extends EventListener {

	public abstract void elementDescriptionChange(ElementDescriptionChangeEvent ev);
		
}
