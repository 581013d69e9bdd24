/*
 * Holds a variable's named value: setValue and setInstanceName may reject input by exception,
 * valueClass and isValidValueClass describe types, and listeners hear of value and name changes.
 */
package com.lornelin.lib.actions.elements;

public interface VariableService extends ElementService {

	public Object getValue();
	public Object setValue(Object value) throws InvalidVariableValueException;

	public Class<? extends Object> valueClass();
	public boolean isValidValueClass(Class<? extends Object> valueClass);

	public String getInstanceName();
	public void setInstanceName(String instanceName)
			throws InvalidVariableInstanceNameException;

	public boolean isEditable();
	
	public void addVariableServiceListener(VariableServiceListener listener);
	public void removeVariableServiceListener(VariableServiceListener listener);

}
