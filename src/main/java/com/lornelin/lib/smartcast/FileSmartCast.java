/*
 * Writes any value that converts to an ImageIcon out to a temporary PNG file when a File (or a
 * supertype of File) is requested; otherwise a value passes only if it is already assignable.
 * SmartCast calls isAssignableFrom to decide whether to hand a conversion to smartCast, which
 * either returns the file or throws ClassCastException.
 */
package com.lornelin.lib.smartcast;

import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.images.ImageUtilities;

import java.io.File;
import java.io.IOException;

import javax.swing.ImageIcon;

public class FileSmartCast {

	private static final String PNG_EXTENSION = "png";
	private static final String TEMP_FILE_PREFIX = "image_file";
	private static final String TEMP_FILE_SUFFIX = ".png";

	public static boolean isAssignableFrom(
			final Class<?> clazz,
			final Class<?> candidate) {

		if (clazz.isAssignableFrom(candidate)) {
			return true;
		}

		// The destination is File or a supertype of it such as Object, so an Image, Icon or
		// BufferedImage candidate is accepted here.
		if (clazz.isAssignableFrom(File.class)) {
			if (ImageSmartCast.isInstanceOfImageClass(candidate)) {
				return true;
			}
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

		if (destinationType.isAssignableFrom(File.class)) {
			if (SmartCast.isAssignableFrom(
					ImageIcon.class,
					obj.getClass())) {

				ImageIcon imageIcon = SmartCast.smartCast(obj, ImageIcon.class);

				try {

					final File temp = File
							.createTempFile(TEMP_FILE_PREFIX, TEMP_FILE_SUFFIX);
					// The temporary file is deleted when the JVM exits normally.
					temp.deleteOnExit();

					ImageUtilities.write(imageIcon, PNG_EXTENSION, temp);

					return destinationType.cast(temp);

				} catch (final IOException e) {
					// The IOException is only printed, and control falls through to the
					// ClassCastException below, so the caller sees a failed cast rather than the
					// I/O error.
					PrintError.print(e, false);
				}
			}
		}

		throw new ClassCastException();
	}
}
