/*
 * Callbacks for the start and the end of an action execution, each allowed to throw
 * ActionExecutionException.
 */
package com.lornelin.lib.actions.elements;

import java.util.EventListener;

public interface ActionExecutionListener extends EventListener {

	public abstract void actionExecutionStarted(ActionExecutionEvent ev) throws ActionExecutionException;
	public abstract void actionExecutionEnded(ActionExecutionEvent ev) throws ActionExecutionException;

}
