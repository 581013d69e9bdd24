/*
 * Drives a suffix action's UI through a workflow. Settings made in the UI are saved as parameters
 * and restored into a copy. A run shows the prompt dialog, and an answer typed there becomes the
 * workflow result. A second run is cancelled and ends as a failed workflow.
 */
package com.lornelin.lib.actions;

import static com.lornelin.lib.swing.SwingTests.click;
import static com.lornelin.lib.swing.SwingTests.find;
import static com.lornelin.lib.swing.SwingTests.onEdt;
import static com.lornelin.lib.swing.SwingTests.waitForDialog;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.lib.actions.TestElements.SuffixAction;
import com.lornelin.lib.actions.TestElements.SuffixUI;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.actions.workflow.WorkflowEvent;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class ActionUITest {

	@Test
	void showWhenRunAndPromptGoThroughTheParameters() throws Exception {
		Workflow workflow = new Workflow();
		SuffixAction action = (SuffixAction) WorkflowTest.suffix(workflow, "-old");
		SuffixUI ui = (SuffixUI) action.getUI();
		onEdt(() -> {
			assertEquals("Add a suffix", ui.getPrompt());
			// Ticking the first checkbox found turns on show-when-run, which is saved under the
			// parameter checked below.
			find(ui, JCheckBox.class, c -> true).doClick();
			ui.setPrompt("Which suffix?");
			return null;
		});
		Parameters parameters = action.getParameters();
		assertEquals("true", parameters.getParameter("AbstractActionUI.showWhenRun.activated"));
		// A fresh action given those parameters must restore both UI settings and the suffix.
		SuffixAction copy = new SuffixAction(workflow);
		copy.setParameters(parameters);
		assertTrue(copy.getUI().isShownWhenRun());
		assertEquals("Which suffix?", copy.getUI().getPrompt());
		assertEquals("-old", copy.getParameters().getParameter("suffix"));

		CompletableFuture<WorkflowEvent> end = new CompletableFuture<>();
		workflow.addWorkflowListener(new WorkflowTest.WorkflowAdapter() {
			@Override
			public void workflowEnded(WorkflowEvent e) {
				end.complete(e);
			}
		});
		workflow.execute();
		JDialog prompt = waitForDialog("Which suffix?");
		onEdt(() -> {
			// The field is found by its text "-old", which the prompt fills in from the action's
			// suffix.
			find(prompt, JTextField.class, f -> "-old".equals(f.getText())).setText("-new");
			return null;
		});
		click(prompt, UIManager.getString("OptionPane.okButtonText"));
		assertEquals("-new", end.get(20, TimeUnit.SECONDS).getWorkflowResult());
		// The answer changes only this run's result; the action's stored suffix stays "-old".
		assertEquals("-old", action.getParameters().getParameter("suffix"));

		CompletableFuture<WorkflowEvent> cancelled = new CompletableFuture<>();
		// Clearing the listeners keeps the first run's listener, and its completed future, out of
		// the second run.
		workflow.clearWorkflowListeners();
		workflow.addWorkflowListener(new WorkflowTest.WorkflowAdapter() {
			@Override
			public void workflowEnded(WorkflowEvent e) {
				cancelled.complete(e);
			}
		});
		workflow.execute();
		click(waitForDialog("Which suffix?"), UIManager.getString("OptionPane.cancelButtonText"));
		// After the cancel, a "Workflow stopped" message must be acknowledged. The run then ends
		// with WORKFLOW_FAILED, and the UI is left disabled.
		click(waitForDialog("Workflow stopped"), UIManager.getString("OptionPane.okButtonText"));
		assertEquals(WorkflowEvent.WORKFLOW_FAILED, cancelled.get(20, TimeUnit.SECONDS).getWorkflowStatus());
		assertFalse(ui.isEnabled());
	}
}
