/*
 * Keeps combo entries in three separate lists (static items, variables and personalized items) and
 * shows them as one flat list in that order, whatever order they were added in. Every add or
 * remove notifies listeners, always through contentsChanged. Removals check the selection again,
 * so it points at an existing entry, or is null once the model is empty.
 */
package com.lornelin.lib.actions.tools.swing;

import com.lornelin.lib.actions.elements.Variable;

import java.util.Vector;

import javax.swing.MutableComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class ComboVariableModel<C> implements MutableComboBoxModel
{
    private final Vector<Variable> variables;
    private final Vector<VComboBoxPersonalizedItem<?>> personalizedItems;
    private final Vector<Object> staticItems;
    private Object selectedItem;
    private final Vector<ListDataListener> listeners;

    public ComboVariableModel()
    {
        variables = new Vector<Variable>();
        personalizedItems = new Vector<VComboBoxPersonalizedItem<?>>();
        staticItems = new Vector<Object>();

        listeners = new Vector<ListDataListener>();
    }

    @SuppressWarnings("unchecked")
	public void addElement(Object obj)
    {
        // The object's kind picks the list, so a plain object lands in staticItems and is shown
        // before all variables even if it was added last.
        if(obj instanceof Variable)
            variables.add((Variable)obj);
        else if(obj instanceof VComboBoxPersonalizedItem)
        	personalizedItems.add((VComboBoxPersonalizedItem)obj);
        else
            staticItems.add(obj);

        // Index is computed after the add, so it is the position of the new object.
        int index = indexOf(obj);

        // The event is sent as INTERVAL_ADDED but reaches listeners through contentsChanged; see
        // fireIntervalAdded.
        ListDataEvent e = new ListDataEvent(this, ListDataEvent.INTERVAL_ADDED, index, index);
        fireIntervalAdded(e);
    }

    /**
     * The requested index is ignored because the grouping decides the position, so inserting at 0
     * still appends to the item's group.
     */
    public void insertElementAt(Object obj, int index)
    {
        addElement(obj);
    }

    @SuppressWarnings("unchecked")
	public void removeElement(Object obj)
    {
        // Computed before removal, so the event carries the position the object had.
        int index = indexOf(obj);

        if(obj instanceof Variable)
            variables.removeElement(obj);
        else if(obj instanceof VComboBoxPersonalizedItem)
        	personalizedItems.removeElement(obj);
        else
            staticItems.removeElement(obj);
        
        // Removing the selected entry moves the selection to entry 0, or to null if nothing
        // remains.
        updateSelectedItem();

        ListDataEvent e = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, index, index);
        fireIntervalRemoved(e);
    }

    /**
     * Example with 2 static items, 3 variables and 1 personalized item: index 1 removes static
     * item 1, index 4 removes variable 2 (4 - 2), and index 5 removes personalized item 0 (5 - 3 -
     * 2).
     */
    public void removeElementAt(int index)
    {
        if(index < staticItems.size())
            staticItems.removeElementAt(index);
        else if(index < variables.size() + staticItems.size())
        	variables.removeElementAt(index - staticItems.size());
        else
            personalizedItems.removeElementAt(index - variables.size() - staticItems.size());
        
        updateSelectedItem();

        ListDataEvent e = new ListDataEvent(this, ListDataEvent.INTERVAL_REMOVED, index, index);
        fireIntervalRemoved(e);
    }

    /**
     * Adds the sizes of the groups that come first; with 2 static items, variable 0 is at flat
     * index 2.
     */
    @SuppressWarnings("unchecked")
	public int indexOf(Object obj)
    {
    	
        if(obj instanceof Variable)
        	return variables.indexOf(obj) + staticItems.size();
        
        else if(obj instanceof VComboBoxPersonalizedItem)
        	return personalizedItems.indexOf(obj) + variables.size() + staticItems.size();
        
        else
            return staticItems.indexOf(obj);
    }

    /**
     * Looks only in the list that matches the object's kind, which is the list addElement would
     * have used.
     */
    @SuppressWarnings("unchecked")
	public boolean contains(Object obj)
    {
        if(obj instanceof Variable)
        	return variables.contains(obj);
        
        else if(obj instanceof VComboBoxPersonalizedItem)
        	return personalizedItems.contains(obj);
        
        else
            return staticItems.contains(obj);
    }

    public Object getSelectedItem()
    {
        return this.selectedItem;
    }

    public void setSelectedItem(Object item)
    {
    	setSelectedItem(item, true);
    }

    /**
     * update is false only for the empty case in updateSelectedItem. With true, selecting null
     * would call updateSelectedItem again and recurse without end.
     */
    private void setSelectedItem(Object item, boolean update)
    {
        this.selectedItem = item;
        if(update)
        	updateSelectedItem();
    }
    
    /**
     * Each call fills a new, exactly sized array, so callers can change it without touching the
     * model.
     */
    public Variable[] getAllVariables()
    {
    	Variable[] result = new Variable[variables.size()]; 
    	return variables.toArray(result);
    }
    
    public Object[] getAllStaticItems()
    {
    	Object[] result = new Object[staticItems.size()]; 
    	return staticItems.toArray(result);
    }
    
    public VComboBoxPersonalizedItem<?>[] getAllPersonalizedItems()
    {
    	VComboBoxPersonalizedItem[] result = new VComboBoxPersonalizedItem[personalizedItems.size()]; 
    	return personalizedItems.toArray(result);
    }
    
    /**
     * A null or missing selection falls back to entry 0, which is the first static item if there
     * is one and otherwise the first variable.
     */
    private void updateSelectedItem()
    {
    	if(selectedItem == null || !contains(selectedItem))
    	{
    		if(getSize() > 0)
    			setSelectedItem(getElementAt(0));
    		else
    			setSelectedItem(null, false);
    	}
    }

    public void addListDataListener(ListDataListener l)
    {
        listeners.add(l);
    }

    /**
     * Maps a flat index back to a group using the same offsets as removeElementAt; an index at or
     * past getSize raises IndexOutOfBoundsException.
     */
    public Object getElementAt(int index)
    {
        if(index < staticItems.size())
            return staticItems.get(index);
        else if(index < variables.size() + staticItems.size())
            return variables.get(index - staticItems.size());
        else if(index - variables.size() - staticItems.size() < personalizedItems.size())
        	return personalizedItems.get(index - variables.size() - staticItems.size());
        else
            throw new IndexOutOfBoundsException(Integer.toString(index));
    }

    public int getSize()
    {
        return variables.size() + personalizedItems.size() + staticItems.size();
    }

    public void removeListDataListener(ListDataListener l)
    {
        listeners.remove(l);
    }

    public void fireContentsChanged(ListDataEvent e)
    {
        for (ListDataListener l : listeners)
            l.contentsChanged(e);
    }

    /**
     * Both interval notifications reach listeners as contentsChanged, keeping the original event
     * type and index.
     */
    public void fireIntervalAdded(ListDataEvent e)
    {
        fireContentsChanged(e);
    }

    public void fireIntervalRemoved(ListDataEvent e)
    {
        fireContentsChanged(e);
    }
}
