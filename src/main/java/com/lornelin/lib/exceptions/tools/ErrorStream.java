/*
 * Tees everything written to standard error into a temporary log file. Constructing the stream
 * opens that file and installs the stream as System.err. Each write first goes to the console
 * stream captured in STD_ERR and then to the file.
 */
package com.lornelin.lib.exceptions.tools;

import java.io.File;
import java.io.IOException;
import java.io.PrintStream;

public class ErrorStream extends PrintStream {

	private static final String ERROR_FILE_PREFIX = "errors_";

	private static final String ERROR_FILE_SUFFIX = ".log";

	private static File errorFile;

	public ErrorStream() throws IOException {
		super(getErrorFile());
		System.setErr(this);
	}

	/**
	 * Captured during class initialization, before any constructor can call setErr, so it keeps
	 * the console stream and the writes below do not loop back into this stream.
	 */
	public static PrintStream STD_ERR = System.err;

	public static File getErrorFile() throws IOException {
		// The file is created lazily, once per JVM, and shared by all later calls; deleteOnExit
		// removes it when the JVM exits normally.
		if (errorFile == null) {
			errorFile = File.createTempFile(ERROR_FILE_PREFIX, ERROR_FILE_SUFFIX);
			errorFile.createNewFile();
			errorFile.deleteOnExit();
		}

		return errorFile;
	}

	@Override
	public void write(byte[] buf, int off, int len) {
		STD_ERR.write(buf, off, len);
		super.write(buf, off, len);
	}

	@Override
	public void write(int b) {
		STD_ERR.write(b);
		super.write(b);
	}

}
