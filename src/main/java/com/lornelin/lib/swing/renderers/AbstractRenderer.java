package com.lornelin.lib.swing.renderers;

import com.lornelin.lib.ClassUtilities;

import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Base for renderers that serve both JTable and JList. Every entry point checks the value against
 * the supported type, then hands it to getRendererComponent.
 */
public abstract class AbstractRenderer<T> implements Renderer<T>, TableCellRenderer, ListCellRenderer {
    private static final long serialVersionUID = 538424361057304161L;

    /**
     * {@inheritDoc}
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Null always passes this check and goes through to the subclass, so each subclass must
        // handle null itself.
        if (value != null && !isObjectSupported(value)) {
            throw new ClassCastException(value.getClass().getName());
        }
        return getRendererComponent(value, isSelected, hasFocus);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        if (value != null && !isObjectSupported(value)) {
            throw new ClassCastException(value.getClass().getName());
        }
        return getRendererComponent(value, isSelected, cellHasFocus);
    }

    /**
     * Renders a typed value, rejecting values this renderer does not support.
     */
    public Component getRenderer(T value, boolean isSelected, boolean cellHasFocus) {
        // This check is repeated even though T is typed, because erasure lets a raw caller pass
        // any object.
        if (value != null && !isObjectSupported(value)) {
            throw new ClassCastException(value.getClass().getName());
        }
        return getRendererComponent(value, isSelected, cellHasFocus);
    }

    /**
     * Renders a typed value as neither selected nor focused.
     */
    public Component getRenderer(T value) {
        return getRenderer(value, false, false);
    }

    /**
     * Checks the value against the first generic type argument of the
     * concrete renderer class.
     */
    // TODO Find a better way of determining this
    public boolean isObjectSupported(Object value) {
        // Reflects on the concrete subclass's first type argument, so a subclass must bind T
        // directly. For example, ActionRenderer binds Action, so any Action instance is accepted.
        return ClassUtilities.getClassArguments(getClass())[0].isInstance(value);
    }

    /**
     * Get JLabel with all the correct settings incl. those derived from the
     * selected and focus states.
     * 
     * @param text
     *            caption of the label
     * 
     * @param icon
     *            icon of the label
     * 
     * @param isSelected
     *            example: JTable.getTableCellRendererComponent()
     * 
     * @param cellHasFocus
     *            example: JTable.getTableCellRendererComponent()
     * 
     * @return JLabel that is fully configured and ready to render the value in
     *         the format desired.
     */
    public static JLabel getLabelRenderer(String text, Icon icon, boolean isSelected, boolean cellHasFocus) {
        /*
         * Each call creates a new instance. Hence we can modify the state
         * without side effects.
         */
        JLabel renderer = new JLabel();

        /*
         * Set the display value as text and set an icon..
         */
        renderer.setText(text);
        // A null icon simply leaves the label without an icon.
        renderer.setIcon(icon);

        /*
         * Set the display value with an appropriate color scheme. This is of
         * course only necessary for components that support a selection context
         * and in particular is an additional hint of being "clicked".
         */
        if (isSelected) {
            // Only the selected state is made opaque. An unselected label stays transparent and
            // shows its container's background.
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
        // When the cell has focus, the selected-focus border is tried first and the plain focus
        // border is the fallback. Either one can still be null if the look and feel does not
        // define it.
        if (cellHasFocus) {
            if (isSelected)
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
        // The empty border is one pixel on every side, which keeps the text in the same place
        // whether or not the focus border is drawn.
        renderer.setBorder(border);

        return renderer;
    }

    /**
     * Get JLabel with all the correct settings incl. those derived from the
     * selected and focus states.
     * 
     * @param text
     *            caption of the label
     * 
     * @param isSelected
     *            example: JTable.getTableCellRendererComponent()
     * 
     * @param cellHasFocus
     *            example: JTable.getTableCellRendererComponent()
     * 
     * @return JLabel that is fully configured and ready to render the value in
     *         the format desired.
     */
    public static JLabel getLabelRenderer(String text, boolean isSelected, boolean cellHasFocus) {
        return getLabelRenderer(text, null, isSelected, cellHasFocus);
    }
}
