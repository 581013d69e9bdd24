/*
 * Accepts only regular files, so isFile rejects both directories and paths that do not exist.
 */
package com.lornelin.lib.file;

import java.io.File;
import java.io.FilenameFilter;

public class FileOnlyFilter extends javax.swing.filechooser.FileFilter implements java.io.FileFilter, FilenameFilter {

	private static final String txtFile = Messages.getString("FileOnlyFilter.description");

	@Override
	public boolean accept(File f) {
		return f.isFile();
	}

	@Override
	public String getDescription() {
		return txtFile;
	}

	@Override
	public boolean accept(File dir, String name) {
		return this.accept(new File(dir, name));
	}

}
