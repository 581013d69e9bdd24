/*
 * Accepts files by extension, compared without regard to case, and can serve as a Swing chooser
 * filter or a java.io filter. Directories and files are switched on or off separately. One
 * accepted extension is kept as the main extension.
 */
package com.lornelin.lib.file;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Vector;

public class ExtensionFileFilter extends javax.swing.filechooser.FileFilter implements java.io.FileFilter, FilenameFilter {

	private static final String defaultDescription = Messages.getString("ExtensionFileFilter.defaultDescription");
	/**
	 * Entries are stored lowercased. Duplicates are not checked, and Vector.remove drops only the
	 * first match.
	 */
	private final Vector<String> acceptedExtension = new Vector<String>();
	private String description = defaultDescription;
	private boolean acceptDirectories = true;
	private boolean acceptFiles = true;
	private String mainExtension = null;

	public ExtensionFileFilter() {
	}

	public ExtensionFileFilter(String extension) {
		this();
		this.addAcceptedExtension(extension);
	}

	public ExtensionFileFilter(String[] extensions) {
		this();
		for (String extension : extensions) {
			this.addAcceptedExtension(extension);
		}
	}

	/**
	 * The first extension added becomes the main one. setMainExtension then finds it already
	 * accepted, so it is not added twice.
	 */
	public void addAcceptedExtension(String extension) {
		this.acceptedExtension.add(extension.toLowerCase());
		if (mainExtension == null) {
			setMainExtension(extension.toLowerCase());
		}
	}

	/**
	 * If the removed extension was the main one, the first remaining entry takes its place. If
	 * none remain, the main extension is cleared.
	 */
	public void removeAcceptedExtension(String extension) {
		this.acceptedExtension.remove(extension.toLowerCase());
		if (extension.toLowerCase().equals(this.getMainExtension())) {
			if (this.acceptedExtension.size() > 0) {
				this.setMainExtension(this.acceptedExtension.get(0));
			} else {
				// no extension left: clear the main extension
				this.mainExtension = null;
			}
		}
	}

	/**
	 * The extension must not be null, because it is lowercased before the lookup.
	 */
	public boolean acceptExtension(String extension) {
		return this.acceptedExtension.contains(extension.toLowerCase());
	}

	public String[] getAcceptedExtensions() {
		return this.acceptedExtension.toArray(new String[this.acceptedExtension.size()]);
	}

	public void addAcceptedMimeType(MimeType mimeType) {
		for (String extension : mimeType.getExtensions()) {
			this.addAcceptedExtension(extension);
		}
	}

	public void removeAcceptedMimeType(MimeType mimeType) {
		for (String extension : mimeType.getExtensions()) {
			this.removeAcceptedExtension(extension);
		}
	}

	/**
	 * The extension is added first if needed. For example, calling setMainExtension("PNG") on an
	 * empty filter adds "png" and sets the main extension to "png".
	 */
	public void setMainExtension(String extension) {
		if (!this.acceptExtension(extension)) {
			this.addAcceptedExtension(extension);
		}
		this.mainExtension = extension.toLowerCase();
	}

	public String getMainExtension() {
		if (this.mainExtension != null) {
			return this.mainExtension;
		}
		if (this.acceptedExtension.size() > 0) {
			return this.acceptedExtension.get(0);
		}
		return null;
	}

	public void setAcceptDirectories(boolean accept) {
		this.acceptDirectories = accept;
	}

	public boolean acceptDirectories() {
		return this.acceptDirectories;
	}

	public void setAcceptFiles(boolean accept) {
		this.acceptFiles = accept;
	}

	public boolean acceptFiles() {
		return this.acceptFiles;
	}

	@Override
	public boolean accept(File pathname) {
		// A directory is judged only by the directory flag, whatever its name.
		if (pathname.isDirectory()) {
			return this.acceptDirectories();
		}

		if (!this.acceptFiles()) {
			return false;
		}

		// The extension that FileUtilities reports is matched case-insensitively against the
		// accepted list.
		String extension = FileUtilities.getExtension(pathname);
		return this.acceptExtension(extension);
	}

	@Override
	public boolean accept(File dir, String name) {
		return this.accept(new File(dir, name));
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String getDescription() {
		return this.description;
	}

}
