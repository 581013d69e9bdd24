package com.lornelin.lib.actions.tools.elements;

import com.lornelin.lib.actions.elements.Action;
import com.lornelin.lib.actions.elements.ActionDescription;
import com.lornelin.lib.modules.ModulesLoader;

import java.io.IOException;

import javax.swing.ImageIcon;

/**
 * Default description of actions, read through
 * {@link ResourceBundleElementDescription}.
 */
public class DefaultActionDescription extends AbstractElementDescription<Action> implements
		ActionDescription {
	// ActionUI values
	public static final String UI = "action.ui";

	//showWhenRun floating window
	public static final String CAN_SHOW_WHEN_RUN = "action.canShowWhenRun";
	public static final String SHOW_WHEN_RUN = "action.showWhenRun.selected";
	public static final String PROMPT = "action.showWhenRun.prompt";

	public DefaultActionDescription(Class<? extends AbstractAction> actionClass) throws IOException {
		super(actionClass);
	}

	@Override
	public ImageIcon defaultIcon() {
		return new ImageIcon(ResourceBundleActionDescription.class.getResource("res/action.png"));
	}

	/**
	 * Checks if the action described by the provided description can show its UI during execution.<br>
	 * Actions using these descriptors can set the showWhenRun property thanks to the {@link AbstractActionUI} model.
	 * 
	 * @param actionDescription
	 *            the description of the action to be tested.
	 * @return true if the described action can show UI dialog at runtime.
	 * @see AbstractActionUI
	 */
	public static boolean isShowDuringExecutionAvailable(ActionDescription actionDescription) {
		// Only the exact string "true" enables the option; any other value or a missing key means
		// false.
		if (actionDescription.getDescription(CAN_SHOW_WHEN_RUN) != null
				&& actionDescription.getDescription(CAN_SHOW_WHEN_RUN).equals(Boolean.toString(true))) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean defaultShowDuringExecutionStatus(ActionDescription actionDescription) {
		// Same rule as above: only "true" selects the option by default.
		if (actionDescription.getDescription(SHOW_WHEN_RUN) != null
				&& actionDescription.getDescription(SHOW_WHEN_RUN).equals(Boolean.toString(true))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 *
	 * @param actionDescription
	 * @return action prompt description defined in resource file, or action title if not defined
	 */
	public static String defaultShowDuringExecutionPrompt(ActionDescription actionDescription) {
		String prompt = actionDescription.getDescription(PROMPT);
		if (prompt == null) {
			// The title key is used only when no prompt key exists; an empty prompt is kept as is.
			prompt = actionDescription.getDescription(DESCRIPTION_TITLE);
		}
		return prompt;
	}

	/**
	 *
	 * Extract user interface class from description file
	 *
	 * @param actionDescription
	 * @return the user interface class, or null if none is defined
	 */
	public static Class<AbstractActionUI> getUIClass(ActionDescription actionDescription) {
		// Returns null when no UI key is defined or the class cannot be loaded by any loader.
		String clazzName = actionDescription.getDescription(UI);
		@SuppressWarnings("unchecked")
		Class<AbstractActionUI> clazz = (Class<AbstractActionUI>) getClass(clazzName);
		return clazz;
	}

	/**
	 * Retrieves a {@code Class} object matching given String. Null String
	 * argument will cause {@code null} to be returned.
	 *
	 * @param clazzName
	 *            class name in Java conventional notation
	 * @return Class object matching given String
	 */
	private static Class<?> getClass(String clazzName) {
		if (clazzName == null) {
			return null;
		}
		Class<?> clazz = null;
		try {
			clazz = Class.forName(clazzName);
		} catch (ClassNotFoundException e1) {

			// The last module loader that finds the class wins.
			for (ClassLoader loader : ModulesLoader.getLoaders()) {
				try {
					clazz = Class.forName(clazzName, true, loader);
				} catch (ClassNotFoundException e) {
					// ok
				}
			}
		}
		return clazz;
	}
}
