package com.lornelin.lib.file.formats;

import com.lornelin.lib.file.MimeFile;

import java.io.File;
import java.io.IOException;
import java.net.URI;

/**
 * File of a known format whose content can be read as an object, and written from one.
 * 
 * @param <T> the type of the content
 */
public abstract class AbstractContentFile<T> extends MimeFile {

	private static final long serialVersionUID = -1856366398405718539L;

	public AbstractContentFile(String pathname) {
		super(pathname);
	}

	public AbstractContentFile(File file) {
		// Only the path of the given file is kept; a null file throws NullPointerException here.
		super(file.getPath());
	}

	public AbstractContentFile(URI uri) {
		super(uri);
	}

	public AbstractContentFile(File parent, String child) {
		super(parent, child);
	}

	public AbstractContentFile(String parent, String child) {
		super(parent, child);
	}

	/**
	 * Reads the content of the file.
	 */
	public abstract T getContent() throws IOException;

	/**
	 * Writes the content into the file.
	 */
	public abstract void parse(T content) throws IOException;
}
