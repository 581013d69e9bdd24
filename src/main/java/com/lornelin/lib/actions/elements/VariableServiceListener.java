package com.lornelin.lib.actions.elements;

import java.util.EventListener;

/**
 * Separate callbacks for a change of a variable's value and of its instance name.
 */
public interface VariableServiceListener extends EventListener {

	public void variableValueChanged(VariableServiceEvent ev);
	public void variableInstanceNameChanged(VariableServiceEvent ev);

}
