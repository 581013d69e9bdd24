/*
 * Carries one action execution's status, input, parameters, result and failure cause from an
 * ActionService to its listeners. The fields are set once in the constructor, and getAction maps
 * the source service back to the Action that owns it within a given workflow.
 */
package com.lornelin.lib.actions.elements;

import com.lornelin.lib.actions.workflow.Workflow;

import java.util.EventObject;

public class ActionExecutionEvent extends EventObject {

	private static final long serialVersionUID = -8308322715415072078L;
	/**
	 * The status field takes any int; these three are the named values: zero for success, one
	 * while running, minus one for failure.
	 */
	public static final int ACTION_SUCCEED = 0x0;
	public static final int ACTION_IN_PROGRESS = 0x1;
	public static final int ACTION_FAILED = -0x1;

	private final int actionStatus;
	private final Object actionInput;
	private final Parameters actionParameters;
	private final Object actionResult;
	private final Throwable actionException;
	
	public ActionExecutionEvent(ActionService source) {
		this(source, ACTION_SUCCEED);
	}

	public ActionExecutionEvent(ActionService source, int status) {
		this(source, status, null, null, null);

	}
		
	public ActionExecutionEvent(ActionService source, Object input, Parameters parameters) {
		this(source, ACTION_SUCCEED, input, parameters, null);
	}
	
	public ActionExecutionEvent(ActionService source, int status, Object input, Parameters parameters, Object result) {
		this(source, status, input, parameters, result, null);
	}
	
	/**
	 * Every other constructor delegates here, so fields they omit are null and the status defaults
	 * to ACTION_SUCCEED when not given.
	 */
	public ActionExecutionEvent(ActionService source, int status, Object input, Parameters parameters, Object result, Throwable e) {
		super(source);
		
		this.actionStatus = status;
		this.actionInput = input;
		this.actionParameters = parameters;
		this.actionResult = result;
		this.actionException = e;
	}

	/**
	 * Returns null when the source is not an ActionService; the constructors only accept
	 * ActionService sources.
	 */
	public ActionService getActionService() {
		if(getSource() instanceof ActionService) {
			return (ActionService) getSource();
		}
		return null;
	}
	
	/**
	 * Scans the workflow's actions in getActions order and returns the first whose service equals
	 * this event's source, or null when none matches; if two actions have equal services, the
	 * earlier one wins.
	 */
	public Action getAction(Workflow withinWorkflow) {
		for(Action action : withinWorkflow.getActions()) {
			if(action.getService().equals(getActionService())) {
				return action;
			}
		}
		return null;
	}
	
	public int getStatus() {
		return this.actionStatus;
	}
	
	public Object getInputObject() {
		return this.actionInput;
	}
	
	public Parameters getExecutionParameters() {
		return this.actionParameters;
	}
	
	public Object getOutputObject() {
		return this.actionResult;
	}
	
	public Throwable getException() {
		return this.actionException;
	}
	
}
