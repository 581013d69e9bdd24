/*
 * Shows a typed choice list that mixes workflow variables, personalized items and plain static
 * values of type C, all held in a ComboVariableModel that keeps them grouped. setWorkflow supplies
 * the first set of variables, and the workflow's definition events later add or remove variables.
 * Each accepted variable's service reports back to this box, so a rename triggers a repaint. The
 * box also listens to its own action events and passes them on to a selected personalized item.
 * getSelectedValue turns whichever entry is selected into a C, and getProperties and setProperties
 * save and restore the selection.
 */
package com.lornelin.lib.actions.tools.swing;

import com.lornelin.lib.ClassUtilities;
import com.lornelin.lib.PropertiesOwner;
import com.lornelin.lib.PropertiesUtilities;
import com.lornelin.lib.actions.elements.Variable;
import com.lornelin.lib.actions.elements.VariableServiceEvent;
import com.lornelin.lib.actions.elements.VariableServiceListener;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.actions.workflow.WorkflowDefinitionEvent;
import com.lornelin.lib.actions.workflow.WorkflowDefinitionListener;
import com.lornelin.lib.swing.renderers.UniversalRenderer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JComboBox;

/**
 * C is the value type every entry must resolve to, and variableClass supplies the class used for
 * it in the type checks below.
 */
