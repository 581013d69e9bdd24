package com.lornelin.lib.actions.workflow;

import javax.swing.Icon;

/**
 * Simple message associated to a <code>Workflow</code> notification
 *
 */
public class WorkflowDefinitionMessageNotification extends AbstractWorkflowDefinitionNotification {

    /**
     * Builds a new message notification
     *
     * @param message
     *            the message to be displayed by johnBess
     */
    public WorkflowDefinitionMessageNotification(String message) {
        super(message);
    }

    /**
     * Builds a new message notification
     *
     * @param message
     *            the message to be displayed by johnBess
     * @param icon
     *            the message's associated icon
     */
    public WorkflowDefinitionMessageNotification(String message, Icon icon) {
        super(message, icon);
    }

    /**
     * Builds a new message notification
     *
     * @param message
     *            the message to be displayed by johnBess
     * @param messageType
     *            the message's type
     */
    public WorkflowDefinitionMessageNotification(String message, MessageType messageType) {
        super(message, messageType);
    }

    @Override
    public boolean hasAssociatedOperation() {
        // A plain message has no operation to run, so running one always reports failure.
        return false;
    }

    @Override
    public boolean runAssociatedOperation() {
        return false;
    }

    @Override
    public void dismiss() {
        // do nothing
    }
}
