package com.lornelin.lib.actions.workflow;

import java.util.EventObject;

/**
 * Each instance of <code>WorkflowEvent</code> gives informations about the change which occurred in the
 * execution process of a <code>Workflow</code>
 *
 */

public class WorkflowEvent extends EventObject {
    /**
     * The same value as in WorkflowDefinitionEvent; each class keeps its own serialized form, so
     * the match has no effect.
     */
    private static final long serialVersionUID = 4924738792675142345L;

    /**
     * workflow execution was correctly terminated.
     */
    public static final int WORKFLOW_SUCCEED = 0;
    /**
     * workflow is currently running
     */
    public static final int WORKFLOW_IN_PROGRESS = 1;
    /**
     * workflow execution has been suspended
     */
    public static final int WORKFLOW_SUSPENDED = 2;
    /**
     * workflow failed because of an error
     */
    public static final int WORKFLOW_FAILED = -1;
    /**
     * workflow has been stopped by the user
     */
    public static final int WORKFLOW_STOPPED = -2;

    private final int workflowStatus;
    private final Object workflowResult;

    /**
     * Creates a new instance of <code>WorkflowEvent</code>
     *
     * @param source
     *            the <code>Workflow</code> generating the event
     */
    public WorkflowEvent(Workflow source) {
        // With no status given, the event reports success and a null result.
        this(source, WORKFLOW_SUCCEED, null);
    }

    /**
     * Creates a new instance of <code>WorkflowEvent</code>
     *
     * @param source
     *            the <code>Workflow</code> generating the event
     * @param workflowStatus
     *            the workflow's current execution status
     */
    public WorkflowEvent(Workflow source, int workflowStatus) {
        this(source, workflowStatus, null);
    }

    /**
     * Creates a new instance of <code>WorkflowEvent</code>
     *
     * @param source
     *            the <code>Workflow</code> generating the event
     * @param workflowStatus
     *            the workflow's current execution status
     * @param workflowResult
     *            the result returned by the workflow : can be <code>null</code>.
     */
    public WorkflowEvent(Workflow source, int workflowStatus, Object workflowResult) {
        super(source);
        this.workflowStatus = workflowStatus;
        this.workflowResult = workflowResult;
    }

    /**
     * @return the <code>Workflow</code> which generated the event
     */
    public Workflow getSourceWorkflow() {
        if (this.source instanceof Workflow) {
            return (Workflow) getSource();
        }
        return null;
    }

    /**
     * @return the workflow's current execution status
     */
    public int getWorkflowStatus() {
        return workflowStatus;
    }

    /**
     * When a workflow is finished, it returns the last returned service's object
     *
     * @return an <code>Object</code> representing the returned results or <code>null</code>.
     */
    public Object getWorkflowResult() {
        // Non-null only on a successful end event; it is null when the run stops or fails.
        return workflowResult;
    }
}
