package com.lornelin.lib.actions.tools.swing;

import com.lornelin.lib.actions.workflow.Workflow;

import java.awt.Image;

/**
 * Variable combo box whose fixed items and variable values are images.
 */
public class JImageComboBox extends AbstractVariableComboBox<Image> {

	private static final long serialVersionUID = -2234899652788780998L;

	/**
	 * Default constructor.
	 * @param workflow The current workflow. May be <code>null</code>.
	 */
	public JImageComboBox(final Workflow workflow) {
		super(workflow);
	}

}
