package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.actions.elements.Element;
import com.lornelin.lib.actions.elements.ElementDescription;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.modules.ModulesLoader;

import java.io.IOException;
import java.lang.reflect.Constructor;

/**
 * Base class of workflow elements.<br/>
 * <br/>
 * The description is loaded through {@link ResourceBundleElementDescription}
 * for the subclass. The service class is named in the description under the
 * 'service' key; it must subclass {@link AbstractElementService} and provide a
 * one-argument constructor taking the element class, {@link AbstractAction},
 * {@link AbstractVariable} or {@link AbstractElement}.
 */
public abstract class AbstractElement implements Element {
	/**
	 * Format string taking the service class simple name.
	 */
	private static final String txtNoValidConstructorException = Messages
			.getString("AbstractElement.missingConstructor"); //$NON-NLS-1$

	private final ElementDescription<?> description;
	private AbstractElementService service;
	private final Workflow workflow;

	public AbstractElement(Workflow workflow) throws IOException {
		this.workflow = workflow;
		this.description = ResourceBundleElementDescription
				.getElementDescription(this.getClass());
	}

	public Workflow getWorkflow() {
		return this.workflow;
	}

	@Override
	public AbstractElementService getService() {
		// The service is created lazily once; if creation fails it stays null and is retried on
		// the next call.
		if (this.service == null) {
			String clazzName = this.getDescription().getDescription(AbstractElementDescription.SERVICE);
			Class<?> clazz = null;
			try {
				// The default class loader is tried first, then each module loader; a later loader
				// that finds the class overrides an earlier one.
				clazz = Class.forName(clazzName);
			} catch (ClassNotFoundException e1) {

				for (ClassLoader loader : ModulesLoader.getLoaders()) {
					try {
						clazz = Class.forName(clazzName, true, loader);
					} catch (ClassNotFoundException e) {
						// ok
					}
				}
			}

			try {
				@SuppressWarnings("unchecked")
				Constructor<?> constructor = findServiceConstructor((Class<? extends AbstractElementService>) clazz);
				this.service = (AbstractElementService) constructor
						.newInstance(this);
			} catch (Exception e) {
				PrintError.print(e);
			}
		}

		return this.service;
	}

	private Constructor<?> findServiceConstructor(
			Class<? extends AbstractElementService> clazz)
			throws SecurityException, NoSuchMethodException {
		try {
			// Constructors are tried from the most specific parameter type to the most general.
			return clazz.getConstructor(this.getClass());
		} catch (NoSuchMethodException e) {
			try {
				return clazz.getConstructor(AbstractAction.class);
			} catch (NoSuchMethodException e2) {
				try {
					return clazz.getConstructor(AbstractVariable.class);
				} catch (NoSuchMethodException e3) {
					try {
						return clazz.getConstructor(AbstractElement.class);
					} catch (NoSuchMethodException e4) {
						throw new NoSuchMethodException(String.format(
								txtNoValidConstructorException,
								clazz.getSimpleName()));
					}
				}
			}
		}
	}

	/**
	 * @return true once the service is built, so that it can be asked without being built
	 */
	boolean hasService() {
		return this.service != null;
	}

	@Override
	public ElementDescription<?> getDescription() {
		return this.description;
	}
}
