/*
 * Draws a solid border in one colour, with a separate thickness for each side. The four thickness
 * values sit in a table keyed by side constants. Both the painting code and the insets read from
 * that table, so the space the border reserves matches what it draws.
 */
package com.lornelin.lib.swing.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Hashtable;

import javax.swing.border.Border;

public class CardinalBorder implements Border {
	/**
	 * These values are the keys of the thickness table. The compass names are aliases for the same
	 * keys.
	 */
	public static final int
		TOP = 1, BOTTOM = 3, RIGHT = 4, LEFT = 2,
		NORTH = TOP, SOUTH = BOTTOM, EAST = RIGHT, WEST = LEFT;
	
	protected Hashtable<Integer, Integer> thickness;
	protected Color lineColor;

	public CardinalBorder(Color color) {
		this(color, 1, 1, 1, 1);
	}
	
	/**
	 * The arguments come in Insets order: top, left, bottom, right.
	 */
	public CardinalBorder(Color color, int top, int left, int bottom, int right) {
		lineColor = color;
		thickness = new Hashtable<Integer, Integer>();
		thickness.put(TOP, top);
		thickness.put(LEFT, left);
		thickness.put(RIGHT, right);
		thickness.put(BOTTOM, bottom);
	}

	public boolean isBorderOpaque() {
		return true;
	}

	/**
	 * Each side is drawn as thickness one-pixel lines, working inward from the edge. For example,
	 * a bottom of 2 in a height of 10 at y = 0 draws rows 9 and 8. The corners are drawn by two
	 * sides. A thickness of zero or less draws nothing on that side.
	 */
	public void paintBorder(Component c, Graphics g, int x, int y,
			int width, int height) {
		Color oldColor = g.getColor();
		g.setColor(lineColor);
						
		for (int i = 0; i < thickness.get(TOP); i++) {
			g.drawLine(x, y+i, x+width-1, y+i);
		}
		for (int i = 0; i < thickness.get(LEFT); i++) {
			g.drawLine(x+i, y, x+i, y+height-1);
		}
		for (int i = 0; i < thickness.get(BOTTOM); i++) {
			g.drawLine(x, y+height-i-1, x+width-1, y+height-i-1);
		}
		for (int i = 0; i < thickness.get(RIGHT); i++) {
			g.drawLine(x+width-i-1, y, x+width-i-1, y+height-1);
		}
		// The colour is restored so that later painting on this Graphics is not affected.
		g.setColor(oldColor);
	}

	/**
	 * The insets equal the thicknesses, so the component's contents are laid out inside the
	 * painted lines.
	 */
	public Insets getBorderInsets(Component c) {
		return new Insets(
				thickness.get(TOP), 
				thickness.get(LEFT), 
				thickness.get(BOTTOM), 
				thickness.get(RIGHT));
	}

	public Color getLineColor() {
		return lineColor;
	}

	/**
	 * The keys are TOP, LEFT, BOTTOM and RIGHT (1–4), which NORTH, WEST, SOUTH and EAST name too.
	 * Any other value finds null, and unboxing it throws.
	 */
	public int getThickness(int location) {
		return thickness.get(location);
	}
}
