package com.lornelin.lib.swing;

import com.lornelin.lib.images.ImageUtilities;

/**
 * A file chooser of files only, showing the images in the formats that can be read.
 */
public class JImageFileChooser extends JXFileChooser {

	private static final long serialVersionUID = -4545339870221062376L;

	public JImageFileChooser() {
		super();
		setFileSelectionMode(FILES_ONLY);
		// Only the readable image formats are offered; there is no all-files filter.
		setAcceptAllFileFilterUsed(false);
		setFileFilter(ImageUtilities.getReaderFormatMimeType().getFileFilter());
	}
}
