/*
 * Tests the workflow core: building, moving, removing, cloning and comparing elements; passing
 * each action's output to the next; pausing, stepping, resuming and interrupting runs; and ending
 * a run on a failing action. The nested elements extend the simple base classes, while
 * SuffixAction from TestElements is added through the suffix helper. runAndWait registers a
 * listener for the end event before starting a run and waits on it, and DefinitionEvents turns
 * definition events into strings the tests compare.
 */
package com.lornelin.lib.actions;

import static com.lornelin.lib.swing.SwingTests.click;
import static com.lornelin.lib.swing.SwingTests.onEdt;
import static com.lornelin.lib.swing.SwingTests.waitForDialog;
import static com.lornelin.lib.swing.SwingTests.waitUntil;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.lib.actions.TestElements.FailingAction;
import com.lornelin.lib.actions.TestElements.LengthAction;
import com.lornelin.lib.actions.TestElements.NothingAction;
import com.lornelin.lib.actions.TestElements.SuffixAction;
import com.lornelin.lib.actions.TestElements.SuffixUI;
import com.lornelin.lib.actions.TestElements.TextVariable;
import com.lornelin.lib.actions.elements.Action;
import com.lornelin.lib.actions.elements.ActionExecutionEvent;
import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.elements.ActionExecutionListener;
import com.lornelin.lib.actions.elements.InvalidVariableInstanceNameException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.elements.Variable;
import com.lornelin.lib.actions.tools.elements.RuntimeVariable;
import com.lornelin.lib.actions.tools.elements.SimpleAction;
import com.lornelin.lib.actions.tools.elements.SimpleVariable;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.actions.workflow.WorkflowDefinitionEvent;
import com.lornelin.lib.actions.workflow.WorkflowDefinitionListener;
import com.lornelin.lib.actions.workflow.WorkflowDefinitionMessageNotification;
import com.lornelin.lib.actions.workflow.WorkflowEvent;
import com.lornelin.lib.actions.workflow.WorkflowListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.Vector;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.UIManager;

import org.junit.jupiter.api.Test;

class WorkflowTest {

	/** A simple action that doubles its number. */
	public static class DoubleAction extends SimpleAction<Integer, Integer> {
		public DoubleAction(Workflow workflow) {
			super(workflow);
		}

		@Override
		public Integer execute(Integer value) {
			// A null input gives 0; 5 gives 10.
			return value == null ? 0 : value * 2;
		}

		/**
		 * No parameters and no UI: the action has nothing to set.
		 */
		public Parameters getParameters() {
			return null;
		}

		public void setParameters(Parameters parameters) {
		}

		public java.awt.Component getUI() {
			return null;
		}
	}

	/** A simple variable holding a number. */
	public static class CounterVariable extends SimpleVariable<Integer> {
		/**
		 * Holds the value setVariableValue receives, which getValue returns.
		 */
		private Integer value;

		public CounterVariable(Workflow workflow) {
			super(workflow);
		}

		@Override
		public void setVariableValue(Integer newValue) {
			value = newValue;
		}

		public Object getValue() {
			return value;
		}

		public boolean isEditable() {
			return true;
		}

		public Parameters getParameters() {
			return null;
		}

		public void setParameters(Parameters parameters) {
		}

		public javax.swing.table.TableCellRenderer getRenderer() {
			return null;
		}

		public javax.swing.table.TableCellEditor getEditor() {
			return null;
		}
	}

	/** A variable whose value only a running workflow sets. */
	public static class ClockVariable extends RuntimeVariable<Long> {
		public ClockVariable(Workflow workflow) {
			super(workflow);
		}

		/**
		 * Always 42, whatever a run sets; the build test reads it back.
		 */
		public Object getValue() {
			return 42L;
		}
	}

	/**
	 * Adds a suffix action and types the suffix into its UI field; the action's suffix parameter
	 * then reads this text, as the file and clone tests show.
	 */
	static Action suffix(Workflow workflow, String suffix) throws Exception {
		SuffixAction action = new SuffixAction(workflow);
		workflow.add(action);
		((SuffixUI) action.getUI()).suffix.setText(suffix);
		return action;
	}

