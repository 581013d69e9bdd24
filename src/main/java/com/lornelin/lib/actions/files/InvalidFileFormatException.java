/*
 * Reports an unsupported file; the localized message is a format string given the file's name, not
 * its path.
 */
package com.lornelin.lib.actions.files;

import java.io.File;

public class InvalidFileFormatException extends Exception {
	private static final long serialVersionUID = -1464353741733026678L;
	
	private static final String txtFormatNotSupported = Messages.getString("InvalidFileFormatException.errorMessage"); //$NON-NLS-1$
	
	public InvalidFileFormatException(File file) {
		super(String.format(txtFormatNotSupported, file.getName()));
	}
}
