package com.lornelin.lib.actions.tools.swing;

import com.lornelin.lib.ClassUtilities;
import com.lornelin.lib.PropertiesOwner;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * An entry of a variable combo box that gives its value itself, for instance by asking the user
 * for a file when it is chosen.
 *
 * @param <C> the class of the value
 */
public abstract class VComboBoxPersonalizedItem<C> extends javax.swing.AbstractAction implements PropertiesOwner
{
    private static final long serialVersionUID = 6283306431404356532L;

    private final String text;

    public VComboBoxPersonalizedItem(String text)
    {
        // The text names the action and, through toString, labels the entry in the combo box.
        super(text);
        this.text = text;
    }

    /**
     * @return the value of the entry
     */
    public abstract C getValue();

    /**
     * Called when the entry is chosen in the combo box.
     */
    public abstract void itemSelected();

    public void actionPerformed(ActionEvent e)
    {
        // Choosing the entry fires the action, which hands over to the subclass.
        itemSelected();
    }

    /**
     * @return the class of the value, the type argument of the subclass
     */
    public Class<?> getContentClass()
    {
        // The subclass must fix C, as in extends VComboBoxPersonalizedItem<File>; with no
        // parameterized supertype the array is empty and index 0 throws.
        return ClassUtilities.getClassArguments(getClass())[0];
    }

    /**
     * Keeps nothing, unless overridden.
     */
    public Properties getProperties()
    {
        return new Properties();
    }

    /**
     * Restores nothing, unless overridden.
     */
    public void setProperties(Properties properties)
    {
    }

    public String toString()
    {
        return text;
    }
}
