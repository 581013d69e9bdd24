/*
 * An AbstractVariableComboBox holding plain Object values, with the workflow handed to its
 * superclass.
 */
package com.lornelin.lib.actions.tools.swing;

import com.lornelin.lib.actions.workflow.Workflow;

public class JVComboBox extends AbstractVariableComboBox<Object>{

	private static final long serialVersionUID = -5018388314186896602L;

	public JVComboBox(Workflow workflow) {
		super(workflow);
	}

}
