package com.lornelin.lib.actions.elements;

/**
 * The execution of an action failed, or the user stopped it.
 */
public class ActionExecutionException extends Exception {

	private static final long serialVersionUID = 2651328915127637282L;

	/**
	 * For a failure or a stop that has no underlying exception.
	 */
	public ActionExecutionException(String message) {
		super(message);
	}

	public ActionExecutionException(Throwable cause) {
		super(cause);
	}
}
