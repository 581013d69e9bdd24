package com.lornelin.lib.swing.renderers;

import java.awt.Component;
import java.text.DateFormat;
import java.util.Date;

/**
 * Formats a Date as label text. A null value renders as empty text.
 */
public class DateRenderer extends AbstractRenderer<Date> {
    private final DateFormat dateFormat;

    /**
     * Instanciate renderer with a DateFormat.FULL date style
     */
    public DateRenderer() {
        // Uses the FULL date style in the default locale, and shows no time part.
        this(DateFormat.getDateInstance(DateFormat.FULL));
    }

    /**
     * Instanciate renderer with a custom DateFormat instance.
     * 
     * @param format
     *            DateFormat instance to use for formatting of a Date.
     */
    public DateRenderer(DateFormat format) {
        // The same format instance is used for every call, and DateFormat is not thread-safe, so
        // rendering should stay on one thread.
        dateFormat = format;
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
        if (value == null)
            strValue = new String();
        else
            strValue = dateFormat.format((Date) value);

        /*
         * Configure JLabel so that the right colors and JLabel.setText() is set
         * as appropriate.
         */
        return AbstractRenderer.getLabelRenderer(strValue, isSelected, hasFocus);
    }

    public Class<Date> getSupportedClass() {
        return Date.class;
    }
}
