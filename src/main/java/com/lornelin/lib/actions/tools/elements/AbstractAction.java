/*
 * Base for actions whose settings live in a UI component. The UI is built lazily on the first
 * getUI call: its class comes from the action description, a public constructor is found by
 * reflection, and optional description entries set its show-when-run and prompt state. Parameters
 * are then read from and written to that UI.
 */
package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.actions.elements.Action;
import com.lornelin.lib.actions.elements.ActionDescription;
import com.lornelin.lib.actions.elements.InvalidParametersException;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.exceptions.tools.PrintError;

import java.io.IOException;
import java.lang.reflect.Constructor;

public abstract class AbstractAction extends AbstractElement implements Action
{
  private static final String txtNoValidConstructorException = Messages.getString("AbstractAction.missingConstructor");

  private AbstractActionUI    actionUI;

  public AbstractAction(Workflow workflow) throws IOException
  {
    super(workflow);
  }

  @Override
  public AbstractActionService<?, ?> getService()
  {
    return (AbstractActionService<?, ?>) super.getService();
  }

  @Override
  public AbstractActionUI getUI()
  {
    // Built once; if construction fails the error is printed and the field stays null, so a later
    // call tries again. If a later setting throws, the UI already built is kept.
    if (this.actionUI == null)
    {
      Class<AbstractActionUI> clazz = DefaultActionDescription
          .getUIClass(getDescription());
      if (clazz != null)
      {
        try
        {
          actionUI = (AbstractActionUI) findUIConstructor(clazz).newInstance(this);
          ActionDescription description = getDescription();
          if (description.getDescription(DefaultActionDescription.CAN_SHOW_WHEN_RUN) != null)
          {
            // Each setting is applied only when its description entry is present, so otherwise the
            // UI keeps its own defaults.
            actionUI.setShowWhenRunAvailable(DefaultActionDescription.isShowDuringExecutionAvailable(description));
          }
          if (description.getDescription(DefaultActionDescription.SHOW_WHEN_RUN) != null)
          {
            actionUI.setShownWhenRun(DefaultActionDescription.defaultShowDuringExecutionStatus(description));
          }
          if (description.getDescription(DefaultActionDescription.PROMPT) != null)
          {
            actionUI.setPrompt(DefaultActionDescription.defaultShowDuringExecutionPrompt(description));
          }
        }
        catch (Exception e)
        {
          PrintError.print(e);
        }
      }
    }
    return this.actionUI;
  }

  /**
   * Tries public constructors taking the runtime action class, then AbstractAction, then
   * AbstractElement; getConstructor matches parameter types exactly, so a constructor taking any
   * other type in between is not found.
   */
  private Constructor<?>
      findUIConstructor(Class<? extends AbstractActionUI> clazz) throws SecurityException,
          NoSuchMethodException
  {

    try
    {
      return clazz.getConstructor(this.getClass());
    }
    catch (NoSuchMethodException e)
    {
    }

    try
    {
      return clazz.getConstructor(AbstractAction.class);
    }
    catch (NoSuchMethodException e)
    {
    }

    try
    {
      return clazz.getConstructor(AbstractElement.class);
    }
    catch (NoSuchMethodException e)
    {
    }

    // The message names the UI class by its simple name.
    throw new NoSuchMethodException(String.format(txtNoValidConstructorException, clazz
        .getSimpleName()));
  }

  @Override
  public ActionDescription getDescription()
  {
    return (ActionDescription) super.getDescription();
  }

  @Override
  public Parameters getParameters()
  {
    AbstractActionUI component = getUI();
    if (component != null)
    {
      return component.getParameters();
    }
    // No UI means no parameters; setParameters likewise does nothing in that case.
    return null;
  }

  @Override
  public void setParameters(Parameters parameters) throws InvalidParametersException
  {
    AbstractActionUI component = getUI();
    if (component != null)
    {
      component.setParameters(parameters);
    }
  }
}
