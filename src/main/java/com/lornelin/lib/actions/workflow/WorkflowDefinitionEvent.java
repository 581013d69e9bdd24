package com.lornelin.lib.actions.workflow;

import com.lornelin.lib.actions.elements.Action;
import com.lornelin.lib.actions.elements.Element;

import java.util.EventObject;

/**
 * Each instance of <code>WorkflowDefinitionEvent</code> gives informations about the change which occurred in the
 * workflow definition
 * <p>
 * Notification' <code>WorkflowDefinitionEvent</code>s contain no other useful information.
 *
 */

public class WorkflowDefinitionEvent extends EventObject {
    private static final long serialVersionUID = 4924738792675142345L;

    private Element element;
    /**
     * -1 means no earlier position, as for added elements and notifications.
     */
    private int oldPosition = -1;
    private WorkflowDefinitionNotification notification;

    /**
     * Creates a new instance of an action <code>WorkflowDefinitionEvent</code>
     *
     * @param source
     *            the workflow which provoked the event
     * @param action
     *            the action which has been modified
     * @param oldPosition
     *            the position of the action in the workflow before the application of the modification represented by
     *            this event
     */
    public WorkflowDefinitionEvent(Workflow source, Action action, int oldPosition) {
        this(source, action);
        this.oldPosition = oldPosition;
    }

    /**
     * Creates a new instance of a <code>WorkflowDefinitionEvent</code> which contains information about a change to an
     * <code>Element</code> object
     *
     * @param source
     *            the workflow which provoked the event
     * @param element
     *            the <code>Element</code> object which has been modified
     */
    public WorkflowDefinitionEvent(Workflow source, Element element) {
        super(source);
        this.element = element;
    }

    /**
     * Creates a new instance of a notification <code>WorkflowDefinitionEvent</code>
     *
     * @param source
     *            the workflow which provoked the event
     * @param notification
     *            the notification to be displayed by the IDE
     */
    public WorkflowDefinitionEvent(Workflow source, WorkflowDefinitionNotification notification) {
        super(source);
        this.notification = notification;
    }

    /**
     * Returns the workflow which is at the origin of this event
     *
     * @return the workflow which is at the origin of this event
     */
    public Workflow getSourceWorkflow() {
        // Gives null if the source is not a Workflow, so getActionNewPosition would then throw a
        // NullPointerException.
        if (this.source instanceof Workflow) {
            return (Workflow) getSource();
        }
        return null;
    }

    /**
     * Returns the element which has been modified and which has provoked the change in the workflow definition
     *
     * @return the element which caused the event or null if the event is a notification
     */
    public Element getChangedElement() {
        return element;
    }

    /**
     * If the modified element is an action, this method can be called for retrieving the -current- location of this
     * action in the workflow.
     *
     * @return the current position of the action in the workflow, or -1 if the changed element is not an action
     */
    public int getActionNewPosition() {
        if (element instanceof Action) {
            // Read live from the workflow, so the value reflects the workflow's current state, not
            // the moment of the event, and is -1 once the action has been removed.
            return getSourceWorkflow().positionOf((Action) element);
        }
        return -1;
    }

    /**
     * If the modified action is an action which has been removed from or moved in the workflow definition, this
     * method can be called for retrieving the -previous- location of this action in the workflow.
     *
     * @return the position of the action in the workflow before the application of the modification represented by this
     *         event, or -1 if unknown
     */
    public int getActionPreviousPosition() {
        return oldPosition;
    }

    /**
     * Returns the associated notification
     *
     * @return the notification to be displayed or <code>null</code>
     */
    public WorkflowDefinitionNotification getNotification() {
        return notification;
    }
}
