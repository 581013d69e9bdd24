/*
 * Signals that a variable service refused an instance name; it keeps the service and the name and
 * puts the name into a localized message.
 */
package com.lornelin.lib.actions.elements;

public class InvalidVariableInstanceNameException extends Exception {

	private static final long serialVersionUID = -1867514656467084539L;
	/**
	 * Loaded once with the class; if the key is missing, Messages returns the key wrapped in
	 * exclamation marks.
	 */
	private static final String txtExceptionMessage = Messages.getString("InvalidVariableInstanceNameException.invalidName"); //$NON-NLS-1$
	
	private VariableService service;
	private String instanceName;
	
	public InvalidVariableInstanceNameException(VariableService service, String instanceName) {
		super(String.format(txtExceptionMessage, instanceName));
		setVariableService(service);
		setInstanceName(instanceName);
	}
	
	protected void setVariableService(VariableService service) {
		this.service = service;
	}
	
	public VariableService getVariableService() {
		return this.service;
	}
	
	protected void setInstanceName(String instanceName) {
		this.instanceName = instanceName;
	}
	
	public String getInstanceName() {
		return this.instanceName;
	}
	
}
