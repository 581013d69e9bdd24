package com.lornelin.lib.search.editors;

import java.awt.Component;
import java.util.Properties;

import javax.swing.JTextField;

/**
 * 
 * Editeur pour les champs de type String
 */
public class StringEditor extends AbstractSearchEditor<String> {

	private static final long serialVersionUID = -4125688337302498072L;
	
	public static String PROPERTY_ROOT = "StringEditor";
	public static String PROPERTY_VALUE = PROPERTY_ROOT + ".value";

	
	protected JTextField editorComponent;

	public StringEditor() {
		editorComponent = new JTextField();
	}
	
	@Override
	public Component getEditorComponent(String value, boolean isSelected) {
		// Null is shown as an empty field, so getEditorValue returns an empty string, never null,
		// after this call.
		if (value != null) editorComponent.setText(value);
		else editorComponent.setText(new String());
		return editorComponent;
	}

	@Override
	public String getEditorValue() {
		return editorComponent.getText();
	}
	
	public void setEditorValue(String value) {
		editorComponent.setText(value);
	}
	
	
	/**
	 * Should store all attributes matching with getEditor with this editor
	 * @see com.lornelin.lib.PropertiesOwner#getProperties()
	 */
	@Override
	public Properties getProperties() {
		Properties properties = new Properties();
		// Properties rejects null values; the text field's text is never null here, so this always
		// succeeds.
		properties.setProperty(PROPERTY_VALUE, getEditorValue());
		return properties;
	}
	
	
	/**
	 * Should set up all attributes matching with setEditor on this editor
	 * @see com.lornelin.lib.PropertiesOwner#setProperties(Properties)
	 */
	@Override
	public void setProperties(Properties properties) {
		// If the key is absent, getProperty yields null and the text field is cleared.
		setEditorValue(properties.getProperty(PROPERTY_VALUE));
	}
	
}
