package com.lornelin.lib.actions.workflow;

import javax.swing.Icon;

/**
 * Defines a <code>Workflow</code> notification
 *
 */
public interface WorkflowDefinitionNotification {

    /**
     * The message to be displayed by johnBess
     *
     * @return the message to be displayed by johnBess
     */
    public String getMessage();

    /**
     * Returns the icon (if any) associated to the message
     *
     * @return the icon (if any) associated to the message
     */
    public Icon getIcon();

    /**
     * Checks if an operation can be run in order to fix the problem
     *
     * @return <code>true</code> if there is an associated operation which can be run
     */
    public boolean hasAssociatedOperation();

    /**
     * Run the operation associated with this <code>Workflow</code> notification
     *
     * @return <code>true</code> if the operation has been correctly applied
     */
    public boolean runAssociatedOperation();

    /**
     * What to do when a notification is removed
     */
    public void dismiss();
}
