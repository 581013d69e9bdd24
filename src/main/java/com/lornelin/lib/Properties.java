package com.lornelin.lib;

import java.util.Date;
import java.util.Vector;

/**
 * Extends the Properties with an event model. It notifies registered listeners,
 * when a property is added, removed or changed.
 */
public class Properties extends java.util.Properties{
	
	/**
	 * Serial version UID (see java.io.Serializable)
	 */
	private static final long serialVersionUID = 2769324753951419713L;
	
	//
	// Members
	//
	
	/** The properties listeners. */
	private Vector<PropertiesListener> listeners;


	// Constructor
	
	/**
	 * Instantiates a new properties.
	 */
	public Properties() {
		super();
		// Both constructors must create the list, because put fires events that iterate over it.
		listeners = new Vector<PropertiesListener>();
	}

	
	/**
	 * Instantiates a new properties with holding all values of the specified properties.
	 * This method will not transfer the listeners of the specified properties.
	 * 
	 * @param defaults default values for the properties.
	 */
	public Properties(Properties defaults){
		// The defaults are only a fallback for getProperty. They are not copied into this table,
		// so no added events fire for them, and the listeners of defaults are not shared.
		super(defaults);
		this.listeners = new Vector<PropertiesListener>();
	}
	
	
	//
	// get/setProperty for different data types
	//
	
	/**
	 * Returns the assigned property as int value.
	 *
	 *
	 * 
	 * @param key the property key to get its value
	 * 
	 * @return the int value of the property
	 */
	public int getIntProperty(String key){
		// A missing key makes getProperty return null, and Integer.valueOf(null) throws
		// NumberFormatException.
		return Integer.valueOf(getProperty(key));
	}
	
