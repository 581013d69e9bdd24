package com.lornelin.lib.search.editors;

import com.lornelin.lib.ClassUtilities;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * Instances of this class implement the methods defined in
 * <code>SearchEditor</code> and <code>CellEditor</code> as well as
 * some additional methods.
 * 
 * For proper functionality, make sure you set the event listener 
 * <code>AbstractCellEditor</code> (to properly implement 
 * <code>CellEditor</code>).
 * 
 * @param <T> the object type edited by this <code>AbstractSearchEditor</code>
 */

public abstract class AbstractSearchEditor<T>
	extends AbstractCellEditor
	implements SearchEditor<T>, TableCellEditor
{
    private static final long serialVersionUID = 538424361057304161L;

    /**
     * Use this method in cases where the given editor component might be used as
     * a renderer.
     */
    public Component getEditor(T value, boolean isSelected)
    {
	// Null passes through so the component can show an empty or default state.
	if (value != null && !isObjectSupported(value))
	    throw new ClassCastException(value.getClass().getName());
	return getEditorComponent(value, isSelected);
    }

    /**
     * In cases where the given editor component is not used as someting else
     * but as an editor (not as a renderer).
     */
    public Component getEditor(T value)
    {
	return getEditor(value, false);
    }

    public Component getEditor()
    {
	return getEditor(null, false);
    }

    /**
     * Implementers may override this method to extend the types of suported
     * object.
     */
    public boolean isObjectSupported(Object obj)
    {
	// Takes the first generic argument of the concrete subclass, so subclasses must declare the
	// type parameter directly, for example extends AbstractSearchEditor<Date>.
	return (ClassUtilities.getClassArguments(getClass())[0].isInstance(obj));
    }

    /**
     * This method extends "getEditorComponent" and can be used in cases where
     * the editor component will be reused as the renderer.
     */
    public Component getTableCellEditorComponent(JTable table, Object value,
	    boolean isSelected, int row, int column)
    {
	if (value != null && !isObjectSupported(value))
	    throw new ClassCastException(value.getClass().getName());
	// Unchecked cast is guarded by isObjectSupported just above.
	return getEditorComponent((T) value, isSelected);
    }

    /**
     * See "getEditorValue".
     */
    public Object getCellEditorValue()
    {
	return getEditorValue();
    }
}
