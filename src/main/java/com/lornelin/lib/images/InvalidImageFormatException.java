/*
 * Checked exception for data no image reader could decode, whose localised message names the file
 * when one is given.
 */
package com.lornelin.lib.images;

import java.io.File;

public class InvalidImageFormatException extends Exception
{
	private static final long serialVersionUID = -1464353741733026678L;

	private static final String txtFileIncorrectFormat = Messages.getString("InvalidImageFormatException.invalidFormat"); //$NON-NLS-1$
	private static final String formatFileIncorrectFormat = Messages.getString("InvalidImageFormatException.invalidFormat.file"); //$NON-NLS-1$
	
	public InvalidImageFormatException()
	{
		super(txtFileIncorrectFormat);
	}
	
	public InvalidImageFormatException(File file)
	{
		// Only the file's name, without its directory, fills the localised format string.
		super(String.format(formatFileIncorrectFormat, file.getName()));
	}
}