	/**
	 * Sets the value of the property.
	 *
	 *
	 * 
	 * @param key the property key
	 * @param value the new property value
	 * 
	 * @see java.util.Properties#setProperty(java.lang.String, java.lang.String)
	 */
	public void setProperty(String key, int value){
		// Every typed setter ends in setProperty(String, String), which calls put on
		// java.util.Properties, so listeners are notified.
		setProperty(key, Integer.toString(value));
	}
	
	
	/**
	 * Returns the assigned property as long value.
	 *
	 *
	 * 
	 * @param key the property key to get its value
	 * 
	 * @return the long value of the property
	 */
	public long getLongProperty(String key){
		// A missing key throws NumberFormatException here as well.
		return Long.valueOf(getProperty(key));
	}
	
	
	/**
	 * Sets the value of the property.
	 *
	 *
	 * 
	 * @param key the property key
	 * @param value the new property value
	 * 
	 * @see java.util.Properties#setProperty(java.lang.String, java.lang.String)
	 */
	public void setProperty(String key, long value){
		setProperty(key, Long.toString(value));
	}
	
	
	/**
	 * Returns the assigned property as double value.
	 *
	 *
	 * 
	 * @param key the property key to get its value
	 * 
	 * @return the double value of the property
	 */
	public double getDoubleProperty(String key){
		// A missing key throws NullPointerException here, because Double.valueOf rejects null.
		return Double.valueOf(getProperty(key));
	}
	
	
	/**
	 * Sets the value of the property.
	 *
	 *
	 * 
	 * @param key the property key
	 * @param value the new property value
	 * 
	 * @see java.util.Properties#setProperty(java.lang.String, java.lang.String)
	 */
	public void setProperty(String key, double value){
		setProperty(key, Double.toString(value));
	}
	
	
	/**
	 * Returns the assigned property as float value.
	 *
	 *
	 * 
	 * @param key the property key to get its value
	 * 
	 * @return the float value of the property
	 */
	public float getFloatProperty(String key){
		// A missing key throws NullPointerException, as in getDoubleProperty.
		return Float.valueOf(getProperty(key));
	}
	
	
	/**
	 * Sets the value of the property.
	 *
	 *
	 * 
	 * @param key the property key
	 * @param value the new property value
	 * 
	 * @see java.util.Properties#setProperty(java.lang.String, java.lang.String)
	 */
	public void setProperty(String key, float value){
		setProperty(key, Double.toString(value));
	}
	
	
	/**
	 * Returns the assigned property as boolean value.
	 *
	 *
	 * 
	 * @param key the property key to get its value
	 * 
	 * @return the boolean value of the property
	 */
	public boolean getBooleanProperty(String key){
		// A missing key or any text other than "true" (case ignored) yields false; no exception is
		// thrown.
		return Boolean.valueOf(getProperty(key));
	}
	
	
	/**
	 * Sets the value of the property.
	 *
	 *
	 * 
	 * @param key the property key
	 * @param value the new property value
	 * 
	 * @see java.util.Properties#setProperty(java.lang.String, java.lang.String)
	 */
	public void setProperty(String key, boolean value){
		setProperty(key, Boolean.toString(value));
	}
	
	
	/**
	 * Returns the assigned property as Date value.
	 *
	 *
	 * 
	 * @param key the property key to get its value
	 * 
	 * @return the Date value of the property
	 */
	public Date getDateProperty(String key){
		// Dates are stored as milliseconds since the epoch, so a round trip through setProperty is
		// exact.
		return new Date(getLongProperty(key));
	}
	
	
	/**
	 * Sets the value of the property.
	 *
	 *
	 * 
	 * @param key the property key
	 * @param value the new property value
	 * 
	 * @see java.util.Properties#setProperty(java.lang.String, java.lang.String)
	 */
	public void setProperty(String key, Date value){
		// A null Date throws NullPointerException.
		setProperty(key, value.getTime());
	}
	
	
	//
	// Now the property listeners
	//
	
	
	/**
	 * Maps the specified key to the specified value in this hashtable.
	 * Neither the key nor the value can be null.
	 * <p>
	 * The value can be retrieved by calling the get method with a key that is
	 * equal to the original key.
	 * <p>
	 * This method notifies all registered property listeners, if the property was added,
	 * removed or changed.
	 *
	 *
	 * 
	 * @param key the property key
	 * @param value the new property value
	 * 
	 * @return the previous value of the specified key in this hashtable, or null if it did not have one
	 * 
	 * @see java.util.Properties#put(java.lang.Object, java.lang.Object)
	 */
	@Override
	public Object put(Object key, Object value){
		// The value is stored before listeners are notified, so they already see the new value.
		// Only String keys fire events. On an empty table, put("a", "1") fires added and put("a",
		// "2") fires changed with old value "1". Putting "2" again fires nothing.
		Object r = super.put(key, value);
		if(key instanceof String){
			if(r == null && value != null)
				firePropertyAdded((String)key);
			else if(r != null && value == null)
				firePropertyRemoved((String)key, r);
			else if(r != null && value != null && !r.equals(value))
				firePropertyChanged((String)key, r);
		}
		return r;
	}
	
	
	/**
	 * Removes the key (and its corresponding value) from this hashtable.
	 * This method does nothing if the key is not in the hashtable.
	 * <p>
	 * This method notifies all registered property listeners, if the property was removed.
	 *
	 *
	 * 
	 * @param key the key that needs to be removed
	 * 
	 * @return the value to which the key had been mapped in this hashtable,
	 *          or null if the key did not have a mapping
	 *          
	 * @see java.util.Properties#remove(java.lang.Object)
	 */
	@Override
	public Object remove(Object key) {
		// Removing an absent key returns null and fires nothing.
		Object r = super.remove(key);
		if(key instanceof String && r != null)
			firePropertyRemoved((String)key, r);
		return r;
	}
	
	
	/**
	 * Adds a property changed listener.
	 * If you add a listener multiple times, it will not be executed multiple times, so you don't
	 * have to regard this behavior.
	 *
	 * @param listener the property changed listener to add
	 */
	public synchronized void addPropertiesListener(PropertiesListener listener){
		// contains uses equals, so a listener equal to one already registered is not added twice.
		// The method locks this, the same monitor as the Hashtable methods.
		if(!listeners.contains(listener))
			listeners.add(listener);
	}
	
	
	/**
	 * Removes the property changed listener.
	 * The listener will be removed from the table of listeners, so it will not be called
	 * anymore, when a property changed event is fired.
	 * <p>
	 * If the specified listener is null, no exception will be thrown.
	 *
	 * @param listener the listener to remove
	 */
	public synchronized void removePropertiesListener(PropertiesListener listener){
		listeners.remove(listener);
	}
	
	
	/**
	 * Fires the property added event and notifies all registered listeners.
	 * 
	 * @param property the property, that changed
	 */
	public void firePropertyAdded(String property){
		PropertiesEvent event = new PropertiesEvent(this, property);
		// Listeners are iterated over a copy, so they may add or remove listeners during the
		// callback without ConcurrentModificationException. Such changes apply from the next
		// event.
		for(PropertiesListener l : new Vector<PropertiesListener>(listeners)){
			l.propertyAdded(event);
		}
	}
	
	
	/**
	 * Fires a property removed event and notifies all registered listeners.
	 * 
	 * @param property the property, that changed
	 * @param oldValue the old value of the removed property
	 */
	public void firePropertyRemoved(String property, Object oldValue){
		// The removed event carries the value that was mapped before removal.
		PropertiesEvent event = new PropertiesEvent(this, property, oldValue);
		for(PropertiesListener l : new Vector<PropertiesListener>(listeners)){
			l.propertyRemoved(event);
		}
	}
	
	
	/**
	 * Fires a property changed event and notifies all registered listeners.
	 * 
	 * @param property the property, that changed
	 * @param oldValue the old value of the changed property
	 */
	public void firePropertyChanged(String property, Object oldValue){
		// Changed events carry the old value; listeners read the new one from the source.
		PropertiesEvent event = new PropertiesEvent(this, property, oldValue);
		for(PropertiesListener l : new Vector<PropertiesListener>(listeners)){
			l.propertyChanged(event);
		}
	}
	
}
