package com.lornelin.lib.swing;

import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.JTextField;

/**
 * A text field that paints an icon inside, on its left, with room kept for it. The icon is read
 * at each paint, so that a subclass may change it with the content.
 */
public class JIconTextField extends JTextField {

	private static final long serialVersionUID = -7429734519744271497L;

	/** The room between the icon and the text. */
	private static final int ICON_GAP = 2;

	private Icon icon;

	public JIconTextField() {
		super();
	}

	public JIconTextField(int columns) {
		super(columns);
	}

	public JIconTextField(String text, int columns) {
		super(text, columns);
	}

	public Icon getIcon() {
		return icon;
	}

	public void setIcon(Icon icon) {
		this.icon = icon;
		revalidate();
		repaint();
	}

	@Override
	public Insets getInsets() {
		// Cloned so that adding the icon's room never changes the object the superclass returns.
		final Insets insets = (Insets) super.getInsets().clone();
		final Icon currentIcon = getIcon();
		if (currentIcon != null) {
			// The text starts after the icon and the gap: a 16-pixel icon moves it 18 pixels
			// right.
			insets.left += currentIcon.getIconWidth() + ICON_GAP;
		}
		return insets;
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		final Icon currentIcon = getIcon();
		if (currentIcon != null) {
			// The superclass's insets, not ours, place the icon at the inner edge of the border,
			// in the room kept for it.
			final Insets insets = super.getInsets();
			// Centred vertically.
			currentIcon.paintIcon(this, g, insets.left, (getHeight() - currentIcon.getIconHeight()) / 2);
		}
	}
}
