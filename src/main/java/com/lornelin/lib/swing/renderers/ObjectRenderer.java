package com.lornelin.lib.swing.renderers;

import java.awt.Component;

/**
 * Fallback renderer that accepts any value and shows toString, or the configured text for null.
 */
public class ObjectRenderer extends AbstractRenderer<Object> {
    private final String nullValue;

    /**
     * Instanciate renderer with a default empty String
     */
    public ObjectRenderer() {
        this(new String());
    }

    /**
     * Instanciate renderer with a custom null value for nulls passed on to
     * getRendererComponent.
     * 
     * @param nullValue
     *            String that substitutes for an actually null pointer value.
     */
    public ObjectRenderer(String nullValue) {
        this.nullValue = nullValue;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Component getRendererComponent(Object value, boolean isSelected, boolean hasFocus) {
        /*
         * Calculate the displayed value from the object passed on.
         */
        String strValue;
        // There is no type check here, because every object matches Object.
        if (value == null)
            strValue = nullValue;
        else
            strValue = value.toString();

        return AbstractRenderer.getLabelRenderer(strValue, isSelected, hasFocus);
    }

    public Class<Object> getSupportedClass() {
        return Object.class;
    }
}
