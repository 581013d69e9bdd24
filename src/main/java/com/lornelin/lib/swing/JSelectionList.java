package com.lornelin.lib.swing;

import com.lornelin.lib.swing.renderers.UniversalRenderer;

import java.util.Vector;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;
import javax.swing.table.TableCellRenderer;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.SortOrder;

/**
 * List for easy implementation of multiple selectable elements. The constructor
 * <code>JSelectionList(Object[] listData)</code> makes it very easy to
 * implement a list of selectable strings. Example:
 * 
 * <pre>
 * JSelectionList selectionList = new JSelectionList(new String[] { &quot;Var 1&quot;, &quot;Var 2&quot;, &quot;Var 3&quot;, &quot;Var 4&quot; });
 * </pre>
 * 
 * It uses an enhanced version of JTable.
 * @see JTable
 *
 */
public class JSelectionList extends JXTable
{
	private static final long serialVersionUID = 6818243604725221705L;

	/**
	 * Empty constructor
	 */
	public JSelectionList()
	{
		super();
		// JSelectionListModel is a TableModel, not a ListModel, so this reaches JTable's setModel
		// without initClass. Every other constructor replaces this model through setListModel.
		setModel(new JSelectionListModel());
	}
	
	/**
	 * Constructor for a selectionlist with a listmodel as data source.
	 * @param dataModel ListModel to be shown in the list.
	 */
	public JSelectionList(ListModel dataModel)
	{
		this();
		setListModel(dataModel);
	}
	
	/**
	 * Constructor for a selectionlist with a array as data source.
	 * @param listData Array with data to be shown in the list.
	 */
	@SuppressWarnings("unchecked")
	public JSelectionList(Object[] listData)
	{
		this();
		DefaultListModel listModel = new DefaultListModel();
		for(Object data: listData)
			listModel.addElement(data);
		setListModel(listModel);
	}
	
	/**
	 * Constructor for a selectionlist with a vector as data source.
	 * @param listData Vector with data to be shown in the list.
	 */
	@SuppressWarnings("unchecked")
	public JSelectionList(Vector<?> listData)
	{
		this();
		DefaultListModel listModel = new DefaultListModel();
		for(Object data : listData)
			listModel.addElement(data);
		setListModel(listModel);
	}
	
	/**
	 * This overload takes only a ListModel. A TableModel still goes straight to JXTable's
	 * setModel, without the wrapping and setup done by setListModel.
	 */
	public void setModel(ListModel model)
	{
		setListModel(model);
	}
	
	/**
	 * To fill the list with new data call this method and give a listModel with the data.
	 * 
	 * @param model
	 *            ListModel to be shown in this list.
	 */
	public void setListModel(ListModel model)
	{
		// The list model is wrapped in a two-column table model: column 0 holds the checkbox state
		// and column 1 the element. initClass runs after every model change, because the table
		// rebuilds its columns from the new model.
		super.setModel(new JSelectionListModel(model));
		initClass();
	}

	/**
	 * Returns the listModel of the list. (there is no need to check the type
	 * back at the outside)
	 * 
	 * @return Returns the list model of the selection list.
	 */
	public ListModel getListModel()
	{
		return ((JSelectionListModel)getModel()).getListModel();
	}
	
	private void initClass()
	{
		setShowGrid(false);
		TableCellRenderer renderer = UniversalRenderer.getUniversalRenderer();
		setCellEditor(new JXTable.BooleanEditor());
		// The checkbox column has a class of its own, so setCellRenderer leaves its renderer alone.
		setDefaultRenderer(getColumnClass(0), renderer);
		setDefaultEditor(getColumnClass(0), new com.lornelin.lib.search.editors.BooleanEditor());
		setTableHeader(null);
		setAutoResizeMode(JXTable.AUTO_RESIZE_OFF);
		// The checkbox column starts narrow. packAll then sizes the columns to their content.
		getColumnModel().getColumn(0).setPreferredWidth(10);
		packAll();
	}
	
