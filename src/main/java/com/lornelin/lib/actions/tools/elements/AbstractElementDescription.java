/*
 * Description base for workflow elements that adds the SERVICE key, which
 * AbstractElement.getService reads to find and build the element's service class by reflection.
 */
package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.actions.elements.Element;

import java.io.IOException;

public abstract class AbstractElementDescription<T extends Element> extends
		ResourceBundleElementDescription<T> {
	private static final long serialVersionUID = -7953843190870065580L;

	/**
	 * Description key naming the element's service class.
	 */
	public static final String SERVICE = "service";

	public AbstractElementDescription(Class<? extends AbstractElement> elementClazz)
			throws IOException {
		super(elementClazz);

	}
}
