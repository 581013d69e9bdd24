package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.ClassUtilities;
import com.lornelin.lib.actions.elements.ActionExecutionEvent;
import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.elements.ActionExecutionListener;
import com.lornelin.lib.actions.elements.ActionService;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.smartcast.SmartCast;

import java.util.Vector;

public abstract class AbstractActionService<I, O> extends AbstractElementService implements
    ActionService
{
  /**
   * A Vector, so add, remove and the snapshot in getActionExecutionListeners are synchronized.
   */
  private final Vector<ActionExecutionListener> listeners      = new Vector<ActionExecutionListener>();

  public AbstractActionService(AbstractAction parent)
  {
    super(parent);
  }

  /**
   * Runs the action on the given input.
   * 
   * @param input
   *          the input object, or null when there is none
   * @param params
   *          user Parameters
   * @return the output object
   */
  public abstract O executeAction(I input, Parameters params)
      throws ActionExecutionException;

  @Override
  final public Object execute(Object input, Parameters parameters)
      throws ActionExecutionException
  {
    Object result;
    int status = ActionExecutionEvent.ACTION_IN_PROGRESS;
    try
    {
      this.fireActionExecutionStart(input, parameters);
      result = null;
      // A null input, or one whose class is not accepted, runs the action with null instead of
      // failing.
      if (input != null && this.isValidInputClass(input.getClass()))
      {
        Class<?> inputClass = inputClass();
        if (inputClass.equals(Void.class))
        {
          executeAction(null, parameters);
          // With Void input the action ignores its input and the input itself becomes the result,
          // so the caller gets it back.
          result = input;
        }
        else
        {
          @SuppressWarnings("unchecked")
          I i = (I) SmartCast.smartCast(input, inputClass());
          result = executeAction(i, parameters);
        }
      }
      else
      {
        result = executeAction(null, parameters);
      }
    }
    catch (Throwable e)
    {
      status = ActionExecutionEvent.ACTION_FAILED;
      result = null;
      // The start event is inside the try, so a listener throwing there also ends in a failed end
      // event; throwables other than ActionExecutionException are wrapped in one.
      this.fireActionExecutionEnd(status, input, parameters, result, e);
      if (e instanceof ActionExecutionException)
      {
        throw ((ActionExecutionException) e);
      }
      else
      {
        throw new ActionExecutionException(e);
      }
    }
    status = ActionExecutionEvent.ACTION_SUCCEED;
    // Outside the try, so a listener throwing here reaches the caller unwrapped after the action
    // has already run.
    this
        .fireActionExecutionEnd(
            status,
            input,
            parameters,
            result);
    return result;
  }

  /**
   * Reads the first type argument declared by the subclass.
   * 
   * @return The input class for this function
   */
  public Class<? extends Object> inputClass()
  {
    return ClassUtilities.getClassArguments(getClass())[0];
  }

  /**
   * Reads the second type argument declared by the subclass.
   * 
   * @return The output class for this function
   */
  public Class<? extends Object> outputClass()
  {
    return ClassUtilities.getClassArguments(getClass())[1];
  }

  @Override
  public Class<? extends Object> outputClass(Class<? extends Object> inputClazz)
  {
    Class<?> outputClass = outputClass();
    // An action with Void input and Void output passes its input through, so its output type is
    // the given input type: String.class in gives String.class out.
    if (inputClazz != null && inputClass().equals(Void.class) && outputClass.equals(Void.class))
    {
      return inputClazz;
    }
    else
    {
      return outputClass();
    }
  }

  @Override
  public boolean isValidInputClass(Class<? extends Object> clazz)
  {
    // Three rules: a Void-to-Void action accepts anything; an action with a real input type
    // accepts any class when either side is Object; otherwise the offered class must be non-Void
    // and SmartCast must accept it as assignable to the input type.
    Class<?> inputClass = inputClass();
    Class<?> outputClass = outputClass();
    if (inputClass.equals(Void.class) && outputClass.equals(Void.class))
    {
      return true;
    }
    else if (!inputClass.equals(Void.class)
        && (inputClass.equals(Object.class) || clazz.equals(Object.class)))
    {
      return true;
    }
    else if (!clazz.equals(Void.class) && SmartCast.isAssignableFrom(inputClass, clazz))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  public void fireActionExecutionStart(Object input, Parameters parameters)
      throws ActionExecutionException
  {
    ActionExecutionEvent event = new ActionExecutionEvent(
        this,
        ActionExecutionEvent.ACTION_IN_PROGRESS,
        input,
        parameters,
        null);
    for (ActionExecutionListener l : getActionExecutionListeners())
    {
      l.actionExecutionStarted(event);
    }
  }

  public void fireActionExecutionEnd(int status, Object input, Parameters parameters,
      Object result) throws ActionExecutionException
  {
    // Same as the five-argument form with no exception.
    this.fireActionExecutionEnd(
        status,
        input,
        parameters,
        result,
        null);
  }

  public void fireActionExecutionEnd(int status, Object input, Parameters parameters,
      Object result, Throwable exception) throws ActionExecutionException
  {
    ActionExecutionEvent event = new ActionExecutionEvent(
        this,
        status,
        input,
        parameters,
        result,
        exception);
    for (ActionExecutionListener l : getActionExecutionListeners())
    {
      l.actionExecutionEnded(event);
    }
  }

  @Override
  public void addExecutionListener(ActionExecutionListener l)
  {
    this.listeners.add(l);
  }

  @Override
  public void removeExecutionListener(ActionExecutionListener l)
  {
    this.listeners.remove(l);
  }

  public ActionExecutionListener[] getActionExecutionListeners()
  {
    // Returns a copy, so the fire methods iterate a fixed snapshot and listeners added or removed
    // during an event do not affect that loop.
    return this.listeners.toArray(new ActionExecutionListener[this.listeners.size()]);
  }

}
