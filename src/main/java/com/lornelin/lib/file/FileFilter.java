/*
 * Wraps either a Swing chooser filter or a java.io.FileFilter, so that either can be used as all
 * three filter types. Each constructor sets only one of the two fields.
 */
package com.lornelin.lib.file;

import java.io.File;
import java.io.FilenameFilter;

public class FileFilter extends javax.swing.filechooser.FileFilter implements java.io.FileFilter, FilenameFilter {

	private static final String txtFile = Messages.getString("FileFilter.description");

	protected javax.swing.filechooser.FileFilter fileChooserFileFilter;

	protected java.io.FileFilter ioFileFilter;

	public FileFilter(javax.swing.filechooser.FileFilter filter) {
		fileChooserFileFilter = filter;
	}

	public FileFilter(java.io.FileFilter filter) {
		ioFileFilter = filter;
	}

	/** The wrapped Swing filter, or null when a java.io filter is wrapped. */
	public javax.swing.filechooser.FileFilter getFileChooserFileFilter() {
		return fileChooserFileFilter;
	}

	@Override
	public boolean accept(File f) {
		// The Swing filter is tried first. If the wrapped filter was null, every file is rejected.
		if (fileChooserFileFilter != null) {
			return fileChooserFileFilter.accept(f);
		} else if (ioFileFilter != null) {
			return ioFileFilter.accept(f);
		}
		return false;
	}

	@Override
	public String getDescription() {
		// A wrapped java.io filter has no description, so the generic localized text is used
		// instead.
		if (fileChooserFileFilter != null) {
			return fileChooserFileFilter.getDescription();
		}
		return txtFile;

	}

	@Override
	public boolean accept(File dir, String name) {
		return this.accept(new File(dir, name));
	}

}
