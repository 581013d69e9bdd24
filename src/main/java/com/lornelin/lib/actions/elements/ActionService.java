/*
 * Runs an action: execute maps input plus parameters to a result, outputClass and
 * isValidInputClass describe types, and registered listeners observe executions.
 */
package com.lornelin.lib.actions.elements;

public interface ActionService extends ElementService {	

	public Object execute(Object input, Parameters parameters) throws ActionExecutionException;
	public Class<? extends Object> outputClass(Class<? extends Object> inputClass);
	public boolean isValidInputClass(Class<? extends Object> inputClass);
	
	public void addExecutionListener(ActionExecutionListener listener);
	public void removeExecutionListener(ActionExecutionListener listener);

}
