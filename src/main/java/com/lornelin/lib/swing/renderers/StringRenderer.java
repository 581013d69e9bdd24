package com.lornelin.lib.swing.renderers;

import java.awt.Component;

/**
 * Shows a String as-is, and shows the configured text for null.
 */
public class StringRenderer extends AbstractRenderer<String> {
	private final String nullValue;

	/**
	 * Instantiate renderer with a default empty String
	 */
	public StringRenderer() {
		this(new String());
	}

	/**
	 * Instantiate renderer with a custom null value for nulls passed on to getRendererComponent.
	 * 
	 * @param nullValue String that substitutes for an actually null pointer value.
	 */
	public StringRenderer(String nullValue) {
		this.nullValue = nullValue;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Component getRendererComponent(Object value, boolean isSelected, boolean hasFocus) {
		if (value != null && !isObjectSupported(value))
			throw new ClassCastException(value.getClass().getName());

		/*
		 * Calculate the displayed value from the object passed on.
		 */
		String strValue;
		// The null value can itself be null, which leaves the label with no text.
		if (value == null)
			strValue = nullValue;
		else
			strValue = (String) value;

		/*
		 * Configure JLabel so that the right colors and JLabel.setText() is set as appropriate.
		 */
		return AbstractRenderer.getLabelRenderer(strValue, isSelected, hasFocus);
	}

	public Class<String> getSupportedClass() {
		return String.class;
	}
}
