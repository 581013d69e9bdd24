package com.lornelin.lib.swing.dnd.transferable;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.util.Arrays;

/**
 * Files offered as a file list, for a drag or the clipboard.
 */
public class FileTransferable implements Transferable {

	private final File[] files;

	public FileTransferable(File[] files) {
		// The array is kept as given, not copied. Later changes to it show in the transferred
		// list.
		this.files = files;
	}

	public DataFlavor[] getTransferDataFlavors() {
		// A new array on every call, so a caller cannot alter the flavors of this object.
		return new DataFlavor[] { DataFlavor.javaFileListFlavor };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return DataFlavor.javaFileListFlavor.equals(flavor);
	}

	/**
	 * @return the files, as a java.util.List
	 */
	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		// Arrays.asList gives a fixed-size view over the array. The receiver cannot add or remove
		// files.
		return Arrays.asList(files);
	}
}
