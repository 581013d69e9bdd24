/*
 * Narrows Element to an action: its ActionService, a Swing component and an ActionDescription.
 */
package com.lornelin.lib.actions.elements;

import java.awt.Component;

public interface Action extends Element {

	public abstract ActionService getService();

	public abstract Component getUI();

	public abstract ActionDescription getDescription();

}
