/*
 * Deprecated subclass of JGlassContainer that adds no behavior of its own; each constructor passes
 * its arguments unchanged to the matching superclass constructor, so layering and glass pane
 * handling come entirely from JGlassContainer.
 */
package com.lornelin.lib.swing;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * 
 * @deprecated This class has been replaced by <code>JGlassContainer</code>
 *
 */
@Deprecated
public class JGlassedPanel extends JGlassContainer {

	private static final long serialVersionUID = -4482557148955850431L;

	public JGlassedPanel() {
		super();
	}

	public JGlassedPanel(Component contentPane) {
		super(contentPane);
	}

	/**
	 * A JLabel is a Component, so this call resolves to the superclass (Component, Component)
	 * constructor, and the label becomes the glass pane itself.
	 */
	public JGlassedPanel(Component contentPane, JLabel label) {
		super(contentPane, label);
	}

	public JGlassedPanel(Component contentPane, String text, Icon image) {
		super(contentPane, text, image);
	}

	public JGlassedPanel(Component contentPane, Icon image) {
		super(contentPane, image);
	}

	public JGlassedPanel(Component contentPane, String text) {
		super(contentPane, text);
	}

	public JGlassedPanel(Component contentPane, Component glassPane) {
		super(contentPane, glassPane);
	}

}
