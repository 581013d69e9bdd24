package com.lornelin.lib.retouches.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

/**
 * Shows an image at its actual size, or fitted into the visible size of a reference component,
 * keeping its proportions.
 */
public class JImageArea extends JComponent {

	private static final long serialVersionUID = -2146546373339372512L;

	private BufferedImage image;

	/** The component to fit the image into; null shows the actual size. */
	private Component sizeReference;

	public void setImage(BufferedImage image) {
		this.image = image;
		revalidate();
		repaint();
	}

	public BufferedImage getImage() {
		return image;
	}

	/**
	 * Fits the image into the visible size of the reference.
	 */
	public void fitIn(Component reference) {
		sizeReference = reference;
		revalidate();
		repaint();
	}

	public void showActualSize() {
		fitIn(null);
	}

	public boolean isFitted() {
		return sizeReference != null;
	}

	@Override
	public Dimension getPreferredSize() {
		if (image == null) {
			return new Dimension(0, 0);
		}
		// A reference with no size yet, before it is laid out, falls back to the actual size.
		if (sizeReference == null || sizeReference.getWidth() <= 0 || sizeReference.getHeight() <= 0) {
			return new Dimension(image.getWidth(), image.getHeight());
		}
		// The smaller ratio makes both sides fit: a 400x200 image in a 100x100 reference scales by
		// 0.25 to 100x50. Smaller images are enlarged the same way.
		double scale = Math.min((double) sizeReference.getWidth() / image.getWidth(), (double) sizeReference.getHeight() / image.getHeight());
		// At least one pixel each way, even for very thin images.
		return new Dimension(Math.max(1, (int) (image.getWidth() * scale)), Math.max(1, (int) (image.getHeight() * scale)));
	}

	@Override
	protected void paintComponent(Graphics g) {
		if (image != null) {
			Dimension size = getPreferredSize();
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
			// Centred when the component is larger than the drawn size.
			g2.drawImage(image, (getWidth() - size.width) / 2, (getHeight() - size.height) / 2, size.width, size.height, null);
			g2.dispose();
		}
	}
}
