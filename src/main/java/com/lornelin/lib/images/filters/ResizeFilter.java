package com.lornelin.lib.images.filters;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * Scales an image to a new size, or into a box keeping its aspect ratio.
 */
public class ResizeFilter {

	/** Interpolation for the best result. */
	public static final Object RENDER_QUALITY = RenderingHints.VALUE_INTERPOLATION_BICUBIC;

	/** Interpolation for the fastest result. */
	public static final Object RENDER_FAST = RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;

	private int newWidth;
	private int newHeight;
	private boolean keepAspectRatio;
	private Object quality;

	public ResizeFilter() {
		// A 0 by 0 box until a size is set; filtering then yields a 1 by 1 image.
		this(0, 0);
	}

	/**
	 * Fits the image into the box, keeping its aspect ratio, with the best quality.
	 */
	public ResizeFilter(int newWidth, int newHeight) {
		this(newWidth, newHeight, true, RENDER_QUALITY);
	}

	/**
	 * @param quality a value of RenderingHints.KEY_INTERPOLATION
	 */
	public ResizeFilter(int newWidth, int newHeight, boolean keepAspectRatio, Object quality) {
		this.newWidth = newWidth;
		this.newHeight = newHeight;
		this.keepAspectRatio = keepAspectRatio;
		this.quality = quality;
	}

	public void setNewWidth(int newWidth) {
		this.newWidth = newWidth;
	}

	public void setNewHeight(int newHeight) {
		this.newHeight = newHeight;
	}

	public void setKeepAspectRatio(boolean keepAspectRatio) {
		this.keepAspectRatio = keepAspectRatio;
	}

	public void setQuality(Object quality) {
		this.quality = quality;
	}

	/**
	 * @return a new image of the new size; with the aspect ratio kept, the largest that fits in
	 *         the box
	 */
	public BufferedImage filter(BufferedImage source) {
		int width = newWidth;
		int height = newHeight;
		if (keepAspectRatio) {
			// The smaller ratio fits both sides: 400x200 into a 100x100 box gives scale 0.25, so
			// 100x50.
			final double scale = Math.min((double) newWidth / source.getWidth(), (double) newHeight / source.getHeight());
			width = (int) Math.round(source.getWidth() * scale);
			height = (int) Math.round(source.getHeight() * scale);
		}
		// At least one pixel per side, since BufferedImage rejects 0; the result has alpha only
		// when the source does.
		final BufferedImage result = new BufferedImage(Math.max(1, width), Math.max(1, height),
				source.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
		final Graphics2D g = result.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, quality);
		// The whole source is scaled into the full size of the result.
		g.drawImage(source, 0, 0, result.getWidth(), result.getHeight(), null);
		g.dispose();
		return result;
	}
}
