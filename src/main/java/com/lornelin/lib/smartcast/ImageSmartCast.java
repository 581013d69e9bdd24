/*
 * Converts between Image, BufferedImage, ImageIcon and Icon, and loads any of them from a File,
 * leaving the pixel work to ImageUtilities. SmartCast calls isAssignableFrom to decide whether to
 * hand a conversion to smartCast. smartCast tries destination groups in a fixed order (ImageIcon,
 * BufferedImage, Image, Icon, then loading from a File), and the first branch that matches
 * returns.
 */
package com.lornelin.lib.smartcast;

import com.lornelin.lib.images.ImageUtilities;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ImageSmartCast {

	public static boolean isAssignableFrom(
			final Class<?> clazz,
			final Class<?> candidate) {

		if (clazz.isAssignableFrom(candidate)) {
			return true;
		}

		// Any image class counts as assignable to any other image class; smartCast picks the
		// actual conversion.
		if (isInstanceOfImageClass(clazz) && isInstanceOfImageClass(candidate)) {
			return true;
		}

		// A File can become any image type because smartCast first loads it as an ImageIcon.
		if (isInstanceOfImageClass(clazz) && File.class.isAssignableFrom(candidate)) {
			return true;
		}

		return false;
	}

	public static boolean isInstanceOfImageClass(final Class<?> clazz) {

		// The test is by subtype, so a BufferedImage also passes the Image check and an ImageIcon
		// also passes the Icon check.
		if (Image.class.isAssignableFrom(clazz)
				|| ImageIcon.class.isAssignableFrom(clazz)
				|| Icon.class.isAssignableFrom(clazz)
				|| BufferedImage.class.isAssignableFrom(clazz)) {
			return true;
		}

		return false;
	}

	public static <T> T smartCast(
			final Object obj,
			final Class<T> destinationType)
			throws ClassCastException {

		if (obj == null) {
			return null;
		}

		if (destinationType.isAssignableFrom(obj.getClass())) {
			return destinationType.cast(obj);
		}

		// Icon and Object are supertypes of ImageIcon, so those destinations are also served here,
		// before the branches below are reached.
		if (destinationType.isAssignableFrom(ImageIcon.class)) {
			if (obj instanceof Image) {
				return destinationType.cast(ImageUtilities.toImageIcon((Image) obj));
			} else if (obj instanceof Icon) {
				return destinationType.cast(ImageUtilities.toImageIcon((Icon) obj));
			}
		}

		if (destinationType.isAssignableFrom(BufferedImage.class)) {
			if (obj instanceof Image) {
				return destinationType.cast(ImageUtilities.toBufferedImage((Image) obj));
			} else if (obj instanceof ImageIcon) {
				return destinationType.cast(ImageUtilities
						.toBufferedImage(ImageUtilities.toImage((ImageIcon) obj)));
			} else if (obj instanceof Icon) {
				return destinationType.cast(ImageUtilities
						.toBufferedImage(ImageUtilities.toImage((Icon) obj)));
			}
		}

		if (destinationType.isAssignableFrom(Image.class)) {
			if (obj instanceof ImageIcon) {
				return destinationType.cast(ImageUtilities.toImage((ImageIcon) obj));
			} else if (obj instanceof Icon) {
				return destinationType.cast(ImageUtilities.toImage((Icon) obj));
			}
		}

		if (destinationType.isAssignableFrom(Icon.class)) {
			if (obj instanceof Image) {
				return destinationType.cast(ImageUtilities.toIcon((Image) obj));
			} else if (obj instanceof ImageIcon) {
				return destinationType.cast(ImageUtilities.toImageIcon((ImageIcon) obj));
			}
		}

		if (isInstanceOfImageClass(destinationType)) {
			if (obj instanceof File) {
				// ImageIcon reads the file from its path, and the recursive call then converts
				// that ImageIcon to the requested type through the branches above.
				final ImageIcon imageIcon = new ImageIcon(((File) obj).getPath());

				return smartCast(imageIcon, destinationType);
			}
		}

		throw new ClassCastException();
	}
}
