/*
 * Fixes the value type to File, so the combo accepts only File variables, File-content
 * personalized items and File objects.
 */
package com.lornelin.lib.actions.tools.swing;

import com.lornelin.lib.actions.workflow.Workflow;

import java.io.File;

public class JFileComboBox extends AbstractVariableComboBox<File>
{
	private static final long serialVersionUID = 2186569245152803938L;

	public JFileComboBox(Workflow workflow)
    {
        super(workflow);
    }
}
