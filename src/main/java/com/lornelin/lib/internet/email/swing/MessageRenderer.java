/*
 * Renders a mail Message as one label with a mail icon: the text is the subject, then " - " and
 * the first sender when there is one. A null value gives an empty label with no icon.
 */
package com.lornelin.lib.internet.email.swing;

import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.swing.renderers.AbstractRenderer;
import com.lornelin.resources.IconFactory;

import java.awt.Component;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;

/**
 * Shows a mail message as one label: its subject and its sender.
 */
public class MessageRenderer extends AbstractRenderer<Message> {

    public MessageRenderer() {
        super();
    }

    @Override
    public Component getRendererComponent(Object value, boolean isSelected, boolean hasFocus) {
        // Null is let through and shows as an empty label. Any other value the base class does not
        // accept throws, with its class name as the message.
        if (value != null && !isObjectSupported(value))
            throw new ClassCastException(value.getClass().getName());

        String text = new String();
        if (value != null) {
            try {
                final Message message = (Message) value;
                text = String.valueOf(message.getSubject());
                final Address[] from = message.getFrom();
                if (from != null && from.length > 0) {
                    text += " - " + from[0];
                }
            } catch (MessagingException e) {
                // On a MessagingException the label keeps the text built before the failure, such
                // as the subject alone.
                PrintError.print(e, false);
            }
        }
        return AbstractRenderer.getLabelRenderer(text, value == null ? null : IconFactory.createIcon(IconFactory.ICON_ACTIONS_MAIL, 16), isSelected, hasFocus);
    }
}
