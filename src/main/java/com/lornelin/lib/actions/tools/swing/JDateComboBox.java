/*
 * Fixes the value type to Date, so the combo accepts only Date variables, Date-content
 * personalized items and Date objects.
 */
package com.lornelin.lib.actions.tools.swing;

import com.lornelin.lib.actions.workflow.Workflow;

import java.util.Date;

public class JDateComboBox extends AbstractVariableComboBox<Date>
{
	private static final long serialVersionUID = 2186569245152803938L;

	public JDateComboBox(Workflow workflow)
    {
        super(workflow);
    }
}
