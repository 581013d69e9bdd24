/*
 * Presents a ListModel as a two-column table whose column 0 holds a Boolean check state and column
 * 1 holds the element itself. States live in a Hashtable keyed by element, and the model listens
 * to its list so that added, changed and removed elements keep that map in step before it fires a
 * table change.
 */
package com.lornelin.lib.swing;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;
import javax.swing.table.AbstractTableModel;

class JSelectionListModel
	extends AbstractTableModel
	implements ListDataListener
{
	private static final long serialVersionUID = 6143741293584376184L;

	private final ListModel
		listModel;
	/**
	 * Keyed by the element rather than the row, so a state follows its element when rows shift,
	 * and equal elements share one state.
	 */
	private final Hashtable<Object, Boolean>
		selected;
	
	public JSelectionListModel()
	{
		this(new DefaultListModel());
	}
	
	public JSelectionListModel(ListModel listModel)
	{
		this.listModel = listModel;
		this.listModel.addListDataListener(this);
		this.selected = new Hashtable<Object, Boolean>();
		// Every element present at construction starts unchecked.
		for(int i = 0; i < listModel.getSize(); i++)
			selected.put(listModel.getElementAt(i), new Boolean(false));
	}
	
	public int getColumnCount()
	{
		return 2;
	}

	public int getRowCount()
	{
		return listModel.getSize();
	}

	@Override
	public Class<?> getColumnClass(int columnIndex)
	{
		// The separate Boolean class lets JSelectionList register the checkbox renderer and editor
		// for column 0 without touching the data column.
		return columnIndex == 0 ? Boolean.class : Object.class;
	}

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		if(columnIndex == 0)
			return selected.get(listModel.getElementAt(rowIndex));
		return listModel.getElementAt(rowIndex);
	}
	
	public void setSelected(int rowIndex, boolean selectedState)
	{
		selected.put(listModel.getElementAt(rowIndex), selectedState);
		fireTableDataChanged();
	}
	
	/**
	 * Changes only the map and fires no event, so JSelectionList repaints after calling it.
	 */
	public void setAllSelected(boolean select)
	{
		Enumeration<Object> keys = selected.keys();
		while(keys.hasMoreElements())
		{
			Object key = keys.nextElement();
			selected.put(key, select);
		}
	}
	
	@Override
	public boolean isCellEditable(int row, int column)
	{
		if(column == 0)
			return true;
		return false;
	}
	
	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		if(columnIndex == 0 && aValue instanceof Boolean)
			setSelected(rowIndex, ((Boolean) aValue).booleanValue());
	}
	
	public boolean isSelected(int rowIndex)
	{
		return selected.get(listModel.getElementAt(rowIndex)).booleanValue();
	}
	
	public ListModel getListModel()
	{
		return listModel;
	}
	
	public Object getElementAt(int index)
	{
		return listModel.getElementAt(index);
	}

	public void contentsChanged(ListDataEvent e)
	{
		// Only elements without a state get false here; existing states are kept.
		for(int i = e.getIndex0(); i <= e.getIndex1(); i++)
		{
			if(selected.get(listModel.getElementAt(i)) == null)
				selected.put(listModel.getElementAt(i), new Boolean(false));
		}
		fireTableDataChanged();
	}

	public void intervalAdded(ListDataEvent e)
	{
		for(int i = e.getIndex0(); i <= e.getIndex1(); i++)
		{
			// An added element is reset to false, replacing any state held by an equal element.
			selected.put(listModel.getElementAt(i), new Boolean(false));
			fireTableDataChanged();
		}
	}

	public void intervalRemoved(ListDataEvent e)
	{
		// The removed rows are already gone from the list model, so the states kept are those of
		// the elements still in it.
		Vector<Object> elements = new Vector<Object>();
		for(int i = 0; i < listModel.getSize(); i++)
			elements.add(listModel.getElementAt(i));
		// The keySet is a view, so retainAll removes entries from the map itself.
		selected.keySet().retainAll(elements);
		fireTableDataChanged();
	}
}
