/*
 * Paints an antialiased line of the given thickness, colour and corner arc around a component, and
 * reserves insets that keep the content off it.
 */
package com.lornelin.lib.swing.border;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

/**
 * A line border with rounded corners.
 */
public class RoundedBorder extends AbstractBorder {

	private static final long serialVersionUID = -4079224373216102553L;

	private final int thickness;
	private final int arc;
	private final Color color;

	public RoundedBorder(int thickness, int arc, Color color) {
		this.thickness = thickness;
		this.arc = arc;
		this.color = color;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		// A copy of the graphics is used and then disposed, so the hint, colour and stroke set
		// here leave the caller's graphics unchanged.
		final Graphics2D g2 = (Graphics2D) g.create();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.setColor(color);
		g2.setStroke(new BasicStroke(thickness));
		// The stroke straddles the path, so the rectangle is moved in by half the thickness:
		// thickness 4 over width 100 draws from x+2, 96 wide.
		g2.drawRoundRect(x + thickness / 2, y + thickness / 2, width - thickness, height - thickness, arc, arc);
		g2.dispose();
	}

	/**
	 * The insets keep the content inside the rounded corners.
	 */
	@Override
	public Insets getBorderInsets(Component c) {
		// Thickness 2 and arc 8 give an inset of 2 + 8/4 = 4 on each side.
		final int inset = thickness + arc / 4;
		return new Insets(inset, inset, inset, inset);
	}
}
