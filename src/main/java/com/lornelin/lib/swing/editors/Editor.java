package com.lornelin.lib.swing.editors;

import java.awt.Component;

/**
 * Edits a value in a component.
 * 
 * @param <T> the type of the edited value
 */
public interface Editor<T> {

	/**
	 * @return the component that shows the value for editing
	 */
	public Component getEditorComponent(T value, boolean isSelected);

	/**
	 * @return the value as the user left it
	 */
	public T getEditorValue();
}
