/*
 * Element whose service holds a named value, with table renderer and editor for displaying it.
 */
package com.lornelin.lib.actions.elements;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public interface Variable extends Element {
	
	public VariableDescription getDescription();
	public VariableService getService();
	
	public TableCellRenderer getRenderer();
	public TableCellEditor getEditor();

}
