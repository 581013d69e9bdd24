package com.lornelin.lib.swing;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * A panel whose background is a rounded rectangle; what lies outside its corners shows through.
 */
public class JRoundedPanel extends JPanel {

	private static final long serialVersionUID = 2987393380211779342L;

	private static final int DEFAULT_ARC = 10;

	private final int arc;

	public JRoundedPanel() {
		this(DEFAULT_ARC);
	}

	public JRoundedPanel(int arc) {
		this.arc = arc;
	}

	/**
	 * The corners are not painted, so the panel is never opaque.
	 */
	@Override
	public boolean isOpaque() {
		return false;
	}

	@Override
	protected void paintComponent(Graphics g) {
		// Painting on a copy keeps the antialiasing and colour away from the children painted
		// after.
		final Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(getBackground());
		// The arc is the corner's diameter both ways: the default 10 gives a radius of 5. Nothing
		// is painted outside the corners.
		g2.fillRoundRect(0, 0, getWidth(), getHeight(), arc, arc);
		g2.dispose();
	}
}
