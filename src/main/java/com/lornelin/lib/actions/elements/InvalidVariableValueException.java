/*
 * Signals that a variable service refused a value, keeping both, with a localized message naming
 * the variable instance and the value.
 */
package com.lornelin.lib.actions.elements;

public class InvalidVariableValueException extends Exception {

	private static final long serialVersionUID = -1867514656467084539L;
	private static final String txtExceptionMessage = Messages.getString("InvalidVariableValueException.invalidValue"); //$NON-NLS-1$
	
	private VariableService service;
	private Object value;
	
	public InvalidVariableValueException(VariableService service, Object value) {
		// Both service and value are dereferenced here, so each must be non-null or construction
		// throws NullPointerException.
		super(String.format(txtExceptionMessage, service.getInstanceName(), value.toString()));
		setVariableService(service);
		setValue(value);
	}
	
	protected void setVariableService(VariableService service) {
		this.service = service;
	}
	
	public VariableService getVariableService() {
		return this.service;
	}
	
	protected void setValue(Object value) {
		this.value = value;
	}
	
	public Object getValue() {
		return this.value;
	}
	
}
