package com.lornelin.lib;

/**
 * 
 * This class represents a Timeout problem.
 * It is not a real exception: throws it in your implementation if you have a 
 * Timeout in your algorithm
 */
public class TimeoutException extends Exception {

	/**
	 * Checked, with no message constructor; callers must declare or catch it.
	 */
	private static final long serialVersionUID = -6930810599881341099L;

}
