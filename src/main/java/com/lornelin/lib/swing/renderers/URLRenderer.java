package com.lornelin.lib.swing.renderers;

import com.lornelin.resources.IconFactory;

import java.awt.Component;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Shows a URL's text with an icon that marks whether the text parses again as a URL.
 */
public class URLRenderer extends AbstractRenderer<URL> {
    /**
     * Icon for a valid URL
     */
    protected static final ImageIcon ICON_URL_VALID = IconFactory.createIcon(IconFactory.ICON_MIMETYPES_WEB, 16);

    /**
     * Icon for an invalid URL
     */
    protected static final ImageIcon ICON_URL_INVALID = IconFactory.createIcon(IconFactory.ICON_STATUS_ERROR, 16);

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
            strValue = value.toString();

        // Parsing only decides which icon to show
        ImageIcon icon = null;
        try {
            new URL(strValue);
            icon = ICON_URL_VALID;
        } catch (MalformedURLException e) {
            icon = ICON_URL_INVALID;
        }

        return getLabelRenderer(strValue, icon, isSelected, hasFocus);
    }
}
