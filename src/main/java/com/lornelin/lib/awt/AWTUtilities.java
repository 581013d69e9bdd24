package com.lornelin.lib.awt;

import java.awt.Color;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Shape;
import java.awt.Window;

/**
 * Translucent and shaped windows, over the JDK's own support.
 */
public class AWTUtilities {

	/** The whole window may be translucent. */
	public static final GraphicsDevice.WindowTranslucency TRANSLUCENT = GraphicsDevice.WindowTranslucency.TRANSLUCENT;

	/** The window may have a shape, each pixel being opaque or transparent. */
	public static final GraphicsDevice.WindowTranslucency PERPIXEL_TRANSPARENT = GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSPARENT;

	/** Each pixel of the window may be translucent. */
	public static final GraphicsDevice.WindowTranslucency PERPIXEL_TRANSLUCENT = GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSLUCENT;

	/**
	 * @return true if the default screen supports that kind of translucency (never on a headless
	 *         machine)
	 */
	public static boolean isTranslucencySupported(GraphicsDevice.WindowTranslucency translucencyKind) {
		// Checked first, since getDefaultScreenDevice throws HeadlessException on a headless
		// machine.
		if (GraphicsEnvironment.isHeadless()) {
			return false;
		}
		return GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().isWindowTranslucencySupported(translucencyKind);
	}

	public static void setWindowOpacity(Window window, float opacity) {
		// Opacity must lie in [0, 1]; below 1 the window must be undecorated and TRANSLUCENT
		// supported, or Window throws.
		window.setOpacity(opacity);
	}

	public static void setWindowShape(Window window, Shape shape) {
		window.setShape(shape);
	}

	/**
	 * A window that is not opaque has a transparent background, so that only what its
	 * components paint shows.
	 */
	public static void setWindowOpaque(Window window, boolean opaque) {
		Color background = window.getBackground() != null ? window.getBackground() : Color.WHITE;
		// Only the alpha changes: 255 for opaque, 0 for transparent; a null background counts as
		// white.
		window.setBackground(new Color(background.getRed(), background.getGreen(), background.getBlue(), opaque ? 255 : 0));
	}
}
