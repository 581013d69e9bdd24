package com.lornelin.lib.actions.workflow;

import java.util.EventListener;

/**
 * The <code>WorkflowListener</code> interface provides methods for listening to changes in the execution process of a
 * workflow. Listeners can be added into a <code>Workflow</code> and will be sent an event when the
 * <code>Workflow</code>'s execution starts or end for example.
 *
 * @see Workflow
 * @see WorkflowEvent
 *
 */
public interface WorkflowListener extends EventListener {
    /**
     * The workflow execution has just started.
     *
     * @param e
     */
    public void workflowStarted(WorkflowEvent e);

    /**
     * The workflow has just ended.
     *
     * @param e
     */
    public void workflowEnded(WorkflowEvent e);

    /**
     * The workflow's execution has been asked for interruption
     *
     * @param e
     */
    public void workflowAskedForInterruption(WorkflowEvent e);

    /**
     * The workflow's execution is suspended
     *
     * @param e
     */
    public void workflowSuspended(WorkflowEvent e);

    /**
     * The workflow's execution has been asked to be suspended
     *
     * @param e
     */
    public void workflowAskedForSuspension(WorkflowEvent e);

    /**
     * The workflow's execution has been resumed
     *
     * @param e
     */
    public void workflowResumed(WorkflowEvent e);
}
