package com.lornelin.lib;

import java.util.EventObject;

/**
 * Defines an event, that will be fired, when a property in a property list
 * is added/set, removed or changed its value.
 */
public class PropertiesEvent extends EventObject {
	
	/* (non-Javadoc)
	 * @see java.io.Serializable
	 */
	private static final long serialVersionUID = -5510884528681262277L;
	
	
	//
	// Members
	// 
	
	/** The property, that changed. */
	private String property;
	/** The old value of the changed property. */
	private Object oldValue;


	/**
	 * Constructs an PropertiesEvent object.
	 *
	 * @param properties the Properties that are changed
	 */
	public PropertiesEvent(Properties properties) {
		// Only the source is set here; property and oldValue stay null.
		super(properties);
	}


	/**
	 * Constructs an PropertiesEvent object.
	 *
	 * @param properties the Properties that are changed
	 * @param property the key of the property that changed
	 * @param oldValue the old value of the changed property (null for new properties)
	 */
	public PropertiesEvent(Properties properties, String property, Object oldValue){
		// oldValue is null for added events, so it cannot tell an added property from one whose
		// old value was null.
		this(properties);
		this.property = property;
		this.oldValue = oldValue;
	}
	
	/**
	 * Constructs an PropertiesEvent object.
	 *
	 * @param properties the property list, that was modified
	 * @param property the key of the property that changed
	 */
	public PropertiesEvent(Properties properties, String property){
		// Used for added events, which have no old value.
		this(properties, property, null);
	}

	
	/**
	 * Get the source Properties of this event. Covariant return type for the same
	 * method in EventObject.
	 *
	 *
	 * 
	 * @return The source Properties of this event
	 */
	@Override
	public Properties getSource(){
		// The cast cannot fail, because every constructor takes this Properties type as source.
		// EventObject keeps the source transient, so after deserialization this returns null.
		return (Properties)super.getSource();
	}
	
	
	/**
	 * Returns the key of the property, that was modified
	 * 
	 * 
	 * @return The key of the property, that has been modified.
	 */
	public String getProperty(){
		return property;
	}
	
	
	/**
	 * Returns the value of the property before it was modified.
	 * 
	 * 
	 * @return The old value of the property that has been modified
	 */
	public Object getOldValue(){
		return oldValue;
	}
}
