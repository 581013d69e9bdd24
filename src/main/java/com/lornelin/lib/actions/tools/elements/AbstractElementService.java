/*
 * Base for element services: each one keeps the element it was built for and reads the workflow
 * and description from it on every call instead of caching them.
 */
package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.actions.elements.ElementDescription;
import com.lornelin.lib.actions.elements.ElementService;
import com.lornelin.lib.actions.workflow.Workflow;

public abstract class AbstractElementService implements ElementService {
	private final AbstractElement element;

	public AbstractElementService(AbstractElement parent) {
		this.element = parent;
	}

	public AbstractElement getParent() {
		return this.element;
	}

	public Workflow getWorkflow() {
		return this.element.getWorkflow();
	}

	public ElementDescription<?> getDescription() {
		return this.element.getDescription();
	}
}
