/*
 * Treats this path as a zip archive whose content is an array of files: getContent extracts it and
 * parse builds it, both through ZipUtilities. The two directions report failure differently:
 * extraction hands any exception to PrintError and returns null, while zipping passes IOException
 * to the caller.
 */
package com.lornelin.lib.file.formats;

import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.file.MimeType;
import com.lornelin.lib.file.formats.zip.ZipUtilities;

import java.io.File;
import java.io.IOException;
import java.net.URI;

public class ZipFile extends AbstractContentFile<File[]> {

	private static final long serialVersionUID = 1462613407534256149L;

	public static String MIME_DESCRIPTION = Messages.getString("ZipFile.description"); //$NON-NLS-1$
	public static String MIME_EXTENSION = "zip"; //$NON-NLS-1$
	/**
	 * Read on every getMimeType and getStaticMimeType call, so both report the same values, each
	 * time in a new MimeType.
	 */
	public static String MIME_TYPE = "multipart/x-zip"; //$NON-NLS-1$

	public ZipFile(String pathname) {
		super(pathname);
	}

	public ZipFile(File file) {
		super(file);
	}

	public ZipFile(URI uri) {
		super(uri);
	}

	public ZipFile(File parent, String child) {
		super(parent, child);
	}

	public ZipFile(String parent, String child) {
		super(parent, child);
	}

	@Override
	public File[] getContent() {
		try {
			return ZipUtilities.unZip(this);
		} catch (Exception e) {
			PrintError.print(e);
		}
		// Reached only when unzipping threw, so callers must handle a null result.
		return null;
	}

	/**
	 * Failures while zipping are thrown to the caller.
	 */
	@Override
	public void parse(File[] content) throws IOException {
		ZipUtilities.zip(content, this);
	}

	@Override
	public MimeType getMimeType() {
		return new MimeType(MIME_TYPE, MIME_EXTENSION, MIME_DESCRIPTION);
	}
	
	public static MimeType getStaticMimeType(){
		return new MimeType(MIME_TYPE, MIME_EXTENSION, MIME_DESCRIPTION);
	}

}
