package com.lornelin.lib.swing.laf;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicButtonUI;
import javax.swing.plaf.basic.BasicGraphicsUtils;

/**
 * A flat button: no border and no fill, until the mouse rolls over it, or it is pressed or
 * selected.
 */
public class FlatButtonUI extends BasicButtonUI {

	private static final int ARC = 6;

	@Override
	protected void installDefaults(AbstractButton b) {
		super.installDefaults(b);
		// Without rollover enabled, model.isRollover() never becomes true and hovering would draw
		// nothing.
		b.setRolloverEnabled(true);
		b.setContentAreaFilled(false);
		b.setBorderPainted(false);
		b.setOpaque(false);
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		final ButtonModel model = ((AbstractButton) c).getModel();
		if (model.isRollover() || model.isPressed() || model.isSelected()) {
			final Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			// Pressed or selected buttons get the darker shadow fill. Hovering gets the light
			// fill.
			g2.setColor(UIManager.getColor(model.isPressed() || model.isSelected() ? "Button.shadow" : "Button.light"));
			// One less than the size, so the right and bottom edges of the outline stay inside the
			// component.
			g2.fillRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, ARC, ARC);
			g2.setColor(UIManager.getColor("Button.darkShadow"));
			g2.drawRoundRect(0, 0, c.getWidth() - 1, c.getHeight() - 1, ARC, ARC);
			g2.dispose();
		}
		// Called after the background, so the text and icon are drawn over it.
		super.paint(g, c);
	}

	/**
	 * Draws a disabled text in the look and feel's <code>Button.disabledText</code> colour, since
	 * <code>BasicButtonUI</code> derives it from the background, which may be transparent.
	 */
	@Override
	protected void paintText(Graphics g, AbstractButton b, Rectangle textRect, String text) {
		if (b.getModel().isEnabled()) {
			super.paintText(g, b, textRect, text);
			return;
		}
		g.setColor(UIManager.getColor("Button.disabledText"));
		// The y passed is the baseline: the top of the text rectangle plus the font's ascent.
		BasicGraphicsUtils.drawStringUnderlineCharAt(b, (Graphics2D) g, text, b.getDisplayedMnemonicIndex(),
				textRect.x, textRect.y + g.getFontMetrics(b.getFont()).getAscent());
	}
}