	/** Records the events of a workflow definition. */
	static class DefinitionEvents implements WorkflowDefinitionListener {
		final Vector<String> events = new Vector<>();

		public void elementAdded(WorkflowDefinitionEvent e) {
			// Each event becomes a string with the element's title from its description, such as
			// "added Text".
			events.add("added " + e.getChangedElement().getDescription().getDescription("description.title"));
		}

		public void elementRemoved(WorkflowDefinitionEvent e) {
			events.add("removed " + e.getChangedElement().getDescription().getDescription("description.title"));
		}

		public void actionMoved(WorkflowDefinitionEvent e) {
			events.add("moved " + e.getActionPreviousPosition() + ">" + e.getActionNewPosition());
		}

		public void notificationReceived(WorkflowDefinitionEvent e) {
			// Ends with whether the notification has an icon, as true or false.
			events.add("notified " + e.getNotification().getMessage() + " " + (e.getNotification().getIcon() != null));
		}
	}

	/** Runs the workflow on this thread and returns its end event. */
	static WorkflowEvent runAndWait(Workflow workflow, boolean inThread) throws Exception {
		CompletableFuture<WorkflowEvent> end = new CompletableFuture<>();
		workflow.addWorkflowListener(new WorkflowAdapter() {
			@Override
			public void workflowEnded(WorkflowEvent e) {
				end.complete(e);
			}
		});
		if (inThread) {
			workflow.execute();
		} else {
			workflow.run();
		}
		return end.get(20, TimeUnit.SECONDS);
	}

	/**
	 * Empty listener methods, so each test overrides only the events it needs.
	 */
	static class WorkflowAdapter implements WorkflowListener {
		public void workflowStarted(WorkflowEvent e) {
		}

		public void workflowEnded(WorkflowEvent e) {
		}

		public void workflowAskedForInterruption(WorkflowEvent e) {
		}

		public void workflowSuspended(WorkflowEvent e) {
		}

		public void workflowAskedForSuspension(WorkflowEvent e) {
		}

		public void workflowResumed(WorkflowEvent e) {
		}
	}

	@Test
	void buildMoveRemoveCloneAndCompare() throws Exception {
		Workflow workflow = new Workflow();
		DefinitionEvents events = new DefinitionEvents();
		workflow.addWorkflowDefinitionListener(events);
		assertTrue(workflow.add(TextVariable.class));
		assertTrue(workflow.add(TextVariable.class));
		Action a = suffix(workflow, "-a");
		Action b = suffix(workflow, "-b");
		workflow.add(LengthAction.class);
		workflow.add(DoubleAction.class);
		// Elements can be added as instances as well as by class.
		workflow.add(new CounterVariable(workflow));
		workflow.add(new ClockVariable(workflow));

		Variable first = workflow.getVariable(0);
		// Default names are numbered within each kind: the two text variables get "Variable 1" and
		// "Variable 2", the counter "Number 1".
		assertEquals("Variable 1", first.getService().getInstanceName());
		assertEquals("Variable 2", workflow.getVariable(1).getService().getInstanceName());
		first.getService().setInstanceName("variable 1");
		// A name already held by another variable is refused.
		assertThrows(InvalidVariableInstanceNameException.class, () -> first.getService().setInstanceName("Variable 2"));
		assertEquals("Number 1", workflow.getVariable(2).getService().getInstanceName());
		assertEquals(42L, workflow.getVariable(3).getService().getValue());

		// Actions are a, b, Length, Double; moving index 0 to 2 gives b, Length, a, Double.
		workflow.moveAction(0, 2);
		assertArrayEquals(new Object[] { b, workflow.getAction(1), a, workflow.getAction(3) }, workflow.getActions());
		assertTrue(workflow.getAction(1) instanceof LengthAction);
		// Moving a back to 0 restores a, b, Length, Double, so index 2 removed next is Length.
		workflow.moveAction(a, 0);
		assertSame(a, workflow.getAction(0));
		assertSame(b, workflow.getAction(1));
		workflow.remove(workflow.getAction(2));
		assertEquals(3, workflow.actionsCount());
		assertEquals("added Text", events.events.get(0));
		assertTrue(events.events.contains("moved 0>2"));
		assertEquals("removed Length", events.events.lastElement());

		Workflow copy = workflow.clone();
		// The clone compares equal and keeps parameters and names; moving an action in the copy
		// alone makes them differ, so order counts in equals.
		assertEquals(workflow, copy);
		assertEquals("-b", copy.getAction(1).getParameters().getParameter("suffix"));
		assertEquals("variable 1", copy.getVariable(0).getService().getInstanceName());
		copy.moveAction(0, 1);
		assertFalse(workflow.equals(copy));
		// "Number 2" before "Number 1": each copy keeps its own name
		workflow.add(new CounterVariable(workflow));
		workflow.remove(workflow.getVariable(2));
		workflow.add(new CounterVariable(workflow));
		Workflow renamed = workflow.clone();
		for (int i = 0; i < workflow.variablesCount(); i++) {
			assertEquals(workflow.getVariable(i).getService().getInstanceName(), renamed.getVariable(i).getService().getInstanceName());
		}

		// A message notification reaches the listener with a non-null icon, and a warning has one
		// too.
		workflow.sendNotification(new WorkflowDefinitionMessageNotification("Check the input"));
		assertEquals("notified Check the input true", events.events.lastElement());
		assertNotNull(new WorkflowDefinitionMessageNotification("w", WorkflowDefinitionMessageNotification.MessageType.WARNING).getIcon());
	}

