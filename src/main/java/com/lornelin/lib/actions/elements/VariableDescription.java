/*
 * Variable descriptions, adding a content key to the inherited description keys.
 */
package com.lornelin.lib.actions.elements;

public interface VariableDescription extends ElementDescription<Variable> {

	public static final String DESCRIPTION_CONTENT =  "description.content";
	
}
