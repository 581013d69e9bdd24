package com.lornelin.lib.swing.renderers;

import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

/**
 * Renders a Boolean as a check box. Unlike the label renderers, it does not accept null.
 */
public class BooleanRenderer extends AbstractRenderer<Boolean> {
    /**
     * Get JCheckBox with all the correct settings.
     * 
     * @param value
     *            checked state of the box
     * 
     * @param text
     *            caption of the box
     * 
     * @param icon
     *            icon of the box
     * 
     * @param isRendererSelected
     *            example: JTable.getTableCellRendererComponent()
     * 
     * @param cellHasFocus
     *            example: JTable.getTableCellRendererComponent()
     * 
     * @return JCheckBox that is fully configured and ready to render the value
     *         in the format desired.
     */
    public static JCheckBox getCheckBoxRenderer(Boolean value, String text, Icon icon, boolean isRendererSelected, boolean cellHasFocus) {
        /*
         * Each call creates a new instance. Hence we can modify the state
         * without side effects.
         */
        JCheckBox renderer = new JCheckBox();

        /*
         * Set the check state.
         */
        renderer.setSelected(value);

        /*
         * Set the display value as text and set an icon..
         */
        renderer.setText(text);
        // setIcon replaces the check box's own box graphic, so passing a non-null icon hides the
        // check mark.
        renderer.setIcon(icon);

        /*
         * Set the display value with an appropriate color scheme. This is of
         * course only necessary for components that support a selection context
         * and in particular is an additional hint of being "clicked".
         */
        if (isRendererSelected) {
            // Only the selected state is made opaque, the same as in the label renderer.
            renderer.setOpaque(true);
            renderer.setBackground(SystemColor.textHighlight);
            renderer.setForeground(SystemColor.textHighlightText);
        } else {
            renderer.setBackground(SystemColor.text);
            renderer.setForeground(SystemColor.textText);
        }

        /*
         * Create a border around the field with an appropriate color scheme.
         * This is the probably the most important step as only a border tells
         * the user on its own which element is the selected one.
         */
        Border border = null;
        // The focus border is picked the same way as in the label renderer: the selected-focus
        // border first, then the plain focus border. The result can still be null.
        if (cellHasFocus) {
            if (isRendererSelected)
                border = UIManager.getBorder("List.focusSelectedCellHighlightBorder");
            if (border == null)
                border = UIManager.getBorder("List.focusCellHighlightBorder");
        } else {
            /*
             * With the way the flicker free rendering is used in JTable etc. it
             * is crucial to provide empty borders. If no border is set at all
             * then "artifacts" of previously rendered elements will not be
             * properly erased!
             */
            border = new EmptyBorder(1, 1, 1, 1);
        }
        // Whether the border is painted depends on the check box's borderPainted setting.
        renderer.setBorder(border);

        return renderer;
    }

    /**
     * Get JCheckBox with all the correct settings.
     * 
     * @param value
     *            checked state of the box
     * 
     * @param isSelected
     *            example: JTable.getTableCellRendererComponent()
     * 
     * @param cellHasFocus
     *            example: JTable.getTableCellRendererComponent()
     * 
     * @return JCheckBox that is fully configured and ready to render the value
     *         in the format desired.
     */
    public static JCheckBox getCheckBoxRenderer(Boolean value, boolean isSelected, boolean cellHasFocus) {
        return getCheckBoxRenderer(value, null, null, isSelected, cellHasFocus);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Component getRendererComponent(Object value, boolean isSelected, boolean hasFocus) {
        // isObjectSupported(null) is false, so a null value gets here and throws
        // NullPointerException from getClass rather than ClassCastException.
        if (!isObjectSupported(value))
            throw new ClassCastException(value.getClass().getName());

        // The unboxing inside setSelected needs a non-null Boolean.
        return getCheckBoxRenderer((Boolean) value, isSelected, hasFocus);
    }
}
