package com.lornelin.lib.actions.workflow;

import com.lornelin.resources.IconFactory;

import javax.swing.Icon;

/**
 * A <code>Workflow</code> notification with its message, and its icon: the one given, else the
 * look and feel's icon for the kind of message.
 *
 */
public abstract class AbstractWorkflowDefinitionNotification implements WorkflowDefinitionNotification {

    /**
     * The kinds of message a notification has
     */
    public enum MessageType {
        /**
         * Each kind names the system icon used when the notification has no icon of its own.
         */
        INFORMATION(IconFactory.SYSTEM_INFORMATION), WARNING(IconFactory.SYSTEM_WARNING), ERROR(IconFactory.SYSTEM_ERROR);

        private final String iconName;

        private MessageType(String iconName) {
            this.iconName = iconName;
        }
    }

    private final String message;

    private final Icon icon;

    private final MessageType messageType;

    /**
     * Builds an information notification
     *
     * @param message
     *            the message to be displayed
     */
    public AbstractWorkflowDefinitionNotification(String message) {
        this(message, null, MessageType.INFORMATION);
    }

    public AbstractWorkflowDefinitionNotification(String message, Icon icon) {
        this(message, icon, MessageType.INFORMATION);
    }

    public AbstractWorkflowDefinitionNotification(String message, MessageType messageType) {
        this(message, null, messageType);
    }

    /**
     * Every constructor ends here; a null icon defers to the message type's icon when getIcon is
     * called.
     */
    private AbstractWorkflowDefinitionNotification(String message, Icon icon, MessageType messageType) {
        this.message = message;
        this.icon = icon;
        this.messageType = messageType;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public Icon getIcon() {
        if (icon != null) {
            return icon;
        }
        // Made anew through IconFactory on each call; with no icon given, messageType must not be
        // null or this throws.
        return IconFactory.createSystemIcon(messageType.iconName);
    }
}
