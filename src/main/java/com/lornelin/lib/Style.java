/*
 * Stores a component's font and foreground and background colors in a Hashtable keyed by three
 * Integer fields. getStyle copies these from a Component, and the getters and setters read and
 * write the entries under those keys.
 */
package com.lornelin.lib;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 *
 *         Class that represents a Style for any swing component. A style is a
 *         Hashtable which contains the Color of the background, the Color of
 *         the foreground and the Font.
 */
public class Style extends Hashtable<Integer, Object> {

	private static final long serialVersionUID = 1518322756130344432L;

	public Integer BACKGROUND = new Integer(1);

	public Integer FOREGROUND = new Integer(2);

	public Integer FONT = new Integer(3);

	public Style() {
		super(3);
	}

	/**
	 * Hashtable rejects null values, so a null font or color here, as from getStyle, throws
	 * NullPointerException.
	 */
	public Style(Font font, Color foreground, Color background) {
		put(FONT, font);
		put(FOREGROUND, foreground);
		put(BACKGROUND, background);
	}

	public Font getFont() {
		return (Font) this.get(FONT);
	}

	public Color getBackground() {
		return (Color) this.get(BACKGROUND);
	}

	public Color getForeground() {
		return (Color) this.get(FOREGROUND);
	}

	public void setFont(Font font) {
		this.put(FONT, font);
	}

	public void setForeground(Color foreground) {
		this.put(FOREGROUND, foreground);
	}

	public void setBackground(Color background) {
		this.put(BACKGROUND, background);
	}

	public static Style getStyle(Component component) {
		return new Style(component.getFont(), component.getForeground(), component.getBackground());
	}

	/**
	 * This overloads rather than overrides equals(Object). It walks only this style's keys, so
	 * extra entries in the other style are ignored, and a key missing there compares as unequal.
	 */
	public boolean equals(Style style) {
		boolean result = true;
		Enumeration<Integer> keys = this.keys();
		while (keys.hasMoreElements()) {
			Integer key = keys.nextElement();
			result &= this.get(key).equals(style.get(key));
		}
		return result;
	}
}
