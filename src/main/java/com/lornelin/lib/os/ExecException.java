/*
 * Carries the exit value and the error output of a failed command; the error output is also the
 * exception message.
 */
package com.lornelin.lib.os;

/**
 * A command that ended with a non-zero exit value.
 */
public class ExecException extends Exception {

	private static final long serialVersionUID = -2279373826637516592L;

	private final int exitValue;

	private final String errorOutput;

	/**
	 * The exit value is stored as given and is not checked here.
	 */
	public ExecException(int exitValue, String errorOutput) {
		super(errorOutput);
		this.exitValue = exitValue;
		this.errorOutput = errorOutput;
	}

	public int getExitValue() {
		return exitValue;
	}

	public String getErrorOutput() {
		return errorOutput;
	}
}
