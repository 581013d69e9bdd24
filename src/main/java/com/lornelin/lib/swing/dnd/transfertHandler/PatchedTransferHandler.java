package com.lornelin.lib.swing.dnd.transfertHandler;

import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.swing.dnd.transferable.FileTransferable;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.net.URI;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * A TransferHandler whose subclasses see dropped files as a file list, also where the desktop
 * offers them only as a "text/uri-list" string, as X11 desktops do.
 */
public class PatchedTransferHandler extends TransferHandler {

	private static final long serialVersionUID = 8329489404962893010L;

	/** Files given as a list of URIs, one a line. */
	private static DataFlavor uriListFlavor;

	static {
		try {
			// The representation class String makes getTransferData return the whole URI list as
			// one string.
			uriListFlavor = new DataFlavor("text/uri-list;class=java.lang.String");
		} catch (ClassNotFoundException e) {
			PrintError.print(e, false);
		}
	}

	public PatchedTransferHandler() {
		super();
	}

	/**
	 * The data is not read before the drop: files offered as URIs add the file list flavor.
	 */
	@Override
	public boolean canImport(TransferSupport support) {
		// Copied into a Vector because the list from Arrays.asList cannot grow.
		final Vector<DataFlavor> flavors = new Vector<DataFlavor>(Arrays.asList(support.getDataFlavors()));
		if (flavors.contains(uriListFlavor) && !flavors.contains(DataFlavor.javaFileListFlavor)) {
			flavors.add(DataFlavor.javaFileListFlavor);
		}
		// Delegates to the two-argument canImport, so subclasses that override that form see the
		// added file list flavor.
		return canImport((JComponent) support.getComponent(), flavors.toArray(new DataFlavor[flavors.size()]));
	}

	@Override
	public boolean importData(TransferSupport support) {
		// Subclasses receive, through the two-argument importData, a transferable that offers the
		// file list flavor whenever it can be built.
		return importData((JComponent) support.getComponent(), patch(support.getTransferable()));
	}

	/**
	 * @return the transferable, or its files as a file list when it offers them only as URIs
	 */
	private static Transferable patch(Transferable transferable) {
		if (transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor) || !transferable.isDataFlavorSupported(uriListFlavor)) {
			return transferable;
		}
		final Vector<File> files = new Vector<File>();
		try {
			// Lines are split on LF or CRLF. Only lines that start with "file:" are kept, so lines
			// of other schemes or other content are dropped.
			for (String line : ((String) transferable.getTransferData(uriListFlavor)).split("\r?\n")) {
				if (line.startsWith("file:")) {
					// The line is trimmed before parsing. A bad URI, or one that File cannot take,
					// abandons the whole list, and the transferable is then returned unchanged.
					files.add(new File(new URI(line.trim())));
				}
			}
		} catch (Exception e) {
			PrintError.print(e, false);
			return transferable;
		}
		// This may be an empty list when no line names a file.
		return new FileTransferable(files.toArray(new File[files.size()]));
	}
}
