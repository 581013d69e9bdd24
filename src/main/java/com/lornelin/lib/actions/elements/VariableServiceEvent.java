/*
 * Reports a variable change by storing only the old value and old instance name; the new ones are
 * read live from the source service at call time.
 */
package com.lornelin.lib.actions.elements;

import java.util.EventObject;

public class VariableServiceEvent extends EventObject {

	private static final long serialVersionUID = 5967730083046042910L;
	private final Object oldValue;
	private final String oldInstanceName;
	
	/**
	 * Snapshots the current value and name, so old and new match until the service changes again.
	 */
	public VariableServiceEvent(VariableService source) {
		this(source, source.getValue());
	}
	
	public VariableServiceEvent(VariableService source, Object oldValue) {
		this(source, oldValue, source.getInstanceName());
	}
	
	public VariableServiceEvent(VariableService source, Object oldValue, String instanceName) {
		super(source);
		this.oldValue = oldValue;
		this.oldInstanceName = instanceName;
	}
	
	public Object getOldValue() {
		return this.oldValue;
	}
	
	public Object getNewValue() {
		return ((VariableService) getSource()).getValue();
	}

	public String getOldInstanceName() {
		return this.oldInstanceName;
	}
	
	public String getNewInstanceName() {
		return ((VariableService) getSource()).getInstanceName();
	}
	
}
