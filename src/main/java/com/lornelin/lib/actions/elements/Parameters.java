/*
 * String-valued properties with typed accessors: each setter stores the value's string form and
 * each typed getter parses it back, falling back to the defaults table when the key is absent.
 */
package com.lornelin.lib.actions.elements;

import java.util.Properties;

public class Parameters extends Properties {

	private static final long serialVersionUID = 6559140599102666146L;

	public Parameters() {
		this(null);
	}

	public Parameters(Properties defaults) {
		super(defaults);
	}

	public String getParameter(String key) {
		return getProperty(key);
	}

	public void setParameter(String key, String value) {
		setProperty(key, value);
	}

	/**
	 * A missing key makes Integer.valueOf throw NumberFormatException, as does the Long getter;
	 * the Double and Float getters throw NullPointerException, and the Boolean getter returns
	 * false.
	 */
	public int getIntParameter(String key) {
		return Integer.valueOf(getProperty(key));
	}

	public void setParameter(String key, int value) {
		setProperty(key, Integer.toString(value));
	}

	public long getLongParameter(String key) {
		return Long.valueOf(getProperty(key));
	}

	public void setParameter(String key, long value) {
		setProperty(key, Long.toString(value));
	}

	public double getDoubleParameter(String key) {
		return Double.valueOf(getProperty(key));
	}

	public void setParameter(String key, double value) {
		setProperty(key, Double.toString(value));
	}

	public float getFloatParameter(String key) {
		return Float.valueOf(getProperty(key));
	}

	public void setParameter(String key, float value) {
		setProperty(key, Double.toString(value));
	}

	public boolean getBooleanParameter(String key) {
		return Boolean.valueOf(getProperty(key));
	}
	
	public void setParameter(String key, boolean value) {
		setProperty(key, Boolean.toString(value));
	}

}
