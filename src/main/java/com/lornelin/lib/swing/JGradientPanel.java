package com.lornelin.lib.swing;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * This is a simple panel that can display a customizable changing colors background.
 *
 */
public class JGradientPanel extends JPanel {

    private static final long serialVersionUID = 2409531998958880199L;
	
	/**
	 * The tens digit gives the X direction and the units digit the Y direction. For example, 21
	 * means right to left, top to bottom.
	 */
	public static int FROM_TOP 	 = 1; 
	public static int FROM_BOTTOM = 2; 
	public static int FROM_RIGHT  = 20; 
	public static int FROM_LEFT   = 10; 
	public static int FROM_TOP_RIGHT = 21; 
	public static int FROM_BOTTOM_RIGHT = 22; 
	public static int FROM_TOP_LEFT = 11; 
	public static int FROM_BOTTOM_LEFT = 12;
	
	private int pattern;
	private Color startColor;
	private Color endColor;

	/**
	 * Creates a JGradientPanel object.
	 */
	public JGradientPanel() {
		// The parent's background is only known after construction, so both colours are replaced
		// with it, which gives a flat fill.
		this(Color.WHITE, Color.WHITE, FROM_TOP);
		setStartColor(getBackground());
		setEndColor(getBackground());
	}

	/**
	 * Creates a JGradientPanel object with a specific start and end colour.
	 * 
	 * @param in_startColor start color
	 * @param in_endColor end color
	 */
	public JGradientPanel(Color in_startColor, Color in_endColor ) {
		this(in_startColor, in_endColor, FROM_TOP);
	}


	/**
	 * Creates a JGradientPanel object with a specific start and end colour.
	 * 
	 * @param in_startColor start color
	 * @param in_endColor end color
	 * @param in_pattern gradient pattern
	 */
	public JGradientPanel(Color in_startColor, Color in_endColor, int in_pattern) {
		// No null check is made; a null colour makes GradientPaint throw in paintComponent.
		setStartColor(in_startColor);
		setEndColor(in_endColor);
		setPattern(in_pattern);
	}


	/**
	 * Returns the gradient pattern (ex. FROM_TOP).
	 * 
	 * @return desired pattern
	 */
	public int getPattern() {
		return pattern;
	}

	/**
	 * Sets the gradient pattern (ex. FROM_TOP).
	 * 
	 * @param pattern desired pattern
	 */
	public void setPattern(int pattern) {
		this.pattern = pattern;
	}

	/**
	 * @return Returns the startColor.
	 */
	public Color getStartColor() {
		return this.startColor;
	}

	/**
	 * @param startColor The startColor to set.
	 */
	public void setStartColor(Color startColor) {
		this.startColor = startColor;
	}

	/**
	 * @return Returns the endColor.
	 */
	public Color getEndColor() {
		return this.endColor;
	}

	/**
	 * @param endColor The endColor to set.
	 */
	public void setEndColor(Color endColor) {
		this.endColor = endColor;
	}

	/** 
	 * Paints the background with the gradient.
	 */
	protected void paintComponent( Graphics in_graphics ) {
		super.paintComponent(in_graphics);

		int panelHeight = this.getHeight();
		int panelWidth  = this.getWidth();
		int fromx=0, fromy=0;
		int tox=0, toy=0;
		
		// Defines X variation
		switch (pattern / 10) {
		case 0: // X is constant
			fromx=0;
			tox=0;
			break;
		case 1: // varies from left to right
			fromx=0;
			tox=panelWidth;
			break;
		case 2: // varies from right to left
			fromx=panelWidth;
			tox=0;
			break;
		}
		
		// Defines Y variation
		switch (pattern % 10) {
		case 0: // Y is constant
			fromy=0;
			toy=0;
			break;
		case 1: // varies from top to bottom
			fromy=0;
			toy=panelHeight;
			break;
		case 2: // varies from bottom to top
			fromy=panelHeight;
			toy=0;
			break;
		}

		// Use a gradient paint for the from/to values that will be used to draw
		GradientPaint gradientPaint = new GradientPaint( fromx,fromy,
				this.startColor,
				tox,toy,
				this.endColor);

		// A Graphics object that is not a Graphics2D gets only the plain background painted by
		// super.
		if( in_graphics instanceof Graphics2D ) {
			// Apply gradient fill to the graphics' context
			Graphics2D graphics2D = ( Graphics2D ) in_graphics;
			graphics2D.setPaint( gradientPaint );
			
			// Paints the background with the gradient paint
			graphics2D.fillRect( 0, 0, panelWidth, panelHeight );
		}
	}
}