	/**
	 * Set the renderer for the data area of the table. (not checkbox)
	 * @param r The renderer which is used to show the data in the items.
	 */
	public void setCellRenderer(TableCellRenderer r)
	{
		setDefaultRenderer(getColumnClass(1), r);
	}
	
	/**
	 * Returns the renderer that is used in the list.
	 * @return The renderer that is used for the list
	 */
	public TableCellRenderer getCellRenderer()
	{
		return getDefaultRenderer(getColumnClass(1));
	}

	/**
	 * Get the item from the table model.
	 * 
	 * @param index
	 *            Index of the row.
	 * @return The model in the list model at the row.
	 */
	public Object getItem(int index)
	{
		// index is a model row. Once the list is sorted it can differ from the row shown.
		return ((JSelectionListModel)getModel()).getElementAt(index);
	}
	
	/**
	 * Returns the select state of the checkbox of the selected name.
	 * @param line Line, on which the checkbox must be requested.
	 * @return State of the check box, true if selected.
	 */
	public boolean isSelected(int line)
	{
		return ((JSelectionListModel)getModel()).isSelected(line);
	}
	
	/**
	 * Sets the selection state of the checkbox of the selected name.
	 * @param line Line, on which the checkbox must be set.
	 * @param selected Selection state of the checkbox, true if selected.
	 */
	public void setSelected(int line, boolean selected)
	{
		((JSelectionListModel)getModel()).setSelected(line, selected);
	}
	
	/**
	 * Returns the row numbers of all selected items.
	 * 
	 * @return an Array with all indexes of the rows which were selected
	 */
	public int[] getSelectedIndex()
	{
		// The indexes are model rows in model order. After sorting they no longer match the view
		// rows.
		Vector<Integer> v = new Vector<Integer>();
		for(int i = 0;i < getModel().getRowCount();i++)
		if(isSelected(i))
			v.add(Integer.valueOf(i));
		int[] result = new int[v.size()];
		for(int i = 0;i < v.size();i++)
			result[i] = v.get(i).intValue();
		return result;
	}
	
	/**
	 * Returns an array with all selected items.
	 * 
	 * @return an Array with all items which were selected
	 */
	public Object[] getSelectedItems()
	{
		// Items come back in model row order, not in sorted view order.
		Vector<Object> v = new Vector<Object>();
		for(int i = 0;i < getModel().getRowCount();i++)
		if(isSelected(i))
			v.add(getItem(i));
		Object[] result = new Object[v.size()];
		return v.toArray(result);
	}
	
	/**
	 * Returns the count of the items in the list, no matter if they are
	 * selected or not.
	 * 
	 * @return an int value with the count of elements
	 */
	public int getItemCount()
	{
		return getModel().getRowCount();
	}

	/**
	 * Sorts the elements in alphabetical or reversed alphabetical (descending)
	 * order.
	 * 
	 * @param order
	 *            Order of the sort.
	 */
	@SuppressWarnings("unchecked")
	public void setSortOrder(SortOrder order)
	{
		// Column 1 holds the elements, so sorting is by element, never by checkbox state.
		super.setSortOrder(1, order);
	}
	
	/**
	 * Changes the sort order from descending to ascending, like clicking on a
	 * column header does. Can be used in a combination with <code>setSortOrder(SortOrder)</code> to construct
	 * a kind of default sort order.
	 * 
	 * @see #setSortOrder(SortOrder)
	 */
	public void toggleSortOder()
	{
		super.toggleSortOrder(1);
	}

	/**
	 * Sets the selection state of all items.
	 * 
	 * @param select
	 *            Selection state of all items.
	 */
	public void setAllSelected(boolean select)
	{
		((JSelectionListModel)getModel()).setAllSelected(select);
		// The model updates its map without firing a table event, so the view is repainted here.
		repaint();
	}
}
