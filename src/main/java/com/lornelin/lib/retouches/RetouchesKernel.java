package com.lornelin.lib.retouches;

import com.lornelin.lib.images.ImageUtilities;
import com.lornelin.lib.images.InvalidImageFormatException;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The images being retouched, in the order they were added, and the current one. Its listeners
 * are told of each change.
 */
public class RetouchesKernel {

	private final Vector<File> files = new Vector<File>();

	private final Vector<BufferedImage> images = new Vector<BufferedImage>();

	private final Vector<ChangeListener> listeners = new Vector<ChangeListener>();

	/**
	 * -1 means no current image; adding an image does not select it.
	 */
	private int selectedIndex = -1;

	public RetouchesKernel() {
		super();
	}

	/**
	 * Appends the image of the file; the file is read by its content, whatever its name.
	 */
	public void addImage(File file) throws IOException, InvalidImageFormatException {
		// The image is read first, so a failed read adds neither image nor file; the two lists
		// keep matching indices.
		images.add(ImageUtilities.read(file));
		files.add(file);
		fireStateChanged();
	}

	/**
	 * Makes that image the current one; an index that is not in the list does nothing.
	 */
	public void setSelectedImage(int index) {
		// An out-of-range index, such as one past the last image, changes nothing and tells no
		// listener.
		if (index >= 0 && index < images.size()) {
			selectedIndex = index;
			fireStateChanged();
		}
	}

	/**
	 * @return the index of the current image, -1 when there is none
	 */
	public int getSelectedIndex() {
		return selectedIndex;
	}

	public int getImagesCount() {
		return images.size();
	}

	public File getImageFile(int index) {
		return files.get(index);
	}

	public BufferedImage getImage(int index) {
		return images.get(index);
	}

	/**
	 * @return the file of the current image, null when there is none
	 */
	public File getSelectedFile() {
		return selectedIndex < 0 ? null : files.get(selectedIndex);
	}

	/**
	 * @return the current image, null when there is none
	 */
	public BufferedImage getSelectedImage() {
		return selectedIndex < 0 ? null : images.get(selectedIndex);
	}

	/**
	 * Turns the current image a quarter clockwise.
	 */
	public void rotateSelectedImage() {
		BufferedImage source = getSelectedImage();
		if (source != null) {
			// Width and height swap: 200x100 becomes 100x200. An alpha channel is kept through
			// ARGB, and anything else becomes RGB.
			BufferedImage rotated = new BufferedImage(source.getHeight(), source.getWidth(),
					source.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
			Graphics2D g = rotated.createGraphics();
			// Translate, then rotate: a source point (x, y) lands at (height - y, x), so the
			// top-left corner goes to the top right.
			g.translate(source.getHeight(), 0);
			g.rotate(Math.PI / 2);
			g.drawImage(source, 0, 0, null);
			g.dispose();
			// Only the image in memory changes; its file stays as it was until saved.
			images.set(selectedIndex, rotated);
			fireStateChanged();
		}
	}

	public void addChangeListener(ChangeListener listener) {
		listeners.add(listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		listeners.remove(listener);
	}

	protected void fireStateChanged() {
		ChangeEvent event = new ChangeEvent(this);
		// Iterating over a copy lets a listener add or remove listeners while being notified.
		for (ChangeListener listener : listeners.toArray(new ChangeListener[listeners.size()])) {
			listener.stateChanged(event);
		}
	}
}
