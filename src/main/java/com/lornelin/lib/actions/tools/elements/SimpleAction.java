/*
 * Base for typed actions. Subclasses implement execute(I), and the generic execute(Object,
 * Parameters) wraps it: it converts the input to the declared input type, notifies listeners
 * before and after, and turns any failure into ActionExecutionException. Input and output types
 * are read from the class's generic arguments, where Void means no input or no output; a
 * Void-to-Void action passes its input through unchanged. Parameters reach the listeners only,
 * never execute(I).
 */
package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.ClassUtilities;
import com.lornelin.lib.actions.elements.Action;
import com.lornelin.lib.actions.elements.ActionDescription;
import com.lornelin.lib.actions.elements.ActionExecutionEvent;
import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.elements.ActionExecutionListener;
import com.lornelin.lib.actions.elements.ActionService;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.smartcast.SmartCast;

import java.util.Vector;

public abstract class SimpleAction<I, O> extends SimpleElement implements Action,
		ActionService {

	private final Vector<ActionExecutionListener>	listeners	= new Vector<ActionExecutionListener>();

	public SimpleAction(Workflow workflow) {
		super(workflow);
	}

	@Override
	public ActionService getService() {
		return this;
	}

	public abstract O execute(I value) throws ActionExecutionException;

	@Override
	public final Object execute(Object input, Parameters parameters)
			throws ActionExecutionException {
		int status = ActionExecutionEvent.ACTION_IN_PROGRESS;
		O result = null;
		try {
			fireActionExecutionStart(input, parameters);
			// A null input, or one whose class isValidInputClass rejects, runs execute with null
			// instead of failing.
			if (input != null && isValidInputClass(input.getClass())) {
				Class<?> inputClass = inputClass();
				// A Void input type means execute ignores its argument. The action runs only for
				// its effect, and the original input is returned as the result.
				if (inputClass.equals(Void.class)) {
					execute(null);
					result = (O) input;
				}
				else {
					// SmartCast converts the input to inputClass. Any exception it throws is
					// caught below and reported as a failure.
					I i = (I) SmartCast.smartCast(input, inputClass());
					result = execute(i);
				}
			} else {
				result = execute(null);
			}
		} catch (Throwable e) {
			status = ActionExecutionEvent.ACTION_FAILED;
			result = null;
			fireActionExecutionEnd(status, input, parameters, result, e);
			if(e instanceof ActionExecutionException) {
				throw (ActionExecutionException) e;
			} else {
				throw new ActionExecutionException(e);
			}
		}
		// The success event is fired outside the try, so an exception thrown by a listener here
		// reaches the caller directly and no failure event is sent.
		status = ActionExecutionEvent.ACTION_SUCCEED;
		fireActionExecutionEnd(status, input, parameters, result);
		return result;
	}

	/**
	 * The input and output types are the first and second generic arguments that ClassUtilities
	 * resolves for the concrete class.
	 */
	public Class<? extends Object> inputClass() {
		return ClassUtilities.getClassArguments(this.getClass())[0];
	}

	public Class<? extends Object> outputClass() {
		return ClassUtilities.getClassArguments(this.getClass())[1];
	}

	@Override
	public Class<? extends Object> outputClass(Class<? extends Object> inputClazz) {
		Class<?> inputClass = inputClass();
		Class<?> outputClass = outputClass();
		if (inputClazz != null && inputClass.equals(Void.class) && outputClass.equals(Void.class)) {
			return inputClazz;
		}
		return outputClass();
	}

	@Override
	public boolean isValidInputClass(Class<? extends Object> clazz) {
		Class<?> inputClass = inputClass();
		Class<?> outputClass = outputClass();
		if (inputClass.equals(Void.class) && outputClass.equals(Void.class)) {
			return true;
		}
		if (clazz.equals(Void.class)) {
			return false;
		} else if (SmartCast.isAssignableFrom(inputClass(), clazz)) {
			return true;
		}
		return false;
	}

	@Override
	public ActionDescription getDescription() {
		return (ActionDescription) super.getDescription();
	}

	@Override
	public void addExecutionListener(ActionExecutionListener l) {
		listeners.add(l);
	}

	@Override
	public void removeExecutionListener(ActionExecutionListener l) {
		listeners.remove(l);
	}

	/**
	 * Listeners are fired from this array copy, so a listener that adds or removes listeners
	 * during a callback does not disturb the loop in progress.
	 */
	public ActionExecutionListener[] getActionListeners() {
		return listeners.toArray(new ActionExecutionListener[listeners.size()]);
	}

	public void fireActionExecutionStart(Object input, Parameters parameters)
			throws ActionExecutionException {

		ActionExecutionEvent event = new ActionExecutionEvent(this, ActionExecutionEvent.ACTION_IN_PROGRESS, input, parameters, null);
		for (ActionExecutionListener l : getActionListeners()) {
			l.actionExecutionStarted(event);
		}
	}

	public void fireActionExecutionEnd(int status, Object input, Parameters parameters, Object result) throws ActionExecutionException {
		fireActionExecutionEnd(status, input, parameters, result, null);
	}

	public void fireActionExecutionEnd(int status, Object input, Parameters parameters,
			Object result, Throwable exception) throws ActionExecutionException {
		ActionExecutionEvent event = new ActionExecutionEvent(this, status, input, parameters, result, exception);
		for (ActionExecutionListener l : getActionListeners()) {
			l.actionExecutionEnded(event);
		}
	}
}
