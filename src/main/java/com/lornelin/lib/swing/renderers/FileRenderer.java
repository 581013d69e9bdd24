package com.lornelin.lib.swing.renderers;

import com.lornelin.lib.file.FileUtilities;

import java.awt.Component;
import java.io.File;

import javax.swing.Icon;

/**
 * Shows a File by its name and icon, and shows the configured text for null.
 */
public class FileRenderer extends AbstractRenderer<File> {
    private final String nullValue;

    /**
     * Instanciate renderer with a default empty String
     */
    public FileRenderer() {
        this(new String());
    }

    /**
     * Instanciate renderer with a custom null value for nulls passed on to
     * getRendererComponent.
     * 
     * @param nullValue
     *            String that substitutes for an actually null pointer value.
     */
    public FileRenderer(String nullValue) {
        this.nullValue = nullValue;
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
        Icon icon;
        if (value == null) {
            strValue = nullValue;
            icon = null;
        } else {
            // getName gives only the last path segment, so files with the same name in different
            // folders look the same.
            strValue = ((File) value).getName();
            icon = FileUtilities.getFileIcon((File) value);
        }

        /*
         * Configure JLabel so that the right colors and JLabel.setText() is set
         * as appropriate.
         */
        return AbstractRenderer.getLabelRenderer(strValue, icon, isSelected, hasFocus);
    }

    public Class<File> getSupportedClass() {
        return File.class;
    }
}
