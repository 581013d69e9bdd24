/*
 * Gives a plain File path the actions collection identity: its MIME type accepts the actc and jar
 * extensions, and its constructors only pass the path on to File, adding no reading or writing.
 */
package com.lornelin.lib.actions.files;

import com.lornelin.lib.file.MimeType;

import java.io.File;
import java.net.URI;

public class ActionsCollectionFile extends File {
	private static final long serialVersionUID = -951952804252762400L;
	
	public static String MIME_DESCRIPTION = Messages.getString("ActionsCollectionFile.description"); //$NON-NLS-1$
	
	public static String MIME_EXTENSION_ACTC = "actc"; //$NON-NLS-1$
	public static String MIME_EXTENSION_JAR  = "jar"; //$NON-NLS-1$
	/**
	 * Built once at class load from the two values above, so reassigning either field later leaves
	 * this array unchanged; the deprecated MIME_EXTENSION likewise copies the actc value only
	 * once.
	 */
	public static String[] MIME_EXTENSIONS = {MIME_EXTENSION_ACTC, MIME_EXTENSION_JAR};
	
	public static String MIME_TYPE = "application/x-actions-actc"; //$NON-NLS-1$
	
	public static MimeType getMimeType() {
		return new MimeType(MIME_TYPE, MIME_EXTENSIONS, MIME_DESCRIPTION);
	}
	
	@Deprecated
	public static String MIME_EXTENSION = MIME_EXTENSION_ACTC;
	
	public ActionsCollectionFile(File file) {
		this(file.getPath());
	}
	public ActionsCollectionFile(URI uri) {
		super(uri);
	}
	public ActionsCollectionFile(String parent, String child) {
		super(parent, child);
	}
	public ActionsCollectionFile(File parent, String child) {
		super(parent, child);
	}
	public ActionsCollectionFile(String pathname) {
		super(pathname);
	}

}
