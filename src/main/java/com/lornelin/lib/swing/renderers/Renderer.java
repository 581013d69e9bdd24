package com.lornelin.lib.swing.renderers;

import java.awt.Component;

/**
 * Common interface for producing a component for a single value, without tying it to a list or a
 * table.
 */
public interface Renderer<T> {
    /**
     * <p>
     * This is a reasonable shortcut for the ListCellRenderer and
     * TableCellRenderer. It essentially replicates the methods probably best
     * illustrated with the example that follows:
     * </p>
     * 
     * <p>
     * A renderer is responsable for producing a Component that can be
     * effectively placed into a List control, a Table control etc. In other to
     * correctly represent the value the implemention needs to have knowledge on
     * how to present the value. Normally this is simple text and some
     * formatting to allow for a correct sort order that is not influenced be
     * visual formatting. Consequently getRendererComponent is responsable for
     * generating a Component in a way that it can render the value
     * correctly with the right colors, background etc. An example of
     * formatting could be a date renderer that holds an instance for
     * formatting and shows the formatted date in the gui by using setText().
     * </p>
     * 
     * @param value
     *            a value to be rendered. Its class needs to be checked to
     *            comply with the renderer's T type.
     * 
     * @return the Component that renders the value.
     */
    public Component getRendererComponent(Object value, boolean isSelected, boolean hasFocus);
}
