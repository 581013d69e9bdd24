/*
 * Base for variables whose value is produced while a workflow runs rather than entered by the
 * user. They are not editable, expose no parameters, editor or renderer, and ignore value and
 * parameter assignment. Unless a subclass overrides isEditable, SimpleVariable.setValue and the
 * end-of-workflow reset never reach setVariableValue.
 */
package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.actions.elements.InvalidParametersException;
import com.lornelin.lib.actions.elements.InvalidVariableValueException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.workflow.Workflow;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public abstract class RuntimeVariable<C> extends SimpleVariable<C> {

	public RuntimeVariable(Workflow workflow) {
		super(workflow);
	}

	@Override
	public void setVariableValue(C newValue) throws InvalidVariableValueException {
	}

	@Override
	public final Parameters getParameters() {
		return null;
	}

	@Override
	public final void setParameters(Parameters parameters) throws InvalidParametersException {
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public TableCellEditor getEditor() {
		return null;
	}

	@Override
	public TableCellRenderer getRenderer() {
		return null;
	}
}
