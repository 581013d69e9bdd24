/*
 * Supplies the action and variable classes the tests add to a workflow. Each element class has
 * only a constructor taking its workflow; the services carry the behaviour, their generic types
 * giving input and output, and SuffixUI edits the one parameter the suffix service reads.
 */
package com.lornelin.lib.actions;

import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.elements.InvalidParametersException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.tools.elements.AbstractAction;
import com.lornelin.lib.actions.tools.elements.AbstractActionService;
import com.lornelin.lib.actions.tools.elements.AbstractActionUI;
import com.lornelin.lib.actions.tools.elements.AbstractVariable;
import com.lornelin.lib.actions.tools.elements.AbstractVariableService;
import com.lornelin.lib.actions.workflow.Workflow;

import java.io.IOException;

import javax.swing.JTextField;

/**
 * The elements a caller of the library defines: an action with its service and UI, a variable
 * with its service, and an action that fails. Their bundles lie beside this class.
 */
public final class TestElements {

	/**
	 * No instances: the class only groups the nested types.
	 */
	private TestElements() {
	}

	/** Appends its suffix parameter to its input, upper-cased. */
	public static class SuffixAction extends AbstractAction {
		public SuffixAction(Workflow workflow) throws IOException {
			super(workflow);
		}
	}

	public static class SuffixService extends AbstractActionService<String, String> {
		public SuffixService(AbstractAction parent) {
			super(parent);
		}

		@Override
		public String executeAction(String input, Parameters parameters) throws ActionExecutionException {
			// A null input counts as empty text; for example input "abc" with suffix "-x" gives
			// "ABC-x".
			return (input == null ? "" : input.toUpperCase()) + parameters.getParameter(SuffixUI.SUFFIX);
		}
	}

	public static class SuffixUI extends AbstractActionUI {
		/**
		 * Key shared by the UI, which writes it, and the service, which reads it; tests also read
		 * it back as "suffix".
		 */
		static final String SUFFIX = "suffix";

		/**
		 * Package-private so tests can set the suffix text directly in the field.
		 */
		final JTextField suffix = new JTextField(10);

		public SuffixUI(AbstractAction parent) {
			super(parent);
			getContentPane().add(suffix);
		}

		@Override
		protected Parameters getUIParameters() {
			// Built fresh from the field's current text on each call, so later edits show in the
			// next parameters.
			Parameters parameters = new Parameters();
			parameters.setParameter(SUFFIX, suffix.getText());
			return parameters;
		}

		@Override
		protected void setUIParameters(Parameters parameters) throws InvalidParametersException {
			suffix.setText(parameters.getParameter(SUFFIX));
		}
	}

	/** Gives the length of its input: its output is a number, its input any text. */
	public static class LengthAction extends AbstractAction {
		public LengthAction(Workflow workflow) throws IOException {
			super(workflow);
		}
	}

	public static class LengthService extends AbstractActionService<String, Integer> {
		public LengthService(AbstractAction parent) {
			super(parent);
		}

		@Override
		public Integer executeAction(String input, Parameters parameters) {
			// A null input gives -1, which keeps it apart from the 0 of empty text.
			return input == null ? -1 : input.length();
		}
	}

	/** Passes its input through and does nothing. */
	public static class NothingAction extends AbstractAction {
		public NothingAction(Workflow workflow) throws IOException {
			super(workflow);
		}
	}

	public static class NothingService extends AbstractActionService<Void, Void> {
		public NothingService(AbstractAction parent) {
			super(parent);
		}

		@Override
		public Void executeAction(Void input, Parameters parameters) {
			return null;
		}
	}

	public static class FailingAction extends AbstractAction {
		public FailingAction(Workflow workflow) throws IOException {
			super(workflow);
		}
	}

	public static class FailingService extends AbstractActionService<Object, Object> {
		public FailingService(AbstractAction parent) {
			super(parent);
		}

		@Override
		public Object executeAction(Object input, Parameters parameters) throws ActionExecutionException {
			// Fails on every call with a fixed message, which the failure test looks for in the
			// error dialog.
			throw new ActionExecutionException("Disk full");
		}
	}

	public static class TextVariable extends AbstractVariable {
		public TextVariable(Workflow workflow) throws IOException {
			super(workflow);
		}
	}

	public static class TextVariableService extends AbstractVariableService<String> {
		static final String VALUE = "value";

		public TextVariableService(AbstractVariable parent) {
			super(parent);
		}

		@Override
		public boolean isEditable() {
			return true;
		}

		@Override
		public Parameters getParameters() {
			Parameters parameters = new Parameters();
			// With no value no key is written, so the parameters stay empty.
			if (getValue() != null) {
				parameters.setParameter(VALUE, getValue());
			}
			return parameters;
		}

		@Override
		public void setParameters(Parameters parameters) throws InvalidParametersException {
			try {
				// A missing key leaves the value as it is; any exception from setValue becomes an
				// InvalidParametersException carrying the parent and the given parameters.
				if (parameters.getParameter(VALUE) != null) {
					setValue(parameters.getParameter(VALUE));
				}
			} catch (Exception e) {
				throw new InvalidParametersException(getParent(), parameters);
			}
		}
	}

	public static class FileVariable extends AbstractVariable {
		public FileVariable(Workflow workflow) throws IOException {
			super(workflow);
		}
	}

	public static class FileVariableService extends AbstractVariableService<java.io.File> {
		public FileVariableService(AbstractVariable parent) {
			super(parent);
		}

		@Override
		public boolean isEditable() {
			return true;
		}

		@Override
		public Parameters getParameters() {
			// The file variable gives no parameters and reads none, so its value does not travel
			// through its parameters.
			return null;
		}

		@Override
		public void setParameters(Parameters parameters) {
		}
	}
}
