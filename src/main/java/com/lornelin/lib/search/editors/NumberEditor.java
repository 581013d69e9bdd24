package com.lornelin.lib.search.editors;

import java.awt.Component;
import java.util.Properties;

import javax.swing.JFormattedTextField;
import javax.swing.text.NumberFormatter;

/**
 * 
 * Editor pour les nombres
 */
public class NumberEditor extends AbstractSearchEditor<Number> {

	private static final long serialVersionUID = 603996206365221932L;

	public static String PROPERTY_ROOT = "NumberEditor";
	public static String PROPERTY_VALUE = PROPERTY_ROOT + ".value";
	
	protected JFormattedTextField editorComponent;
	
	public NumberEditor() {
		NumberFormatter numberFormatter = new NumberFormatter();
		// Rejects keystrokes that would not parse as a number, so the field never holds
		// unparseable text.
		numberFormatter.setAllowsInvalid(false);
		editorComponent = new JFormattedTextField(numberFormatter);
	}
	
	@Override
	public Component getEditorComponent(Number value, boolean isSelected) {
		// A null value clears both the text and the stored value, leaving the field empty for a
		// new search.
		editorComponent.setValue(value);
		return editorComponent;
	}
	

	@Override
	public Number getEditorValue() {
		// The value is the last committed one, so text still being typed is not included until the
		// field commits it.
		return (Number) editorComponent.getValue();
	}
	

	public void setEditorValue(Number value) {
		editorComponent.setValue(value);
	}
	

	/**
	 * Should store all attributes matching with getEditor with this editor
	 * @see com.lornelin.lib.PropertiesOwner#getProperties()
	 */
	@Override
	public Properties getProperties() {
		Properties properties = new Properties();
		// Without a number nothing is stored, and setProperties then clears the value.
		if (getEditorValue() != null)
			properties.setProperty(PROPERTY_VALUE, getEditorValue().toString());
		return properties;
	}
	

	/**
	 * Should set up all attributes matching with setEditor on this editor
	 * @see com.lornelin.lib.PropertiesOwner#setProperties(Properties)
	 */
	@Override
	public void setProperties(Properties properties) {
		// Reads the value back as the field's own formatter does: a whole number as a Long, so
		// 123456789 comes back exact, any other as a Double.
		String value = properties.getProperty(PROPERTY_VALUE);
		setEditorValue(value == null ? null : value.matches("-?\\d+") ? (Number) Long.valueOf(value) : (Number) Double.valueOf(value));
	}
	
}
