/*
 * Renders a Swing Action as a label from AbstractRenderer.getLabelRenderer, with the action's name
 * as caption and its small icon.
 */
package com.lornelin.lib.swing.renderers;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JLabel;

public class ActionRenderer extends AbstractRenderer<Action> {
    /**
     * {@inheritDoc}
     */
    @Override
    public JLabel getRendererComponent(Object value, boolean isSelected, boolean hasFocus) {
        // Non-Action values fail here before the casts below; null passes and renders empty.
        if (value != null && !isObjectSupported(value))
            throw new ClassCastException(value.getClass().getName());

        /*
         * Calculate the displayed value from the object passed on.
         */
        String strValue;
        Icon icoValue;
        if (value == null) {
            strValue = new String();
            icoValue = null;
        } else {
            // Name and icon are cast directly, so an action holding other value types throws
            // ClassCastException.
            strValue = (String) ((Action) value).getValue(Action.NAME);
            icoValue = (Icon) ((Action) value).getValue(Action.SMALL_ICON);
        }

        return AbstractRenderer.getLabelRenderer(strValue, icoValue, isSelected, hasFocus);
    }

    public Class<Action> getSupportedClass() {
        return Action.class;
    }
}
