package com.lornelin.lib.swing.wizard;

import com.lornelin.lib.PropertiesOwner;

import java.util.Properties;

import javax.swing.JPanel;

/**
 * <p>
 * Class JAbstractWizardPane
 * </p>
 * 
 * <p>
 * Desc :<br/>
 * Clase abstracta para un panel de un asistente
 * Definida para su uso intrinseco en subclases de JAbstractWizard
 * El uso independente del panel de asistente no es recomendado
 * </p>
 * 
 * <p>
 * Especificaciones :
 * <li>Se debe crear un panel para cada paso del asistente para cada caso</li>
 * </p>
 */
@Deprecated
public abstract class JAbstractWizardPane extends JPanel implements PropertiesOwner {

	private static final long serialVersionUID = -3316245875244267633L;

	// *************************************************************************
    // ** ATRIBUTOS
    // *************************************************************************
    private JAbstractWizard parentWizard;

    // *************************************************************************
    // ** METODOS PUBLICOS
    // *************************************************************************
    /**
     * @return a panel with the previous pane or null if first pane
     */
    public abstract JAbstractWizardPane getPreviousPane();

    /**
     * @return a panel with the next pane or null if it is the last one
     */
    public abstract JAbstractWizardPane getNextPane();

    /**
     * @return true if the panel is the first panel from the wizard
     */
    public boolean isFirstPane() {
        // A pane is first exactly when getPreviousPane returns null, so that method is called on
        // each check.
        if (getPreviousPane() == null) {
            return true;
        }
        return false;
    }

    /**
     * @return true if panel is the last one from the wizard
     */
    public boolean isLastPane() {
        // A pane is last exactly when getNextPane returns null, which switches the Next button to
        // the last-operation text and icon.
        if (getNextPane() == null) {
            return true;
        }

        return false;
    }

    /**
     * evento: posición inicial dentro del panel del asistente
     */
    public abstract void atBeginning();

    /**
     * evento: posición final dentro del panel del asistente
     * 
     * @return true si los datos introducidos son correctos
     */
    public abstract boolean atEnd();

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        // Only direct children are toggled; this reaches deeper levels only where a child's own
        // setEnabled recurses.
        for (int i = 0; i < getComponentCount(); i++) {
            getComponent(i).setEnabled(enabled);
        }
    }

    public void setParentWizard(JAbstractWizard wizard) {
        parentWizard = wizard;
    }

    public JAbstractWizard getParentWizard() {
        return parentWizard;
    }

	/**
     * {@inheritDoc}
	 */
	public Properties getProperties() {
		// Returning null stores a null entry, which the wizard counts but writes no keys for.
		return null;
	}

    /**
     * {@inheritDoc}
	 */
	public void setProperties(Properties properties) {
	}
}
