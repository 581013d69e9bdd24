/*
 * Renders an image value as a small icon label whose caption gives its description and original
 * size, using localized patterns. Null shows a default image icon with a generic caption. An
 * override accepts any Image, ImageIcon or Icon rather than only the generic type.
 */
package com.lornelin.lib.swing.renderers;

import com.lornelin.lib.images.ImageUtilities;
import com.lornelin.lib.smartcast.SmartCast;
import com.lornelin.resources.IconFactory;

import java.awt.Component;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ImageRenderer extends AbstractRenderer<ImageIcon> {
    /**
     * Patterns load once per class: the titled one takes description, width and height, the other
     * width and height only.
     */
    private static String txtFormatImageWithTitle = Messages.getString("ImageRenderer.format.image.withTitle");
    private static String txtFormatImageWithoutTitle = Messages.getString("ImageRenderer.format.image.withoutTitle");
    private static String txtImage = Messages.getString("ImageRenderer.image");
    private static ImageIcon defaultIcon = IconFactory.createIcon(IconFactory.ICON_MIMETYPES_IMAGE, 16);

    @Override
    public Component getRendererComponent(Object value, boolean isSelected, boolean hasFocus) {
        if (value != null && !isObjectSupported(value))
            throw new ClassCastException(value.getClass().getName());

        /*
         * Calculate the displayed value from the object passed on.
         */
        String description = txtImage;
        ImageIcon imgValue = defaultIcon;
        if (value != null) {
            // SmartCast turns the accepted value into an ImageIcon before its description and size
            // are read.
            imgValue = SmartCast.smartCast(value, ImageIcon.class);
            if (imgValue.getDescription() != null)
                description = String.format(txtFormatImageWithTitle, imgValue.getDescription(), imgValue.getIconWidth(), imgValue.getIconHeight());
            else
                description = String.format(txtFormatImageWithoutTitle, imgValue.getIconWidth(), imgValue.getIconHeight());
            // Resizing runs after the caption is built, so the text keeps the pre-resize width and
            // height.
            imgValue = ImageUtilities.resize(imgValue, 16, false);
        }

        /*
         * Configure JLabel so that the right colors and JLabel.setText() is set
         * as appropriate.
         */
        return AbstractRenderer.getLabelRenderer(description, imgValue, isSelected, hasFocus);
    }

    @Override
    public boolean isObjectSupported(Object value) {
        if (!(value instanceof Image) && !(value instanceof ImageIcon) && !(value instanceof Icon))
            return false;
        
        return true;
    }
}
