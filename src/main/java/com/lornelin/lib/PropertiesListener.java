package com.lornelin.lib;

import java.util.EventListener;

/**
 * Listens for changes of a properties list.
 * 
 * You can get all values of the Properties.
 */
public interface PropertiesListener extends EventListener{
	
	/**
	 * Called, if a property has been added.
	 *
	 * 
	 * @param event the changed properties (PropertiesEvent wraps key and old values)
	 * 
	 * @see java.beans.PropertyChangeEvent
	 */
	public void propertyAdded(PropertiesEvent event);
	
	/**
	 * Called, if a property has been removed.
	 *
	 * 
	 * @param event the changed properties (PropertiesEvent wraps key and old values)
	 * 
	 * @see java.beans.PropertyChangeEvent
	 */
	public void propertyRemoved(PropertiesEvent event);
	
	/**
	 * Called, if a property has been changed its value.
	 *
	 * 
	 * @param event the changed properties (PropertiesEvent wraps key and old values)
	 * 
	 * @see java.beans.PropertyChangeEvent
	 */
	public void propertyChanged(PropertiesEvent event);
}
