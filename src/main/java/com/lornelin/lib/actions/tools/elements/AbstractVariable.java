/*
 * Variable element whose parameter reads and writes go straight to its service, which the parent
 * element builds lazily on first request from the class named in the description; no cell editor
 * or renderer is supplied.
 */
package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.actions.elements.InvalidParametersException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.elements.Variable;
import com.lornelin.lib.actions.elements.VariableDescription;
import com.lornelin.lib.actions.workflow.Workflow;

import java.io.IOException;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Base class of workflow variables. Parameters are delegated to the
 * variable's {@link AbstractVariableService}.
 */

public class AbstractVariable extends AbstractElement implements Variable {
	public AbstractVariable(Workflow workflow) throws IOException {
		super(workflow);
	}

	/**
	 * The cast throws ClassCastException unless the described service class extends
	 * AbstractVariableService.
	 */
	@Override
	public AbstractVariableService<?> getService() {
		return (AbstractVariableService<?>) super.getService();
	}

	@Override
	public VariableDescription getDescription() {
		return (VariableDescription) super.getDescription();
	}

	@Override
	public Parameters getParameters() {
		return this.getService().getParameters();
	}

	@Override
	public void setParameters(Parameters parameters)
			throws InvalidParametersException {
		this.getService().setParameters(parameters);
	}

	/**
	 * Both getEditor and getRenderer return null here; subclasses override them to supply table
	 * cell components.
	 */
	@Override
	public TableCellEditor getEditor() {
		return null;
	}

	@Override
	public TableCellRenderer getRenderer() {
		return null;
	}
}
