/*
 * Holds a variable's typed value and instance name, keeps names unique across the workflow's
 * variables ignoring case, and notifies listeners of value and name changes. The constructor
 * always picks the first free generated name. Values pass through SmartCast into valueClass before
 * being stored.
 */
package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.ClassUtilities;
import com.lornelin.lib.actions.elements.InvalidParametersException;
import com.lornelin.lib.actions.elements.InvalidVariableInstanceNameException;
import com.lornelin.lib.actions.elements.InvalidVariableValueException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.elements.Variable;
import com.lornelin.lib.actions.elements.VariableService;
import com.lornelin.lib.actions.elements.VariableServiceEvent;
import com.lornelin.lib.actions.elements.VariableServiceListener;
import com.lornelin.lib.smartcast.SmartCast;

import java.util.Vector;

/**
 *
 * @param <C>
 *            Variable value class
 */
public abstract class AbstractVariableService<C> extends AbstractElementService
		implements VariableService {
	private static String txtNewVariable = Messages
			.getString("AbstractVariableService.newInstance.nameFormat"); //$NON-NLS-1$
	private final Vector<VariableServiceListener> listeners = new Vector<VariableServiceListener>();
	private C value;
	private String instanceName;

	public AbstractVariableService(AbstractVariable variable) {
		super(variable);
		// No clash can occur because newInstanceName already skipped every taken name, and no
		// listener hears the resulting event since none can register before construction ends.
		try {
			this.setInstanceName(newInstanceName());
		} catch (InvalidVariableInstanceNameException e) {
			// never occurs
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object setValue(Object newValue) throws InvalidVariableValueException {
		// The old value is returned either way; if the service is not editable or the class fails
		// isValidValueClass, nothing is stored and no event fires.
		Object oldValue = this.getValue();
		if (isEditable()
				&& this.isValidValueClass(newValue.getClass())) {
			this.value = (C) SmartCast
					.smartCast(newValue, this.valueClass());
			this.fireVariableValueChanges(oldValue);
		}
		return oldValue;
	}

	@Override
	public Class<? extends Object> valueClass() {
		// The first class that ClassUtilities.getClassArguments reports for the runtime subclass
		// is the target of every SmartCast in setValue.
		return ClassUtilities.getClassArguments(this.getClass())[0];
	}

	@Override
	public boolean isValidValueClass(Class<? extends Object> clazz) {
		return SmartCast.isAssignableFrom(this.valueClass(), clazz);
	}

	@Override
	public C getValue() {
		return this.value;
	}

	@Override
	public String getInstanceName() {
		return this.instanceName;
	}

	@Override
	public void setInstanceName(String name)
			throws InvalidVariableInstanceNameException {
		String oldInstanceName = this.instanceName;

		// Only other named variables are compared, so changing just the case of this variable's
		// own name passes; the event fires even when the name is unchanged.
		if (this.getWorkflow() != null) {
			for (Variable v : this.getWorkflow().getVariables()) {
				if (v != this.getParent() && isNamed(v) && v.getService().getInstanceName()
						.equalsIgnoreCase(name)) {
					throw new InvalidVariableInstanceNameException(this, name);
				}
			}
		}

		this.instanceName = name;
		this.fireVariableInstanceNameChanges(oldInstanceName);
	}

	/**
	 * Create a new Variable name complying with current workflow variables
	 * names
	 *
	 * @return a variable name matching given workflow naming constraints
	 */
	protected String newInstanceName() {
		String result = null;
		// Counters 1, 2, 3 and so on are tried in the message format; if the names from 1 and 2
		// are taken in any case, the one from 3 is returned.
		int i = 1;
		while (result == null) {
			result = String.format(txtNewVariable, i);
			for (Variable element : this.getWorkflow().getVariables()) {
				if (!isNamed(element)) {
					continue;
				}
				String varName = element.getService().getInstanceName();
				if (varName != null && varName.equalsIgnoreCase(result)) {
					result = null;
					break;
				}
			}
			i++;
		}
		return result;
	}

	/**
	 * A variable whose service is not built yet, this one's included, has no name yet: asking it
	 * for one would build its service again, without end.
	 */
	private static boolean isNamed(Variable variable) {
		return !(variable instanceof AbstractElement) || ((AbstractElement) variable).hasService();
	}

	public abstract Parameters getParameters();

	public abstract void setParameters(Parameters parameters)
			throws InvalidParametersException;

	// /////////////
	// API for handling VariableService listeners
	// /////////////

	@Override
	public void addVariableServiceListener(VariableServiceListener l) {
		this.listeners.add(l);
	}

	@Override
	public void removeVariableServiceListener(VariableServiceListener l) {
		this.listeners.remove(l);
	}

	public VariableServiceListener[] getVariableListeners() {
		// A fresh array copy, so listeners added or removed during a notification do not disturb
		// the loop in progress.
		return this.listeners
				.toArray(new VariableServiceListener[listeners.size()]);
	}

	public void fireVariableValueChanges(Object oldValue) {
		VariableServiceEvent event = new VariableServiceEvent(this, oldValue);
		for (VariableServiceListener l : getVariableListeners()) {
			l.variableValueChanged(event);
		}
	}

	public void fireVariableInstanceNameChanges(String oldInstanceName) {
		// Name events also carry the current value alongside the old name.
		VariableServiceEvent event = new VariableServiceEvent(this, getValue(),
				oldInstanceName);
		for (VariableServiceListener l : getVariableListeners()) {
			l.variableInstanceNameChanged(event);
		}
	}
}
