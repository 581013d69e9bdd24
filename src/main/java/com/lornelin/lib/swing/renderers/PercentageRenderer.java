package com.lornelin.lib.swing.renderers;

import java.awt.Component;

/**
 * Shows a fraction as a whole-number percentage, rounded to the nearest, so 0.256 is shown as 26.
 */
public class PercentageRenderer extends AbstractRenderer<Double> {

    private static String txtPercent = Messages.getString("PercentageRenderer.format.percent");

    @Override
    public Component getRendererComponent(Object value, boolean isSelected, boolean hasFocus) {
        // A null value throws NullPointerException here rather than ClassCastException.
        if (!(value instanceof Double))
            throw new ClassCastException(value.getClass().getName());

        Double d = (Double) value;
        Double percent = d * 100;

        // Rounded to the nearest, so 0.29 gives 29 and 0.999 gives 100.
        String labelText = String.format(txtPercent, Math.round(percent));

        return getLabelRenderer(labelText, isSelected, hasFocus);
    }
}