public abstract class AbstractVariableComboBox<C> extends JComboBox implements WorkflowDefinitionListener,
                                                                               VariableServiceListener,
                                                                               PropertiesOwner,
                                                                               ActionListener
{
    private static final long serialVersionUID = -5452111899859296310L;
    
    public final static String PROPERTY_SELECTED_INDEX = "index";
    /**
     * This prefix keeps the selected personalized item's own properties apart from the index entry
     * in the same Properties object.
     */
    public final static String PROPERTY_PERSONALIZED_ITEM_PROPERTIES = "personalized";

    private Workflow workflow;
    /**
     * When false, actionPerformed stops passing events to a selected personalized item;
     * setProperties clears it while restoring.
     */
    private boolean executePersonalizedItemsAssociatedAction;

    public AbstractVariableComboBox(Workflow workflow)
    {
        super(new ComboVariableModel<C>());
        
        UniversalRenderer renderer = UniversalRenderer.getUniversalRenderer();
        renderer.addRenderer(new VariableRenderer());
        setRenderer(renderer);
        
        // Listening to its own action events is how a change of selection reaches a personalized
        // item's actionPerformed.
        addActionListener(this);
        
        // setWorkflow ignores a null workflow, which leaves the box empty and not subscribed to
        // any workflow.
        setWorkflow(workflow);
        setExecutePersonalizedItemsAssociatedAction(true);
    }

    /**
     * Routes the item by kind. A Variable is kept only if its service's value class fits C, and
     * only then does this box listen to that service. A personalized item must declare content of
     * type C, and anything else must itself be a C. A personalized item with the wrong content
     * type falls through to the last check, so it ends in a ClassCastException unless the object
     * is itself a C.
     */
    public void addItem(Object item)
    {
        if(item instanceof Variable)
        {
            // A variable whose value type does not fit is dropped silently rather than rejected
            // with an exception.
            if(variableClass().isAssignableFrom(((Variable)item).getService().valueClass()))
            {
                super.addItem(item);
                ((Variable)item).getService().addVariableServiceListener(this);
            }
        }
        else if(item instanceof VComboBoxPersonalizedItem && variableClass().isAssignableFrom(((VComboBoxPersonalizedItem)item).getContentClass()))
            addPersonalizedItem((VComboBoxPersonalizedItem)item);
        else if(variableClass().isAssignableFrom(item.getClass()))
            addStaticItem((C)item);
        else
            throw new ClassCastException(item.getClass().getName());
    }

    /**
     * Unregisters from the variable's service after the model removal, undoing the registration
     * that addItem made.
     */
    public void removeItem(Object item)
    {
        super.removeItem(item);
        if(item instanceof Variable)
            ((Variable)item).getService().removeVariableServiceListener(this);
    }

    /**
     * Unlike addItem, this does not check the content class at runtime, so the generic parameter
     * is the only guard.
     */
    public void addPersonalizedItem(VComboBoxPersonalizedItem<C> item)
    {
        super.addItem(item);
    }
    
    public void removePersonalizedItem(VComboBoxPersonalizedItem<C> item)
    {
        super.removeItem(item);
    }

    public void addStaticItem(C item)
    {
        super.addItem(item);
    }
    
    public void removeStaticItem(C item)
    {
        super.removeItem(item);
    }
    
    /**
     * A variable yields its service's value as read at call time, a personalized item yields its
     * getValue, and a static item yields itself. The result is null when nothing is selected or
     * when a selected variable's value type does not fit C.
     */
    public C getSelectedValue()
    {
    	Object item = super.getSelectedItem();

        if(item == null)
            return null;
        else if(item instanceof Variable)
        {
            if(variableClass().isAssignableFrom(((Variable)item).getService().valueClass()))
            {
                return (C)((Variable)item).getService().getValue();
            }
        }	
        else if(item instanceof VComboBoxPersonalizedItem && variableClass().isAssignableFrom(((VComboBoxPersonalizedItem)item).getContentClass()))
        	return (C)((VComboBoxPersonalizedItem)item).getValue();        	
        else if(variableClass().isAssignableFrom(item.getClass()))
            return (C)item;
        
        return null; 	
    }
    
    /**
     * Each call builds a new array from a single group of the model, so callers get one kind of
     * entry at a time rather than the display order.
     */
    public Variable[] getAllVariables()
    {
    	return ((ComboVariableModel)getModel()).getAllVariables();
    }
    
    public VComboBoxPersonalizedItem<?>[] getAllPersonalizedItems()
    {
    	return ((ComboVariableModel)getModel()).getAllPersonalizedItems();
    }
    
    public Object[] getAllStaticItems()
    {
    	return ((ComboVariableModel)getModel()).getAllStaticItems();
    }
        
    public void setWorkflow(Workflow w)
    {
        if(w != null)
        {
            if(workflow != null)
            {
                // Done before removeAllItems so that no variable of the old workflow keeps
                // reporting to this box; emptying the model also clears static and personalized
                // items.
                for (Variable variable : getAllVariables())
                    variable.getService().removeVariableServiceListener(this);
                removeAllItems();
                workflow.removeWorkflowDefinitionListener(this);
            }
            workflow = w;
            
            // Each variable passes through addItem, so only those whose value type fits C are
            // shown.
            for (Variable variable : w.getVariables())
                addItem(variable);
            
            workflow.addWorkflowDefinitionListener(this);
        }
    }
    
    protected void setExecutePersonalizedItemsAssociatedAction(boolean executePersonalizedItemsAssociatedAction)
	{
		this.executePersonalizedItemsAssociatedAction = executePersonalizedItemsAssociatedAction;
	}

	protected boolean isExecutePersonalizedItemsAssociatedAction()
	{
		return executePersonalizedItemsAssociatedAction;
	}

	/**
	 * The runtime class is passed, so the arguments looked up are those of the concrete subclass,
	 * such as JDateComboBox.
	 */
	public final Class<C> variableClass()
    {
        return ClassUtilities.getClassArguments(getClass())[0];
    }
   
    /**
     * The stored index is -1 when nothing is selected; a personalized selection also adds its own
     * properties under the personalized prefix.
     */
    public Properties getProperties()
    {
    	Properties properties = new Properties();
    	
    	properties.setProperty(PROPERTY_SELECTED_INDEX, Integer.toString(getSelectedIndex()));
    	
    	if(getSelectedItem() instanceof VComboBoxPersonalizedItem)
    		PropertiesUtilities.addAll(properties, ((VComboBoxPersonalizedItem)getSelectedItem()).getProperties(), PROPERTY_PERSONALIZED_ITEM_PROPERTIES);
    	
    	return properties;
    }
    
    /**
     * Only a position is stored, so the items must be in the same order as when getProperties ran.
     */
    public void setProperties(Properties properties)
    {
    	// Stops passing events on, so selecting the saved index does not run the personalized
    	// item's action; only the item's properties are restored.
    	setExecutePersonalizedItemsAssociatedAction(false);
    	
    	setSelectedIndex(Integer.valueOf(properties.getProperty(PROPERTY_SELECTED_INDEX)));
    	
    	if(getSelectedItem() instanceof VComboBoxPersonalizedItem)
    		((VComboBoxPersonalizedItem)getSelectedItem()).setProperties(PropertiesUtilities.removePrefix(properties, PROPERTY_PERSONALIZED_ITEM_PROPERTIES));
    	
    	setExecutePersonalizedItemsAssociatedAction(true);
    }
    
    /*
     * Workflow event handling
     */
    
    public void actionMoved(WorkflowDefinitionEvent e)   { }
    
    /**
     * New variables go through addItem's type check; if the box has no selection yet, the changed
     * element is offered as the selection.
     */
    public void elementAdded(WorkflowDefinitionEvent e)    
    {
    	if(e.getChangedElement() instanceof Variable)
    		addItem(e.getChangedElement());
    
    	if(getSelectedItem() == null)
    		setSelectedItem(e.getChangedElement());
    }
    
    public void elementRemoved(WorkflowDefinitionEvent e) 
    {
    	if(e.getChangedElement() instanceof Variable)
    		removeItem(e.getChangedElement());
    }
    
    public void notificationReceived(WorkflowDefinitionEvent e) { }
    
    
    /*
     * Variable Event handling
     */
        
    public void variableValueChanged(VariableServiceEvent e) { }
    /**
     * A rename changes what the entry shows, so the box is redrawn. A value change needs nothing,
     * because getSelectedValue reads the value on demand.
     */
    public void variableInstanceNameChanged(VariableServiceEvent e) { repaint(); }
    
    
    /*
     * ActionListener
     */

	public void actionPerformed(ActionEvent e)
	{
		// This check runs on every action event, including the one caused by setSelectedIndex in
		// setProperties, which is why that method clears the flag first.
		if(isExecutePersonalizedItemsAssociatedAction() && getSelectedItem() instanceof VComboBoxPersonalizedItem)
			((VComboBoxPersonalizedItem)getSelectedItem()).actionPerformed(e);
	}
}
