package com.lornelin.lib.actions.workflow;

import java.util.EventListener;

/**
 * The <code>WorkflowDefinitionListener</code> interface provides methods for listening to changes in a workflow's
 * definition (meaning addition of actions and variables, as well as moves and removals of actions inside the workflow).
 * Listeners can be added into a <code>Workflow</code> and will be sent a specific event each time of the workflow
 * definition actions listed above.
 * <p>
 * Furthermore, special kind of events are sent to notify a listener something has to be displayed by the johnBess IDE
 *
 * @see Workflow
 * @see WorkflowEvent
 *
 */
public interface WorkflowDefinitionListener extends EventListener {
    /**
     * An action has been added to the workflow. This event also occurs when a variable has been added to the workflow.
     *
     * @param e
     */
    public void elementAdded(WorkflowDefinitionEvent e);

    /**
     * An action has been removed from the workflow. This event also occurs when a variable has been removed from the
     * workflow.
     *
     * @param e
     */
    public void elementRemoved(WorkflowDefinitionEvent e);

    /**
     * An action has moved in the workflow's actions list
     *
     * @param e
     */
    public void actionMoved(WorkflowDefinitionEvent e);

    /**
     * A notification needs to be displayed by the johnBess IDE
     *
     * @param e
     */
    public void notificationReceived(WorkflowDefinitionEvent e);
}
