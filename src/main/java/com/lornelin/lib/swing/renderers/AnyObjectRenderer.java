package com.lornelin.lib.swing.renderers;

import com.lornelin.lib.ClassUtilities;

import java.awt.Component;
import java.util.Iterator;
import java.util.Vector;

/**
 * <p>
 * DO NOT USE!! AnyObjectRenderer considers the whole class hierarchy but once a
 * class implements multiple interfaces (or is derived from an abstract class)
 * then there is no consistent way to pick between the option. It should be
 * replaced with something more simpler!
 * </p>
 * 
 * A basic Renderer that tries to find and use a Renderer that matches the class
 * best as it allows for renderer to take precedence over another in the order
 * of calling.
 */
@Deprecated
public class AnyObjectRenderer extends AbstractRenderer<Object> {
    /**
     * Renderers are searched in order, and the most recently added one comes first.
     */
    private final Vector<Renderer<?>> renderers = new Vector<>();

    @Override
    public Component getRendererComponent(Object value, boolean isSelected, boolean hasFocus) {
        if (value != null) {
            for (Renderer<?> r : renderers) {
                // A renderer extending AbstractRenderer is asked through isObjectSupported.
                // Otherwise the first type argument of its class decides.
                if (r instanceof AbstractRenderer && ((AbstractRenderer) r).isObjectSupported(value))
                    return r.getRendererComponent(value, isSelected, hasFocus);
                if (!(r instanceof AbstractRenderer) && ClassUtilities.getClassArguments(r.getClass())[0].isInstance(value))
                    return r.getRendererComponent(value, isSelected, hasFocus);
            }
        }

        // Null, or a value that no renderer matches, falls back to toString through a new
        // ObjectRenderer.
        return new ObjectRenderer().getRendererComponent(value, isSelected, hasFocus);
    }

    public void addRenderer(Renderer<?> renderer) {
        // Inserting at index 0 lets a later addition override an earlier one. Duplicates are not
        // filtered out.
        renderers.add(0, renderer);
    }

    public void removeRenderer(Renderer<?> renderer) {
        renderers.remove(renderer);
    }

    public Renderer<?>[] getRenderers() {
        Renderer<?>[] result = new Renderer<?>[renderers.size()];
        return renderers.toArray(result);
    }

    public Class<Object> getSupportedClass() {
        return Object.class;
    }

    /**
     * Because each renderer is inserted at the front, the last one added here (URLRenderer) is
     * checked first.
     */
    public void addAllKnownRenderer() {
        addRenderer(new BooleanRenderer());
        addRenderer(new StringRenderer());
        addRenderer(new FileRenderer());
        addRenderer(new ThrowableRenderer());
        addRenderer(new ActionRenderer());
        addRenderer(new DateRenderer());
        addRenderer(new ImageRenderer());
        addRenderer(new URLRenderer());
    }
}
