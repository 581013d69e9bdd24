/*
 * Carries the files a user selected, with the event's source, to file-selection listeners.
 */
package com.lornelin.lib.event;

import java.io.File;
import java.util.EventObject;

/**
 * The files that a user has selected.
 */
public class FilesSelectionEvent extends EventObject {

	private static final long serialVersionUID = -4390434402458713806L;

	private final File[] files;

	public FilesSelectionEvent(Object source, File[] files) {
		super(source);
		// Stored as given; getFiles returns that same array.
		this.files = files;
	}

	public File[] getFiles() {
		return files;
	}
}
