package com.lornelin.lib.swing.renderers;

import com.lornelin.lib.file.FileUtilities;
import com.lornelin.lib.file.MimeType;

import java.awt.Component;
import java.io.File;

import javax.swing.Icon;

/**
 * Shows a MIME type's text and the system icon for its first extension.
 */
public class MimeTypeRenderer extends AbstractRenderer<MimeType> {
    private final String nullValue;

    /**
     * Instanciate renderer with a default empty String
     */
    public MimeTypeRenderer() {
        this(new String());
    }

    /**
     * Instanciate renderer with a custom null value for nulls passed on to
     * getRendererComponent.
     * 
     * @param nullValue
     *            String that substitutes for an actually null pointer value.
     */
    public MimeTypeRenderer(String nullValue) {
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
            strValue = ((MimeType) value).toString();
            // A type with no extensions gets no icon.
            if (((MimeType) value).getExtensions().length > 0)
                icon = FileUtilities.getFileIcon(new File("temp." + ((MimeType) value).getExtensions()[0]));
            else
                icon = null;
        }

        /*
         * Configure JLabel so that the right colors and JLabel.setText() is set
         * as appropriate.
         */
        return AbstractRenderer.getLabelRenderer(strValue, icon, isSelected, hasFocus);
    }
}
