/*
 * Base for typed workflow variables. The value type is the class's generic argument; values are
 * converted through SmartCast and stored by the subclass's setVariableValue; listeners hear of
 * value and name changes. Each instance receives a name at construction, built from a message
 * format and the description's title, that differs, ignoring case, from the other variable names
 * in its workflow. A registered workflow listener remembers the value when the workflow starts
 * and, for editable variables, restores it when the workflow ends.
 */
package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.ClassUtilities;
import com.lornelin.lib.actions.elements.InvalidVariableInstanceNameException;
import com.lornelin.lib.actions.elements.InvalidVariableValueException;
import com.lornelin.lib.actions.elements.Variable;
import com.lornelin.lib.actions.elements.VariableDescription;
import com.lornelin.lib.actions.elements.VariableService;
import com.lornelin.lib.actions.elements.VariableServiceEvent;
import com.lornelin.lib.actions.elements.VariableServiceListener;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.actions.workflow.WorkflowEvent;
import com.lornelin.lib.actions.workflow.WorkflowListener;
import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.smartcast.SmartCast;

import java.util.Vector;

public abstract class SimpleVariable<C> extends SimpleElement implements
		Variable, VariableService {

	private static String	txtNewVariable;

	static {
		// Read once per class load. newInstanceName formats it with the description title and a
		// counter.
		txtNewVariable = Messages.getString("SimpleVariable.newInstance.nameFormat");
	}
	private final Vector<VariableServiceListener>	listeners;
	private String									instanceName;

	public SimpleVariable(Workflow workflow) {
		super(workflow);
		// Needs a non-null workflow to register the listener. The generated name is applied
		// afterwards; if setInstanceName rejects it, the exception is ignored and instanceName
		// stays null.
		workflow.addWorkflowListener(new VariableWorkflowListener());
		listeners = new Vector<VariableServiceListener>();
		try {
			setInstanceName(newInstanceName());
		} catch (InvalidVariableInstanceNameException e) {
		}
	}

	@Override
	public VariableService getService() {
		return (VariableService) super.getService();
	}

	public abstract void setVariableValue(C value)
			throws InvalidVariableValueException;

	@Override
	public Object setValue(Object newValue)
			throws InvalidVariableValueException {
		// Always returns the previous value. A non-editable variable, or a value whose class
		// isValidValueClass rejects, is ignored without an exception or event.
		Object oldValue = getValue();
		if (isEditable()) {
			// null bypasses the class check and is passed straight to setVariableValue.
			if (newValue == null) {
				setVariableValue(null);
				fireVariableValueChanges(oldValue);
			} else if (isValidValueClass(newValue.getClass())) {
				setVariableValue((C) SmartCast.smartCast(newValue, valueClass()));
				fireVariableValueChanges(oldValue);
			}
		}
		return oldValue;
	}

	@Override
	public Class<? extends Object> valueClass() {
		return ClassUtilities.getClassArguments(this.getClass())[0];
	}

	@Override
	public boolean isValidValueClass(Class<? extends Object> clazz) {
		// When the value type is not Void and either side is Object, any class is accepted. A
		// Variable<Object> takes anything, and any non-Void variable takes a value typed as
		// Object, leaving the conversion to SmartCast.
		if (!this.valueClass().equals(Void.class)
				&& (this.valueClass().equals(Object.class) || clazz.equals(Object.class))) {
			return true;
		}
		// Otherwise Void is refused, and SmartCast.isAssignableFrom decides, as in
		// SimpleAction.isValidInputClass.
		if (clazz.equals(Void.class)) {
			return false;
		} else if (SmartCast.isAssignableFrom(valueClass(), clazz)) {
			return true;
		}
		return false;
	}

	@Override
	public String getInstanceName() {
		return instanceName;
	}

	@Override
	public void setInstanceName(String name)
			throws InvalidVariableInstanceNameException {
		String oldInstanceName = this.instanceName;
		// Without a workflow, any name is accepted. Otherwise a name equal, ignoring case, to
		// another variable's name throws before anything changes, so "Counter" clashes with
		// "counter". The variable itself is skipped by identity.
		if (getWorkflow() != null) {
			for (Variable v : getWorkflow().getVariables()) {
				if (v != this) {
					if (v.getService().getInstanceName().equalsIgnoreCase(name)) {
						throw new InvalidVariableInstanceNameException(this, name);
					}
				}
			}
		}
		this.instanceName = name;
		fireVariableInstanceNameChanges(oldInstanceName);
	}

	/**
	 * Tries counters 1, 2, 3 and so on until the formatted name matches no existing name, ignoring
	 * case. If the names for 1 and 2 are taken, the result uses 3. Variables without a name are
	 * skipped in the comparison.
	 */
	protected String newInstanceName() {
		String result = null;
		String variableType = getDescription().getDescription(VariableDescription.DESCRIPTION_TITLE);
		for (int i = 1; result == null; i++) {
			result = String.format(txtNewVariable, variableType, i);
			for (Variable element : getWorkflow().getVariables()) {
				String varName = element.getService().getInstanceName();
				if (varName != null && varName.equalsIgnoreCase(result)) {
					result = null;
					break;
				}
			}
		}
		return result;
	}

	@Override
	public VariableDescription getDescription() {
		return (VariableDescription) super.getDescription();
	}

	@Override
	public void addVariableServiceListener(VariableServiceListener l) {
		this.listeners.add(l);
	}

	@Override
	public void removeVariableServiceListener(VariableServiceListener l) {
		this.listeners.remove(l);
	}

	/**
	 * Listeners are fired from this array copy, so they may register or unregister during a
	 * callback.
	 */
	public VariableServiceListener[] getVariableListeners() {
		return listeners.toArray(new VariableServiceListener[listeners.size()]);
	}

	public void fireVariableValueChanges(Object oldValue) {
		VariableServiceEvent event = new VariableServiceEvent(this, oldValue);
		for (VariableServiceListener l : getVariableListeners()) {
			l.variableValueChanged(event);
		}
	}

	public void fireVariableInstanceNameChanges(String oldInstanceName) {
		// The name-change event carries the current value and the previous name.
		VariableServiceEvent event = new VariableServiceEvent(this, getValue(), oldInstanceName);
		for (VariableServiceListener l : getVariableListeners()) {
			l.variableInstanceNameChanged(event);
		}
	}

	/**
	 * Brings the variable's value back after each workflow run; only the start and end callbacks
	 * do anything.
	 */
	private class VariableWorkflowListener implements WorkflowListener {

		/**
		 * Holds the value captured at the most recent start. It is null until a workflow starts,
		 * so an end event before any start resets an editable variable to null.
		 */
		private Object	initialValue;

		public VariableWorkflowListener() {
		}

				@Override
		public void workflowAskedForInterruption(WorkflowEvent e) {

		}

				@Override
		public void workflowAskedForSuspension(WorkflowEvent e) {

		}

				@Override
		public void workflowEnded(WorkflowEvent e) {
			// A failed restore is printed and not rethrown to whatever code delivered the workflow
			// event.
			if (SimpleVariable.this.isEditable()) {
				try {
					SimpleVariable.this.setValue(initialValue);
				} catch (InvalidVariableValueException e1) {
					PrintError.print(e1);
				}
			}
		}

				@Override
		public void workflowResumed(WorkflowEvent e) {

		}

				@Override
		public void workflowStarted(WorkflowEvent e) {
			// Captured for every variable, editable or not; only the end callback checks
			// isEditable.
			initialValue = SimpleVariable.this.getValue();
		}

				@Override
		public void workflowSuspended(WorkflowEvent e) {

		}
	}
}
