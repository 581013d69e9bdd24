package com.lornelin.lib;

/**
 * The PropertiesOwner interface defines, that the implementing class has
 * a Properties.
 */
public interface PropertiesOwner {

	
	/**
	 * Returns the properties of the object.
	 *
	 *
	 * 
	 * @return the properties of the object
	 */
	java.util.Properties getProperties();
	
	
	/**
	 * Sets the properties of the object.
	 *
	 *
	 * 
	 * @param properties the new properties
	 */
	void setProperties(java.util.Properties properties);
}
