/*
 * Immutable snapshot of an AbstractActionUI's 'shown when run' flag and prompt text at the moment
 * the event is fired, with that UI as source.
 */
package com.lornelin.lib.actions.tools.elements;

import java.util.EventObject;

public class ActionUIEvent extends EventObject {
	private static final long serialVersionUID = -7799946070161239058L;

	private final boolean showWhenRun;
	private final String prompt;

	public ActionUIEvent(AbstractActionUI source, boolean showWhenRun,
			String prompt) {
		super(source);
		this.showWhenRun = showWhenRun;
		this.prompt = prompt;
	}

	public boolean isShownWhenRun() {
		return this.showWhenRun;
	}

	public String getPrompt() {
		return prompt;
	}
}
