package com.lornelin.lib.swing.renderers;

import java.awt.Component;

/**
 * Shows a fraction as a whole-number percentage, so 0.256 is shown as 25.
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

        // intValue truncates toward zero, so 0.999 gives 99 and -0.015 gives -1.
        String labelText = String.format(txtPercent, percent.intValue());

        return getLabelRenderer(labelText, isSelected, hasFocus);
    }
}