	@Test
	void runPassesEachOutputToTheNextAction() throws Exception {
		Workflow workflow = new Workflow();
		// Trace: null gives "abc", then "ABC-x", length 5, doubled 10; the last service returns
		// null, yet the result is 10.
		suffix(workflow, "abc");
		suffix(workflow, "-x");
		workflow.add(LengthAction.class);
		workflow.add(DoubleAction.class);
		workflow.add(NothingAction.class);
		Vector<Parameters> started = new Vector<>();
		((SimpleAction<?, ?>) workflow.getAction(3)).addExecutionListener(new ActionExecutionListener() {
			public void actionExecutionStarted(ActionExecutionEvent e) {
				started.add(e.getExecutionParameters());
			}

			public void actionExecutionEnded(ActionExecutionEvent e) {
			}
		});
		Vector<Integer> statuses = new Vector<>();
		workflow.addWorkflowListener(new WorkflowAdapter() {
			@Override
			public void workflowStarted(WorkflowEvent e) {
				statuses.add(e.getWorkflowStatus());
			}
		});
		WorkflowEvent end = runAndWait(workflow, false);
		// The started event already carries the in-progress status.
		assertEquals(WorkflowEvent.WORKFLOW_IN_PROGRESS, (int) statuses.get(0));
		assertEquals(WorkflowEvent.WORKFLOW_SUCCEED, end.getWorkflowStatus());
		assertEquals(10, end.getWorkflowResult());
		assertEquals(1, started.size());

		// A service with Void types gives back the class it receives, while the suffix service
		// gives String whatever comes in.
		assertEquals(String.class, workflow.getAction(4).getService().outputClass(String.class));
		assertEquals(String.class, workflow.getAction(0).getService().outputClass(Void.class));

		workflow.setNextAction(workflow.getAction(2));
		assertSame(workflow.getAction(2), workflow.getNextAction());
		// runAndWait waits for the end event after execute too, and the result is again 10.
		assertEquals(10, runAndWait(workflow, true).getWorkflowResult());
	}

