package com.lornelin.lib;

import java.util.Enumeration;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * Utilities for copying Properties and Preferences.
 */
public class PropertiesUtilities {

	/**
	 * Copies all properties from source to destination.
	 * 
	 * @param destination the properties to copy the properties to
	 * @param source the properties to copy
	 */
	public static void addAll(java.util.Properties destination, java.util.Properties source){
		addAll(destination, source, null);
	}
	
	/**
	 * Copies all properties from source to destination.
	 * 
	 * If prefix is not null, every property from source will be prefixed with prefix, followed
	 * by a parting ".", before it is copied to destination.
	 * 
	 * @param destination the properties to copy the properties to
	 * @param source the properties to copy
	 * @param prefix The prefix for the properties
	 */
	public static void addAll(java.util.Properties destination, java.util.Properties source, String prefix){
		// A null prefix counts as empty. A non-empty prefix gets a "." separator, so prefix "app"
		// and key "x" give "app.x".
		String newPrefix = prefix;
		if(prefix == null)
			newPrefix = new String();
		if(newPrefix.length() > 0)
			newPrefix += ".";
		// propertyNames also lists keys of the source's defaults, and getProperty resolves them,
		// so defaults are flattened into destination.
		Enumeration<?> e = source.propertyNames();
		while(e.hasMoreElements()){
			String key = (String)e.nextElement();
			String o = source.getProperty(key);
			// getProperty returns null when a value is not a String, and such entries are skipped.
			if(o != null){
				destination.setProperty(newPrefix + key, o);
			}
		}
	}
	
	
	/**
	 * Returns a cloned subset of the properties of the properties list, that have a specified prefix.
	 * 
	 * The prefix will be cut out of the key name in the result list.
	 * 
	 * If there is a prefix "bla", for example, and a property "bla.a=10", then
	 * this property will be copied to the result list as "a=10".
	 * 
	 * @param properties the properties to search in
	 * @param prefix the prefix for properties, that will be cloned into the result list
	 * 
	 * @return the sublist of properties, matching the prefix
	 */
	public static java.util.Properties removePrefix(java.util.Properties properties, String prefix){
		// A null or empty prefix matches every key, which is then copied unchanged.
		String newPrefix = prefix;
		if(prefix == null)
			newPrefix = new String();
		if(newPrefix.length() > 0)
			newPrefix += ".";
		java.util.Properties result = new java.util.Properties();
		// keys, unlike propertyNames, ignores the defaults of properties. The cast below requires
		// String keys.
		Enumeration<Object> e = properties.keys();
		while(e.hasMoreElements()){
			String key = (String)e.nextElement();
			String o = properties.getProperty(key);
			if(o != null){
				// The dot is part of the match: with prefix "bla", "bla.a=10" becomes "a=10",
				// while "blah.a" and a bare "bla" key are skipped.
				if(key.startsWith(newPrefix))
					result.setProperty(key.substring(newPrefix.length()), o);
			}
		}
		return result;
	}
	
	
	/**
	 * Copies all properties to preferences.
	 * 
	 * @param source The Properties to copy
	 * @param destination The preferences the properties will be copied to
	 */
	public static void addAll(java.util.Properties source, Preferences destination){
		// Defaults of source are not copied. A non-String value makes getProperty return null, and
		// Preferences.put rejects null with NullPointerException.
		Enumeration<Object> e = source.keys();
		while(e.hasMoreElements()){
			String key = (String)e.nextElement();
			String o = source.getProperty(key);
			destination.put(key, o);
		}
	}
	
	/**
	 * Copies all preferences to the destination Properties.
	 * 
	 * Sub nodes of the Preferences with prefixed keys will be used, so the can't
	 * be distinguished from the top level preferences after copying the values to
	 * the destination properties.
	 * 
	 * @param source The Preferences to copy
	 * @param destination The Properties to copy the values to
	 * 
	 * @throws BackingStoreException if the preferences could not be read
	 */
	public static void addAll(Preferences source, java.util.Properties destination) throws BackingStoreException{
		addAll(source, destination, true);
	}
	
	/**
	 * Copies all preferences to the destination Properties.
	 * 
	 * If the includeSubNodes is set to false, sub nodes of the Preferences will not be
	 * copied to the destination properties.
	 * Otherwise every key of the sub node will be prefixed with the name of node including
	 * a parting ".".
	 * 
	 * @param source The Preferences to copy
	 * @param destination The Properties to copy the values to
	 * @param includeSubNodes True, if sub nodes and their sub nodes recursively should be copied
	 * 
	 * @throws BackingStoreException if the preferences could not be read
	 */
	public static void addAll(Preferences source, java.util.Properties destination, boolean includeSubNodes) throws BackingStoreException{
		addAll(source, destination, null, includeSubNodes);
	}
	
	/**
	 * Copies all keys of source to destination.
	 * 
	 * If the parameter includeSubnodes is true, then all keys of the sub nodes will be
	 * prefixed with the sub nodes name.
	 * 
	 * @param source The Preferences to copy
	 * @param destination The properties to copy the preferences to
	 * @param prefix the prefix, that will be put before every key of source for the destination properties (followed by a parting '.')
	 * @param includeSubNodes True, if sub nodes should be copied too (prefixed)
	 * 
	 * @throws BackingStoreException if the preferences could not be read
	 */
	public static void addAll(Preferences source, java.util.Properties destination, String prefix, boolean includeSubNodes) throws BackingStoreException{
		// A key whose value cannot be read falls back to an empty string.
		for(String key : source.keys()){
			String k = key;
			if(prefix != null && prefix.length() > 0) // Prefix every key of sub node with sub node name
				k = prefix + "."  + k;
			String o = source.get(key, new String());
			destination.put(k, o); // add every key with its values to destination
		}
		// Recursion adds one name per level. At top level (null prefix) a child "ui" yields
		// "ui.width"; under prefix "app" it yields "app.ui.width". Equal names then overwrite each
		// other in destination.
		if(includeSubNodes){ //Copy all sub nodes
			for(String nodeName : source.childrenNames()){
				String newPrefix = nodeName;
				if(prefix != null && prefix.length() > 0) // Prefix sub node with parent node name
					newPrefix = prefix + "." + newPrefix;
				// A relative name returns the existing child node listed by childrenNames.
				Preferences sourceChild = source.node(nodeName);
				addAll(sourceChild, destination, newPrefix, true);
			}
		}
	}
}
