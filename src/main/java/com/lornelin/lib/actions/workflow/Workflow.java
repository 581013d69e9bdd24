package com.lornelin.lib.actions.workflow;

import com.lornelin.lib.StringUtilities;
import com.lornelin.lib.actions.elements.Action;
import com.lornelin.lib.actions.elements.ActionExecutionException;
import com.lornelin.lib.actions.elements.ActionService;
import com.lornelin.lib.actions.elements.Element;
import com.lornelin.lib.actions.elements.ElementDescription;
import com.lornelin.lib.actions.elements.ElementUtilities;
import com.lornelin.lib.actions.elements.Parameters;
import com.lornelin.lib.actions.elements.Variable;
import com.lornelin.lib.exceptions.tools.PrintError;

import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * The <code>Workflow</code> class defines a list of actions, which can be executed by calling
 * {@link #run()}.
 *
 * <p>
 * The actions are executed in a specific order. This order is defined by the order in which the actions have been
 * added to the workflow.
 *
 * <p>
 * Beside <code>Action</code>s, a <code>Workflow</code> defines also special <code>Variable</code>s, which can be
 * accessed with the {@link #getVariable(int)} and {@link #getVariables()} methods.
 *
 * @see Action
 * @see Variable
 *
 */
public class Workflow implements Runnable, Cloneable {
    /**
     * Both texts are read once when the class loads; the message is a format string that takes the
     * failing action's title and the error text, in that order.
     */
    private static final String txtError = Messages.getString("Workflow.stopped.title");
    private static final String txtErrorMessage = Messages.getString("Workflow.stopped.message");

    /**
     * Control states shared between the thread calling pause, resume, step or interrupt and the
     * thread running the workflow; the field holding them is volatile so the running loop sees
     * each change.
     */
    private static final int BLINKER_RUN = 0;
    private static final int BLINKER_PAUSE = 1;
    private static final int BLINKER_STEP = 2;
    private static final int BLINKER_STOP = -1;

    private final Vector<Action> actions = new Vector<>();
    private final Vector<Variable> variables = new Vector<>();
    private final Vector<WorkflowListener> listeners = new Vector<>();
    private final Vector<WorkflowDefinitionListener> defListeners = new Vector<>();
    private Thread thread;
    /**
     * Written from the controlling thread and polled by the running loop, so it must stay volatile
     * or the pause loop may never see a resume.
     */
    private volatile int blinker;
    /**
     * Volatile because setNextAction may be called from another thread while the run loop reads it
     * to choose the next step.
     */
    private volatile Action nextAction;
    private Frame dialogOwner;

    /**
     * Returns the array of special variables defined in the workflow
     *
     * @see Variable
     * @return the array of variables defined in the workflow
     */
    public Variable[] getVariables() {
        Variable[] result = new Variable[variables.size()];
        return variables.toArray(result);
    }

    /**
     * Returns the i-th special variable defined in the workflow
     *
     * @see Variable
     * @param index
     *            the position of the variable in the workflow
     * @return the i-th variable defined in the workflow
     */
    public Variable getVariable(final int index) {
        return variables.elementAt(index);
    }

    /**
     * Returns the number of special variables defined in the workflow
     *
     * @see Variable
     * @return the number of variables defined in the workflow
     */
    public int variablesCount() {
        return variables.size();
    }

    /**
     * Returns the action located before the specified action in the workflow
     *
     * @param ref
     *            the specified action
     * @return the action located before the specified action in the workflow
     */
    public Action getPreviousAction(Action ref) {
        // An action that is not in the workflow gives indexOf -1, so previous becomes -2 and null
        // is returned, the same answer as for the first action.
        int previous = actions.indexOf(ref) - 1;
        if (previous < 0) {
            return null;
        }
        return actions.elementAt(previous);
    }

    /**
     * Returns the action located after the specified action in the workflow
     *
     * @param ref
     *            the specified action
     * @return the action located after the specified action in the workflow
     */
    public Action getNextAction(Action ref) {
        // For an unknown action indexOf is -1 and next is 0; the next > 0 test keeps that from
        // returning the first action.
        int next = actions.indexOf(ref) + 1;
        if (next < actions.size() && next > 0) {
            return actions.elementAt(next);
        }
        return null;
    }

    /**
     * Returns the array of actions which are defined in the workflow
     *
     * @see Action
     * @return the array of actions defined in the workflow
     */
    public Action[] getActions() {
        Action[] result = new Action[actions.size()];
        return actions.toArray(result);
    }

    /**
     * Returns the i-th action defined in the workflow
     *
     * @see Action
     * @param index
     *            the position of the action in the workflow
     * @return the i-th action which is defined in the workflow
     */
    public Action getAction(final int index) {
        return actions.elementAt(index);
    }

    /**
     * Returns the position of the given action in the workflow
     *
     * @param action
     *            the action for which the position will be returned
     * @return the position of the specified action
     */
    public int indexOfAction(final Action action) {
        return actions.indexOf(action);
    }

    /**
     * Returns the number of actions which are defined in the workflow
     *
     * @see Action
     * @return the number of actions defined in the workflow
     */
    public int actionsCount() {
        return actions.size();
    }

    /**
     * Creates a new instance of the provided <code>Element</code> class and adds it to the workflow.
     *
     * @param elementClazz
     *            the <code>Element</code> class to add to the workflow
     * @return <code>true</code> if the new instance has correctly been added to the workflow
     * @throws IllegalArgumentException
     *             if the arguments do not match the constructor
     * @throws SecurityException
     *             if a security manager, s, is present and the caller's class loader is not the same as or an ancestor
     *             of the class loader for this class and invocation of
     *             {@link SecurityManager#checkPackageAccess s.checkPackageAccess()} denies access to the package of
     *             this class.
     * @throws InstantiationException
     *             if the class that declares the underlying constructor represents an abstract class.
     * @throws IllegalAccessException
     *             if the underlying constructor is inaccessible.
     * @throws InvocationTargetException
     *             if the underlying constructor throws an exception.
     * @throws NoSuchMethodException
     *             if there is no constructor with an argument of the workflow can be found in the
     *             <code>Element</code> class
     */
    public boolean add(Class<? extends Element> elementClazz)
            throws IllegalArgumentException, SecurityException, InstantiationException, IllegalAccessException,
            InvocationTargetException, NoSuchMethodException {
        // The element class must declare a public constructor taking exactly one Workflow; the new
        // instance is bound to this workflow before it is added.
        Element e = elementClazz.getConstructor(Workflow.class).newInstance(this);
        return add(e);
    }

    /**
     * Adds the supplied <code>Element</code> object to the workflow.
     *
     * @param element
     *            the <code>Element</code> object to add to the workflow
     * @return <code>true</code> if the element has been added, <code>false</code> if it is neither an action nor a
     *         variable
     */
    public boolean add(Element element) {
        if (element instanceof Action) {
            return add((Action) element);
        } else if (element instanceof Variable) {
            return add((Variable) element);
        } else {
            return false;
        }
    }

    /**
     * Adds the supplied special <code>Variable</code> object to the workflow.
     *
     * @param variable
     *            the <code>Variable</code> object to add to the workflow
     * @return <code>true</code>
     */
    public boolean add(Variable variable) {
        variables.add(variable);
        fireElementAdded(variable);
        return true;
    }

    /**
     * Creates a new instance of the provided <code>Action</code> class and adds it to the workflow at the given
     * position.
     *
     * @param actionClazz
     *            the <code>Action</code> class to add to the workflow
     * @param position
     *            the position at which the action will be placed in the workflow
     * @throws IllegalArgumentException
     *             if the arguments do not match the constructor
     * @throws SecurityException
     *             if a security manager, s, is present and the caller's class loader is not the same as or an ancestor
     *             of the class loader for this class and invocation of
     *             {@link SecurityManager#checkPackageAccess s.checkPackageAccess()} denies access to the package of
     *             this class.
     * @throws InstantiationException
     *             if the class that declares the underlying constructor represents an abstract class.
     * @throws IllegalAccessException
     *             if the underlying constructor is inaccessible.
     * @throws InvocationTargetException
     *             if the underlying constructor throws an exception.
     * @throws NoSuchMethodException
     *             if there is no constructor with an argument of the workflow can be found in the <code>Action</code>
     *             class
     */
    public void add(Class<? extends Action> actionClazz, int position)
            throws IllegalArgumentException, SecurityException, InstantiationException, IllegalAccessException,
            InvocationTargetException, NoSuchMethodException {
        Action e = actionClazz.getConstructor(Workflow.class).newInstance(this);
        add(e, position);
    }

    /**
     * Adds a new action to the workflow
     *
     * @param action
     *            the action to add to the workflow
     * @return <code>true</code> if the new instance has correctly been added to the workflow
     */
    public boolean add(Action action) {
        boolean r = actions.add(action);
        fireElementAdded(action);
        return r;
    }

    /**
     * Adds an action to the workflow at the specified index
     *
     * @param index
     *            the location the action should be added at
     * @param action
     *            the action to add to the workflow
     */
    public void add(int index, Action action) {
        add(action, index);
    }

    /**
     * Adds an action to the workflow at the specified index
     *
     * @param action
     *            the action to add to the workflow
     * @param index
     *            the location the action should be added at
     */
    public void add(Action action, int index) {
        // Index must lie between 0 and the action count inclusive, or the Vector throws and no
        // event is fired.
        actions.add(index, action);
        fireElementAdded(action);
    }

    /**
     * Notifies a message has to be displayed
     *
     * @param notification
     *            the workflow definition notification to display
     */
    public void sendNotification(WorkflowDefinitionNotification notification) {
        fireWorkflowDefinitionNotification(notification);
    }

    /**
     * Removes the specified <code>Element</code> object from the workflow.
     *
     * @param element
     *            the <code>Element</code> object to remove from the workflow
     * @return <code>true</code> if the <code>Element</code> object has correctly been removed from the workflow
     */
    public boolean remove(Element element) {
        if (element instanceof Action) {
            // The index is read before removal so listeners get the old position; for an action
            // not in the workflow it is -1 and the removal event is still fired.
            int index = actions.indexOf(element);
            boolean r = actions.remove(element);
            fireActionRemoved((Action) element, index);
            return r;
        } else if (element instanceof Variable) {
            return remove((Variable) element);
        } else {
            return false;
        }
    }

    /**
     * Removes the specified special <code>Variable</code> object from the workflow.
     *
     * @param variable
     *            the <code>Variable</code> object to remove from the workflow
     * @return <code>true</code> if the <code>Variable</code> object has correctly been removed from the workflow
     */
    public boolean remove(Variable variable) {
        boolean r = variables.remove(variable);
        // The removal event fires even when the variable was not present and nothing changed.
        fireElementRemoved(variable);
        return r;
    }

    /**
     * Removes an action from the workflow
     *
     * @param index
     *            the index of the action to remove from the workflow
     * @return the removed action
     */
    public Action remove(int index) {
        Action result = actions.remove(index);
        fireActionRemoved(result, index);
        return result;
    }

    /**
     * Move an action in the workflow
     *
     * @param fromPosition
     *            previous position of the action
     * @param toPosition
     *            position of the action after movement
     */
    public void moveAction(int fromPosition, int toPosition) {
        Action action = actions.elementAt(fromPosition);
        // Removing first, then inserting, leaves the action at toPosition in both directions:
        // moving 0 to 3 in [A,B,C,D] gives [B,C,D,A], moving 3 to 1 gives [A,D,B,C].
        actions.remove(fromPosition);
        actions.insertElementAt(action, toPosition);
        // Listeners receive the position the action had before the move; its new position is read
        // from the workflow through the event.
        fireActionMoved(action, fromPosition);
    }

    /**
     * Move an action in the workflow
     *
     * @param action
     *            the action to be moved
     * @param toPosition
     *            position of the action after movement
     * @return false if the action is not part of the workflow
     */
    public boolean moveAction(Action action, int toPosition) {
        int fromPosition = actions.indexOf(action);
        if (fromPosition >= 0) {
            moveAction(fromPosition, toPosition);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks if an action or a variable is located in the workflow
     *
     * @param e
     *            the variable or action to assess
     * @return false if the workflow does not contain the supplied variable or action
     */
    public boolean contains(Element e) {
        if (e instanceof Action) {
            return actions.contains(e);
        } else if (e instanceof Variable) {
            return variables.contains(e);
        } else {
            return false;
        }
    }

    /**
     * Returns the position of the given action in the workflow
     *
     * @see Action
     * @return the position of the supplied action
     */
    public int positionOf(Action action) {
        return actions.indexOf(action);
    }

    /**
     * Starts the workflow
     *
     * @see #run()
     */
    public void execute() {
        // A running thread is told to stop and is waited for, so the new run never goes alongside
        // the old one.
        if (thread != null && thread.isAlive()) {
            blinker = BLINKER_STOP;
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        thread = new Thread(this);
        blinker = BLINKER_RUN;
        thread.start();

    }

    /**
     * Checks if the workflow is being executed
     *
     * @return <code>true</code> if the thread executing the workflow is still alive
     */
    public boolean isRunning() {
        if (thread == null || !thread.isAlive()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Pauses the workflow's execution at the current action
     */
    public void pause() {
        blinker = BLINKER_PAUSE;
        // Only a request: the running loop checks the flag just before the next action, so the
        // action in progress is finished first.
        fireWorkflowAskForSuspension();
    }

    /**
     * Resumes the workflow's execution
     */
    public void resume() {
        blinker = BLINKER_RUN;
    }

    /**
     * Executes only the next action in the workflow, and then pause its execution
     */
    public void step() {
        if (thread == null || !thread.isAlive()) {
            // Starting here sets the flag to run; it is then switched to step at once, so only the
            // first action runs before the loop pauses.
            execute();
        }
        blinker = BLINKER_STEP;
    }

    /**
     * Stop the workflow's execution
     */
    public void interrupt() {
        blinker = BLINKER_STOP;
        fireWorkflowAskForInterruption();
    }

    /**
     * Defines where the workflow's execution will resume
     *
     * @param nextAction
     *            the next action to execute, or <code>null</code>
     */
    public void setNextAction(Action nextAction) {
        // Null ends the run after the current action; an action not in this workflow is ignored
        // silently and the previous target is kept.
        if (nextAction == null || actions.contains(nextAction)) {
            this.nextAction = nextAction;
        }
    }

    /**
     * Gives the location in the workflow where the workflow's execution will resume
     *
     * @return the action where the workflow' execution will next be resumed
     */
    public Action getNextAction() {
        return nextAction;
    }

    @Override
    public final void run() {
        // Every run starts from the first action, whatever target was set before; an empty
        // workflow ends at once and reports success with a null result.
        if (actions.size() > 0) {
            setNextAction(actions.get(0));
        } else {
            setNextAction(null);
        }

        fireWorkflowStart();

        int status = WorkflowEvent.WORKFLOW_SUCCEED;
        Object relay = null;
        while (getNextAction() != null) {
            Action action = getNextAction();
            // The following action is chosen before this one runs, so a setNextAction call made
            // while it runs overrides the normal order.
            int nextActionPos = actions.indexOf(action) + 1;
            if (nextActionPos < actions.size()) {
                setNextAction(actions.elementAt(nextActionPos));
            } else {
                setNextAction(null);
            }

            // Pause and stop are checked only between actions; a running action is never
            // interrupted.
            if (blinker == BLINKER_PAUSE) {
                fireWorkflowSuspended();
                // Busy wait that holds a processor core until resume, step or interrupt changes
                // the flag; interrupt ends it because the flag becomes stop.
                while (blinker == BLINKER_PAUSE) {
                    // wait
                }
                fireWorkflowResumed();
            }
            if (blinker == BLINKER_STOP) {
                status = WorkflowEvent.WORKFLOW_STOPPED;
                relay = null;
                break;
            }
            try {
                ActionService service = action.getService();
                Parameters parameters = action.getParameters();
                relay = executeAction(service, relay, parameters);
            } catch (Throwable e) {
                // Any Throwable, errors included, ends the run as failed; an error dialog is shown
                // from the workflow thread and the result is dropped.
                PrintError.print(e, false);
                status = WorkflowEvent.WORKFLOW_FAILED;
                relay = null;

                String message = String.format(txtErrorMessage,
                        action.getDescription().getDescription(ElementDescription.DESCRIPTION_TITLE), e.getLocalizedMessage());

                JOptionPane.showMessageDialog(dialogOwner(), StringUtilities.wrapText(message), txtError,
                        JOptionPane.ERROR_MESSAGE);
                break;
            }

            // After one action in step mode the loop pauses again, so each step call advances one
            // action.
            if (blinker == BLINKER_STEP) {
                blinker = BLINKER_PAUSE;
            }
        }

        fireWorkflowEnd(status, relay);
    }

    /**
     * A previous result whose class the service does not accept is replaced by null, so the chain
     * goes on instead of passing a wrong type.
     */
    private Object executeAction(ActionService service, Object relay, Parameters parameters)
            throws ActionExecutionException {
        Object input = relay;
        if (relay != null) {
            if (!service.isValidInputClass(relay.getClass())) {
                input = null;
            }
        }
        return service.execute(input, parameters);
    }

    @Override
    public Workflow clone() {
        // Create a new workflow with an empty actions list
        Workflow clone = new Workflow();

        // STEP 1 : add actions and variables
        // Special variables are added at the start of the workflow
        for (Variable variable : getVariables()) {
            // New elements come from each element's description and are bound to the clone;
            // listeners and the dialog owner are not carried over. Each copy gets its name as it
            // is added, so the next copy does not take it.
            Element e = variable.getDescription().newElementInstance(clone);
            try {
                ((Variable) e).getService().setInstanceName(variable.getService().getInstanceName());
            } catch (Exception ex) {
                PrintError.print(ex);
            }
            clone.add(e);
        }
        for (Action action : getActions()) {
            Element e = action.getDescription().newElementInstance(clone);
            clone.add(e);
        }
        // STEP 2 : set parameters for actions and variables
        // set the variable's parameters
        for (int i = 0; i < variablesCount(); i++) {
            try {
                clone.getVariable(i).setParameters(getVariable(i).getParameters());
            } catch (Exception e) {
                PrintError.print(e);
            }
        }
        // set the action's parameters
        for (int i = 0; i < actionsCount(); i++) {
            try {
                clone.getAction(i).setParameters(getAction(i).getParameters());
            } catch (Exception e) {
                PrintError.print(e);
            }
        }
        return clone;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Workflow) {
            Workflow workflow = (Workflow) obj;
            // Order counts: the same actions in another order are not equal. hashCode is not
            // overridden to match.
            if (actionsCount() == workflow.actionsCount() && variablesCount() == workflow.variablesCount()) {
                for (int i = 0; i < actionsCount(); i++) {
                    if (!ElementUtilities.compare(getAction(i), workflow.getAction(i))) {
                        return false;
                    }
                }
                for (int i = 0; i < variablesCount(); i++) {
                    if (!ElementUtilities.compare(getVariable(i), workflow.getVariable(i))) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    /*
     * ******************************************
     *
     * DIALOG OWNER
     *
     * ******************************************
     */

    /**
     * Returns the workflow's dialog owner
     *
     * @return the dialog owner of the workflow which will be used to invoke dialog boxes
     */
    public Frame dialogOwner() {
        if (dialogOwner == null) {
            // A hidden Frame is created lazily so error dialogs always have an owner when none was
            // set.
            dialogOwner = new Frame();
        }
        return dialogOwner;
    }

    /**
     * Defines the workflow's dialog owner
     *
     * @param frame
     *            the workflow's dialog owner, used to invoke dialog boxes
     */
    public final void setDialogOwner(Frame frame) {
        dialogOwner = frame;
    }

    /*
     * ******************************************
     *
     * WORKFLOW LISTENERS
     *
     * ******************************************
     */

    /**
     * Adds the <code>WorkflowListener</code> listener to the workflow
     *
     * @param l
     *            the listener
     */
    public void addWorkflowListener(WorkflowListener l) {
        listeners.add(l);
    }

    /**
     * Removes a listener
     *
     * @param l
     *            the listener to remove
     */
    public void removeWorkflowListener(WorkflowListener l) {
        listeners.remove(l);
    }

    /**
     * @return the listeners associated to the workflow
     */
    public WorkflowListener[] getWorkflowListeners() {
        WorkflowListener[] r = new WorkflowListener[listeners.size()];
        return listeners.toArray(r);
    }

    /**
     * Removes all listeners from the workflow
     */
    public void clearWorkflowListeners() {
        listeners.clear();
    }

    /**
     * The workflow's execution has just started. Sends the <code>workflowStarted</code> to all associated listeners
     */
    public void fireWorkflowStart() {
        WorkflowEvent event = new WorkflowEvent(this, WorkflowEvent.WORKFLOW_IN_PROGRESS);
        // A failing listener is printed and skipped so the others still get the event and the run
        // is not broken.
        for (WorkflowListener l : listeners) {
            try {
                l.workflowStarted(event);
            } catch (Throwable e) {
                PrintError.print(e);
            }
        }
    }

    /**
     * The workflow's execution has been suspended. Sends the <code>workflowSuspended</code> to all associated listeners
     */
    public void fireWorkflowSuspended() {
        WorkflowEvent event = new WorkflowEvent(this, WorkflowEvent.WORKFLOW_SUSPENDED);
        for (WorkflowListener l : listeners) {
            try {
                l.workflowSuspended(event);
            } catch (Throwable e) {
                PrintError.print(e);
            }
        }
    }

    /**
     * The workflow's execution has been resumed. Sends the <code>workflowResumed</code> to all associated listeners
     */
    public void fireWorkflowResumed() {
        WorkflowEvent event = new WorkflowEvent(this, WorkflowEvent.WORKFLOW_IN_PROGRESS);
        for (WorkflowListener l : listeners) {
            try {
                l.workflowResumed(event);
            } catch (Throwable e) {
                PrintError.print(e);
            }
        }
    }

    /**
     * The workflow's execution has just ended. Sends the <code>workflowEnded</code> to all associated listeners
     *
     * @param workflowStatus
     *            the final execution status
     * @param workflowResult
     *            the result of the last executed action, or <code>null</code>
     */
    public void fireWorkflowEnd(int workflowStatus, Object workflowResult) {
        WorkflowEvent event = new WorkflowEvent(this, workflowStatus, workflowResult);
        for (WorkflowListener l : listeners) {
            try {
                l.workflowEnded(event);
            } catch (Throwable e) {
                PrintError.print(e);
            }
        }
    }

    /**
     * The workflow's execution has been asked to be suspended. Sends the <code>workflowAskedForSuspension</code> to all
     * associated listeners
     */
    public void fireWorkflowAskForSuspension() {
        // The status is in progress because this is only a request; the state actually changes
        // later, on the workflow thread.
        WorkflowEvent event = new WorkflowEvent(this, WorkflowEvent.WORKFLOW_IN_PROGRESS, null);
        for (WorkflowListener l : listeners) {
            try {
                l.workflowAskedForSuspension(event);
            } catch (Throwable e) {
                PrintError.print(e);
            }
        }
    }

    /**
     * The workflow's execution has been asked to be stopped. Sends the <code>workflowAskedForInterruption</code> to all
     * associated listeners
     */
    public void fireWorkflowAskForInterruption() {
        WorkflowEvent event = new WorkflowEvent(this, WorkflowEvent.WORKFLOW_IN_PROGRESS, null);
        for (WorkflowListener l : listeners) {
            try {
                l.workflowAskedForInterruption(event);
            } catch (Throwable e) {
                PrintError.print(e);
            }
        }
    }

    /*
     * ******************************************
     *
     * WORKFLOW DEFINITION LISTENERS
     *
     * ******************************************
     */

    /**
     * Adds the <code>workflowDefinitionListener</code> listener to the workflow
     *
     * @param l
     *            the listener
     */
    public void addWorkflowDefinitionListener(WorkflowDefinitionListener l) {
        defListeners.add(l);
    }

    /**
     * Removes a listener
     *
     * @param l
     *            the listener to remove
     */
    public void removeWorkflowDefinitionListener(WorkflowDefinitionListener l) {
        defListeners.remove(l);
    }

    /**
     * @return the listeners associated to the workflow
     */
    public WorkflowDefinitionListener[] getWorkflowDefinitionListeners() {
        WorkflowDefinitionListener[] r = new WorkflowDefinitionListener[defListeners.size()];
        return defListeners.toArray(r);
    }

    /**
     * Removes all listeners from the workflow
     */
    public void clearWorkflowDefinitionListeners() {
        defListeners.clear();
    }

    @SuppressWarnings("unchecked")
    public void fireElementAdded(Element element) {
        WorkflowDefinitionEvent event = new WorkflowDefinitionEvent(this, element);
        // Iterating a copy lets a listener add or remove listeners during the callback without a
        // ConcurrentModificationException. Unlike the run listeners, an exception here is not
        // caught and reaches the caller that changed the workflow.
        Vector<WorkflowDefinitionListener> clone = (Vector<WorkflowDefinitionListener>) defListeners.clone();
        for (WorkflowDefinitionListener l : clone) {
            l.elementAdded(event);
        }
    }

    @SuppressWarnings("unchecked")
    public void fireActionRemoved(Action action, int previousPosition) {
        WorkflowDefinitionEvent event = new WorkflowDefinitionEvent(this, action, previousPosition);
        Vector<WorkflowDefinitionListener> clone = (Vector<WorkflowDefinitionListener>) defListeners.clone();
        for (WorkflowDefinitionListener l : clone) {
            l.elementRemoved(event);
        }
    }

    @SuppressWarnings("unchecked")
    public void fireElementRemoved(Element element) {
        WorkflowDefinitionEvent event = new WorkflowDefinitionEvent(this, element);
        Vector<WorkflowDefinitionListener> clone = (Vector<WorkflowDefinitionListener>) defListeners.clone();
        for (WorkflowDefinitionListener l : clone) {
            l.elementRemoved(event);
        }
    }

    @SuppressWarnings("unchecked")
    public void fireActionMoved(Action action, int previousPosition) {
        // The same event form as action removal; receivers tell a move from a removal only by
        // which callback is called.
        WorkflowDefinitionEvent event = new WorkflowDefinitionEvent(this, action, previousPosition);
        Vector<WorkflowDefinitionListener> clone = (Vector<WorkflowDefinitionListener>) defListeners.clone();
        for (WorkflowDefinitionListener l : clone) {
            l.actionMoved(event);
        }
    }

    @SuppressWarnings("unchecked")
    public void fireWorkflowDefinitionNotification(WorkflowDefinitionNotification notification) {
        WorkflowDefinitionEvent event = new WorkflowDefinitionEvent(this, notification);
        Vector<WorkflowDefinitionListener> clone = (Vector<WorkflowDefinitionListener>) defListeners.clone();
        for (WorkflowDefinitionListener l : clone) {
            try {
                // throws if the listener's class does not provide notificationReceived
                l.getClass().getMethod("notificationReceived", WorkflowDefinitionEvent.class);
                l.notificationReceived(event);
            } catch (Exception e) {
                PrintError.print(e, false);
            }
        }
    }

    /**
     * Adds an action to the workflow at the given index
     *
     * @deprecated <b>Action</b> models (recommendations) are no longer supported
     *
     * @param index
     *            location where the action has to be added to the workflow
     * @param action
     *            action to be added to the workflow
     * @param useRecommendations
     *            ignored
     */
    @Deprecated
    public void add(int index, Action action, boolean useRecommendations) {
        // The flag is ignored; this is the same as add(action, index).
        add(action, index);
    }

    /**
     * Adds an action to the workflow at the given index
     *
     * @deprecated <b>Action</b> models (recommendations) are no longer supported
     *
     * @param action
     *            action to be added to the workflow
     * @param index
     *            location where the action has to be added in the workflow
     * @param useRecommendations
     *            ignored
     */
    @Deprecated
    public void add(Action action, int index, boolean useRecommendations) {
        add(index, action, useRecommendations);
    }

    /**
     * Creates a new instance of the provided <code>Action</code> class and adds it to the workflow at the given
     * position.
     *
     * @deprecated <b>Action</b> models (recommendations) are no longer supported
     *
     * @param actionClazz
     *            the <code>Action</code> class to add to the workflow
     * @param position
     *            the position at which the action will be placed in the workflow
     * @param useRecommendations
     *            ignored
     * @throws IllegalArgumentException
     *             if the arguments do not match the constructor
     * @throws SecurityException
     *             if a security manager, s, is present and the caller's class loader is not the same as or an ancestor
     *             of the class loader for this class and invocation of
     *             {@link SecurityManager#checkPackageAccess s.checkPackageAccess()} denies access to the package of
     *             this class.
     * @throws InstantiationException
     *             if the class that declares the underlying constructor represents an abstract class.
     * @throws IllegalAccessException
     *             if the underlying constructor is inaccessible.
     * @throws InvocationTargetException
     *             if the underlying constructor throws an exception.
     * @throws NoSuchMethodException
     *             if there is no constructor with an argument of the workflow can be found in the <code>Action</code>
     *             class
     */
    @Deprecated
    public void add(Class<? extends Action> actionClazz, int position, boolean useRecommendations)
            throws IllegalArgumentException, SecurityException, InstantiationException, IllegalAccessException,
            InvocationTargetException, NoSuchMethodException {
        add(actionClazz, position);
    }

    /**
     * Adds the supplied <code>Element</code> object to the workflow.
     *
     * @deprecated <b>Action</b> models (recommendations) are no longer supported
     *
     * @param element
     *            the element to add to the workflow
     * @param useRecommendations
     *            ignored
     * @return <code>true</code> if the <code>Element</code> object has correctly been added to the workflow
     */
    @Deprecated
    public boolean add(Element element, boolean useRecommendations) {
        return add(element);
    }

    /**
     * Creates a new instance of the provided <code>Element</code> class and adds it to the workflow.
     *
     * @deprecated <b>Action</b> models (recommendations) are no longer supported
     *
     * @param elementClazz
     *            the <code>Element</code> class to add to the workflow
     * @param useRecommendations
     *            ignored
     * @return <code>true</code> if the new instance has correctly been added to the workflow
     * @throws IllegalArgumentException
     *             if the arguments do not match the constructor
     * @throws SecurityException
     *             if a security manager, s, is present and the caller's class loader is not the same as or an ancestor
     *             of the class loader for this class and invocation of
     *             {@link SecurityManager#checkPackageAccess s.checkPackageAccess()} denies access to the package of
     *             this class.
     * @throws InstantiationException
     *             if the class that declares the underlying constructor represents an abstract class.
     * @throws IllegalAccessException
     *             if the underlying constructor is inaccessible.
     * @throws InvocationTargetException
     *             if the underlying constructor throws an exception.
     * @throws NoSuchMethodException
     *             if there is no constructor with an argument of the workflow can be found in the <code>Element</code>
     *             class
     */
    @Deprecated
    public boolean add(Class<? extends Element> elementClazz, boolean useRecommendations)
            throws IllegalArgumentException, SecurityException, InstantiationException, IllegalAccessException,
            InvocationTargetException, NoSuchMethodException {
        return add(elementClazz);
    }

    /**
     * Adds a new action to the workflow
     *
     * @deprecated <b>Action</b> models (recommendations) are no longer supported
     *
     * @param action
     *            action to be added to the workflow
     * @param useRecommendations
     *            ignored
     * @return <code>true</code> if the new instance has correctly been added to the workflow
     */
    @Deprecated
    public boolean add(Action action, boolean useRecommendations) {
        return add(action);
    }
}