	@Test
	void pauseStepResumeAndInterrupt() throws Exception {
		Workflow workflow = new Workflow();
		// Suffixes 0 to 3 build "0", "01", "012", "0123"; digits do not change when upper-cased.
		for (int i = 0; i < 4; i++) {
			suffix(workflow, Integer.toString(i));
		}
		Vector<String> events = new Vector<>();
		CompletableFuture<WorkflowEvent> end = new CompletableFuture<>();
		// step() sets its flag once the run has started: the run waits for it
		Semaphore stepped = new Semaphore(0);
		workflow.addWorkflowListener(new WorkflowAdapter() {
			@Override
			public void workflowStarted(WorkflowEvent e) {
				stepped.acquireUninterruptibly();
			}

			@Override
			public void workflowSuspended(WorkflowEvent e) {
				events.add("suspended");
			}

			@Override
			public void workflowResumed(WorkflowEvent e) {
				events.add("resumed");
			}

			@Override
			public void workflowEnded(WorkflowEvent e) {
				end.complete(e);
			}
		});
		// No execute here: after pause and step a run starts on its own and suspends until resume.
		workflow.pause();
		workflow.step();
		stepped.release();
		waitUntil(() -> events.contains("suspended"));
		workflow.resume();
		WorkflowEvent done = end.get(20, TimeUnit.SECONDS);
		assertEquals(WorkflowEvent.WORKFLOW_SUCCEED, done.getWorkflowStatus());
		assertEquals("0123", done.getWorkflowResult());
		// Exactly one suspend and one resume for the whole run.
		assertEquals(Arrays.asList("suspended", "resumed"), events);

		Vector<Integer> ends = new Vector<>();
		// The new listener also blocks at each start until the test releases a permit.
		workflow.clearWorkflowListeners();
		workflow.addWorkflowListener(new WorkflowAdapter() {
			@Override
			public void workflowStarted(WorkflowEvent e) {
				stepped.acquireUninterruptibly();
			}

			@Override
			public void workflowSuspended(WorkflowEvent e) {
				events.add("suspended again");
			}

			@Override
			public void workflowEnded(WorkflowEvent e) {
				ends.add(e.getWorkflowStatus());
			}
		});
		// Waits for the last run to be over before stepping again.
		waitUntil(() -> !workflow.isRunning());
		workflow.step();
		stepped.release();
		waitUntil(() -> events.contains("suspended again"));
		// Interrupting a suspended run ends it with the stopped status.
		workflow.interrupt();
		waitUntil(() -> ends.size() == 1);
		assertEquals(WorkflowEvent.WORKFLOW_STOPPED, (int) ends.get(0));

		// executing again while a run is paused stops that run before the new one starts
		waitUntil(() -> !workflow.isRunning());
		// A third run is stepped into suspension.
		workflow.step();
		stepped.release();
		waitUntil(() -> Collections.frequency(events, "suspended again") == 2);
		// This permit is for the new run started by execute, so its started listener does not
		// block; that run is not suspended and succeeds.
		stepped.release();
		workflow.execute();
		waitUntil(() -> ends.size() == 3);
		assertEquals(Arrays.asList(WorkflowEvent.WORKFLOW_STOPPED, WorkflowEvent.WORKFLOW_STOPPED, WorkflowEvent.WORKFLOW_SUCCEED), ends);
	}

	@Test
	void aFailingActionEndsTheRunWithTheErrorDialog() throws Exception {
		Workflow workflow = new Workflow();
		suffix(workflow, "x");
		workflow.add(FailingAction.class);
		suffix(workflow, "never");
		CompletableFuture<WorkflowEvent> end = new CompletableFuture<>();
		workflow.addWorkflowListener(new WorkflowAdapter() {
			@Override
			public void workflowEnded(WorkflowEvent e) {
				end.complete(e);
			}
		});
		// The test waits for the error dialog after execute returns.
		workflow.execute();
		JDialog dialog = waitForDialog("Workflow stopped");
		// The dialog's label names the failing action's title and the service's message.
		assertTrue(onEdt(() -> com.lornelin.lib.swing.SwingTests.find(dialog, javax.swing.JLabel.class,
				l -> l.getText() != null && l.getText().contains("Failing") && l.getText().contains("Disk full")) != null));
		// Closing the dialog lets the run end, failed and with no result.
		click(dialog, UIManager.getString("OptionPane.okButtonText"));
		WorkflowEvent failed = end.get(20, TimeUnit.SECONDS);
		assertEquals(WorkflowEvent.WORKFLOW_FAILED, failed.getWorkflowStatus());
		assertEquals(null, failed.getWorkflowResult());
		// The service also throws when called directly, outside any run.
		assertThrows(ActionExecutionException.class, () -> workflow.getAction(1).getService().execute("in", new Parameters()));
	}
}
