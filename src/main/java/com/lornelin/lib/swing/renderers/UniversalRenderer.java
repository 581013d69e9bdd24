package com.lornelin.lib.swing.renderers;

import com.lornelin.lib.ClassUtilities;
import com.lornelin.lib.internet.email.swing.MessageRenderer;

import java.awt.Component;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * A basic Renderer that tries to find and use a Renderer that matches the class
 * best as it allows for renderer to take precedence over another in the order
 * of calling.
 */
public class UniversalRenderer extends AbstractRenderer<Object> {
    /**
     * Shared instance. It is set up in the static block below, which runs after this field is
     * assigned.
     */
    private static final UniversalRenderer universalRenderer = new UniversalRenderer();

    /**
     * Gives you access to a once created UniversalRenderer instance with all
     * the basic renderers of this library set up.
     * 
     * @return a UniversalRenderer instance
     */
    public static UniversalRenderer getUniversalRenderer() {
        return universalRenderer;
    }

    /**
     * This field is initialised per instance, so even the shared instance has a list when the
     * static block fills it.
     */
    private final Vector<Renderer<?>> renderers = new Vector<>();

    static {
        // Because each renderer is inserted at the front, MessageRenderer (added last) is checked
        // first and BooleanRenderer is checked last.
        universalRenderer.addRenderer(new BooleanRenderer());
        universalRenderer.addRenderer(new StringRenderer());
        universalRenderer.addRenderer(new FileRenderer());
        universalRenderer.addRenderer(new ThrowableRenderer());
        universalRenderer.addRenderer(new ActionRenderer());
        universalRenderer.addRenderer(new DateRenderer());
        universalRenderer.addRenderer(new ImageRenderer());
        universalRenderer.addRenderer(new URLRenderer());
        universalRenderer.addRenderer(new MessageRenderer());
    }

    protected UniversalRenderer() {
        super();
    }

    @Override
    public Component getRendererComponent(Object value, boolean isSelected, boolean hasFocus) {
        if (value != null) {
            for (Renderer<?> r : renderers) {
                // A renderer extending AbstractRenderer is asked through isObjectSupported, which
                // ImageRenderer overrides. Otherwise the first type argument of its class decides.
                if (r instanceof AbstractRenderer && ((AbstractRenderer<?>) r).isObjectSupported(value))
                    return r.getRendererComponent(value, isSelected, hasFocus);
                if (!(r instanceof AbstractRenderer) && ClassUtilities.getClassArguments(r.getClass())[0].isInstance(value))
                    return r.getRendererComponent(value, isSelected, hasFocus);
            }
        }

        // Null, or a value that no renderer matches, falls back to toString.
        return new ObjectRenderer().getRendererComponent(value, isSelected, hasFocus);
    }

    public Class<Object> getSupportedClass() {
        return Object.class;
    }

    public void addRenderer(Renderer<?> renderer) {
        // Duplicates are skipped by equals, so adding a renderer that is already present does not
        // move it to the front.
        if (!renderers.contains(renderer))
            renderers.add(0, renderer);
    }

    public void removeRenderer(Renderer<?> renderer) {
        renderers.remove(renderer);
    }

    public List<Renderer<?>> getRenderers() {
        // Returns the live list, so changes made through it affect rendering directly.
        return renderers;
    }
}
