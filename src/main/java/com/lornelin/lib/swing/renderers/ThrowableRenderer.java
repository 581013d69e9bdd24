package com.lornelin.lib.swing.renderers;

import com.lornelin.resources.IconFactory;

import java.awt.Component;

import javax.swing.Icon;

/**
 * Shows a Throwable's localized message next to one fixed icon.
 */
public class ThrowableRenderer extends AbstractRenderer<Throwable> {
    private final Icon icon;

    /**
     * Instantiate renderer with the default error icon.
     */
    public ThrowableRenderer() {
        // The default icon is the 16-pixel status/error image.
        this(IconFactory.createIcon(IconFactory.ICON_STATUS_ERROR, 16));
    }

    /**
     * Instantiate renderer with a custom icon that is utilized (uniformly) in
     * all cases where a Throwable is displayed.
     * 
     * @param exceptionIcon
     *            icon to use for displaying throwable instances.
     */
    public ThrowableRenderer(Icon exceptionIcon) {
        this.icon = exceptionIcon;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Component getRendererComponent(Object value, boolean isSelected, boolean hasFocus) {
        if (value != null && !isObjectSupported(value))
            throw new ClassCastException(value.getClass().getName());

        /*
         * Calculate the displayed value from the object passed on.
         */
        String strValue;
        Icon iconValue;
        if (value == null) {
            strValue = new String();
            iconValue = null;
        } else {
            // A Throwable created without a message has a null message, which gives an icon with
            // no text.
            strValue = ((Throwable) value).getLocalizedMessage();
            // The same icon is used for every throwable, and no icon is shown for null.
            iconValue = icon;
        }

        /*
         * Configure JLabel so that the right colors and JLabel.setText() is set
         * as appropriate.
         */
        return AbstractRenderer.getLabelRenderer(strValue, iconValue, isSelected, hasFocus);
    }

    public Class<Throwable> getSupportedClass() {
        return Throwable.class;
    }
}
