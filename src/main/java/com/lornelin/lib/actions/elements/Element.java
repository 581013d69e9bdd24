/*
 * Base element contract: a service, a description, and parameters whose setter may reject them.
 */
package com.lornelin.lib.actions.elements;

public interface Element {
	
	public ElementService getService();
	public ElementDescription<?> getDescription();	
	public Parameters getParameters();
	public void setParameters(Parameters parameters) throws InvalidParametersException;

}
