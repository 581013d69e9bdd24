/*
 * Names an executable workflow archive: it reads and writes exactly as ActionsWorkflowFile does
 * and differs only in its wexe MIME constants. getStaticMimeType hides the parent's static method,
 * but the instance getMimeType is inherited, so it still reports the wkfl type.
 */
package com.lornelin.lib.actions.files;

import com.lornelin.lib.file.MimeType;

import java.io.File;
import java.net.URI;

public class ActionsExecutableFile extends ActionsWorkflowFile {
	private static final long serialVersionUID = -673637656653046504L;
	
	public static final String MIME_DESCRIPTION = Messages.getString("ActionsExecutableFile.description"); //$NON-NLS-1$
	
	public static final String MIME_EXTENSION = "wexe"; //$NON-NLS-1$
	
	public static final String MIME_TYPE = "application/x-actions-wexe"; //$NON-NLS-1$
	
	public static MimeType getStaticMimeType() {
		return new MimeType(MIME_TYPE, MIME_EXTENSION, MIME_DESCRIPTION);
	}
	
	public ActionsExecutableFile(File file) {
		super(file);
	}
	public ActionsExecutableFile(URI uri) {
		super(uri);
	}
	public ActionsExecutableFile(String parent, String child) {
		super(parent, child);
	}
	public ActionsExecutableFile(File parent, String child) {
		super(parent, child);
	}
	public ActionsExecutableFile(String pathname) {
		super(pathname);
	}
	
}
