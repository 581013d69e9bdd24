/*
 * Narrows ElementDescription to actions and adds description keys for input, output, warning texts
 * and buttons, and a default input provider, alongside the keys inherited from ElementDescription.
 */
package com.lornelin.lib.actions.elements;

public interface ActionDescription extends ElementDescription<Action> {

	public static final String DESCRIPTION_INPUT = "description.input";
	public static final String DESCRIPTION_OUTPUT = "description.output";
	public static final String WARNING_SUGGESTED_ACTION = "warning.action";
	public static final String WARNING_CONTINUE_BUTTON = "warning.continue";
	public static final String WARNING_CANCEL_BUTTON = "warning.cancel";
	public static final String WARNING_MESSAGE = "warning.message";
	public static final String DEFAULT_INPUT_PROVIDER = "input.default";

}
