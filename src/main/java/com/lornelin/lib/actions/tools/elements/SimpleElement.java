/*
 * Common base for workflow elements: it keeps the owning workflow and acts as its own service
 * object. Its description is rebuilt on every call from the resource bundle tied to the concrete
 * class. The description is null when that lookup fails with an I/O error or the bundle's type is
 * neither action nor variable.
 */
package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.actions.elements.Element;
import com.lornelin.lib.actions.elements.ElementDescription;
import com.lornelin.lib.actions.elements.ElementService;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.exceptions.tools.PrintError;

import java.io.IOException;

public abstract class SimpleElement implements Element, ElementService {
	
	private final Workflow	workflow;

	public SimpleElement(Workflow workflow) {
		this.workflow = workflow;
	}

	@Override
	public ElementDescription<?> getDescription() {
		try {
			return ResourceBundleElementDescription.getElementDescription(this.getClass());
		} catch (IOException e) {
			PrintError.print(e);
			return null;
		}
	}

	@Override
	public ElementService getService() {
		return this;
	}

	public Workflow getWorkflow() {
		return workflow;
	}
}
