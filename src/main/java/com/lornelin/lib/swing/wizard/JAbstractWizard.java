package com.lornelin.lib.swing.wizard;

import com.lornelin.lib.PropertiesOwner;
import com.lornelin.lib.PropertiesUtilities;
import com.lornelin.lib.swing.layout.VerticalFlowLayout;
import com.lornelin.resources.IconFactory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * <p>
 * Class JAbstractWizard
 * </p>
 * 
 * <p>
 * Desc :<br/>
 * Clase abstracta que define un asistente o "wizard" Genera un panel de
 * navegacion con 3 botones En cada paso defined del asistente, se define el
 * panel central del asistente. La posicion del panel de navegacion es variable.
 * Por defecto, situado en el eje Sur.
 * </p>
 * 
 * 
 * <p>
 * Especificaciones :
 * <li>Panel de navegacion con 3 botones</li>
 * <li>botón aceptar cambia segun el caso (&quot;siguiente&quot; o
 * &quot;finalizar&quot;)</li>
 * <li>botón aceptar cambia icono segun el caso (&quot;siguiente&quot; o
 * &quot;finalizar&quot;)</li>
 * <li>panel central con los controles del paso actual</li>
 * <li>Se debe definir un asistente para cada caso</li>
 * <li>La persistencia depende del caso (se debe implementar para cada caso)</li>
 * 
 * </p>
 */
@Deprecated
public abstract class JAbstractWizard extends JPanel implements PropertiesOwner {

    // *************************************************************************
    // ** CONSTANTS
    // *************************************************************************
    private static final long serialVersionUID = -82266913645029478L;
    private static final String txtCancel = Messages.getString("JAbstractWizard.0"); //$NON-NLS-1$
    private static final String txtNext = Messages.getString("JAbstractWizard.1"); //$NON-NLS-1$
    private static final String txtPrevious = Messages.getString("JAbstractWizard.2"); //$NON-NLS-1$
    private static final String txtDone = Messages.getString("JAbstractWizard.3"); //$NON-NLS-1$
    private static final String txtRun = Messages.getString("JAbstractWizard.4"); //$NON-NLS-1$
    private static final String txtSave = Messages.getString("JAbstractWizard.5"); //$NON-NLS-1$
    public static final int NAVIGATION_BAR_SOUTH = 0;
    public static final int NAVIGATION_BAR_EAST = 1;
    public static final int NAVIGATION_BAR_WEST = 2;
    public static final int NAVIGATION_BAR_NORTH = 3;
    public static final int LAST_OPERATION_DONE = 0;
    public static final int LAST_OPERATION_RUN = 1;
    public static final int LAST_OPERATION_SAVE = 2;
	private static final String PROPERTIES_PANEL_PREFIX = "JAbstractWizard.panel";
	private static final String PROPERTIES_COUNT_PREFIX = "JAbstractWizard.count";

    // *************************************************************************
    // ** ATRIBUTOS
    // *************************************************************************
    protected boolean allowCancel = true;
    protected boolean allowNext = true;
    protected boolean allowPrevious = true;
    protected String lastOperationText;
    protected Icon lastOperationIcon;
    protected int navigationBarPosition;
    protected int lastOperationAction;
    protected JPanel jPanelNavigation;
    protected JPanel jPanelNavigationButtons;
    protected JButton jButtonCancel;
    protected JButton jButtonPrevious;
    protected JButton jButtonNext;
    protected JPanel jPanelSeparator;
    protected JAbstractWizardPane currentPane;
	private final Vector<Properties> panelsProperties = new Vector<Properties>();

    // *************************************************************************
    // ** CONSTRUCTORES PRINCIPALES
    // *************************************************************************
    public JAbstractWizard() {
        // jbInit creates the buttons that setNavigationBarPosition and refreshButtons use, so it
        // has to run first.
        super(new BorderLayout());

        jbInit();

        setNavigationBarPosition(NAVIGATION_BAR_SOUTH);
        setLastOperationMode(LAST_OPERATION_DONE);
    }

    // *************************************************************************
    // ** BEHAVIOUR
    // *************************************************************************
    /**
     * accion ejecutada al validar el ultimo panel del asistente
     */
    public abstract void lastOperation();

    /**
     * accion ejecutada al pulsar el boton cancelar
     */
    public abstract void cancel();

    // *************************************************************************
    // ** METODOS PRIVADOS
    // *************************************************************************
    private void jbInit() {
        currentPane = null;
        jPanelNavigation = new JPanel(new BorderLayout());
        jPanelNavigationButtons = new JPanel();
        jButtonCancel = new JButton(txtCancel);
        jButtonCancel.addActionListener(new JButtonCancel_ActionAdapter());
        jButtonPrevious = new JButton(txtPrevious, IconFactory.createIcon(IconFactory.ICON_ACTIONS_NAVIGATION_BACK, 16));
        jButtonPrevious.addActionListener(new JButtonPrevious_ActionAdapter());
        jButtonNext = new JButton(txtNext, IconFactory.createIcon(IconFactory.ICON_ACTIONS_NAVIGATION_NEXT, 16));
        jButtonNext.addActionListener(new JAbstractWizard_jButtonNext_ActionAdapter());
        jPanelSeparator = new JPanel();

        refreshButtons();
    }

    // *************************************************************************
    // ** ACCESS METHODS
    // *************************************************************************
    public void setCancelAllowed(boolean allow) {
        allowCancel = allow;

        // actualizar vista
        refreshButtons();
    }

    public boolean isNextAllowed() {
        return allowNext;
    }

    public void setNextAllowed(boolean allow) {
        allowNext = allow;

        // actualizar vista
        refreshButtons();
    }

    public boolean isPreviousAllowed() {
        return allowPrevious;
    }

    public void setPreviousAllowed(boolean allow) {
        allowPrevious = allow;

        // actualizar vista
        refreshButtons();
    }

    public boolean isCancelAllowed() {
        return allowCancel;
    }

    /**
     * @param pos
     *            - nueva posicion de la barra de navegacion
     */
    public void setNavigationBarPosition(int pos) {
        navigationBarPosition = pos;

        // actualizar vista
        refreshButtons();
    }

    /**
     * @return posicion de la barra de navegacion
     */
    public int getNavigationBarPosition() {
        return navigationBarPosition;
    }

    public String getLastOperationText() {
        return lastOperationText;
    }

    public Icon getLastOperationIcon() {
        return lastOperationIcon;
    }

    public void setLastOperationMode(int operation) {
        switch (operation) {
            case LAST_OPERATION_DONE:
                lastOperationText = txtDone;
                lastOperationIcon = IconFactory.createIcon(IconFactory.ICON_ACTIONS_EXIT, 16);
                break;

            case LAST_OPERATION_RUN:
                lastOperationText = txtRun;
                lastOperationIcon = IconFactory.createIcon(IconFactory.ICON_ACTIONS_RUN, 16);
                break;

            case LAST_OPERATION_SAVE:
                lastOperationText = txtSave;
                lastOperationIcon = IconFactory.createIcon(IconFactory.ICON_ACTIONS_FILE_SAVE, 16);
                break;

            // Unknown modes leave the previous text and icon unchanged.
            default:
                break;
        }
    }

    public void setEnabled(boolean enabled) {
        // Throws if no pane has been set yet; setCurrentPane must come first.
        currentPane.setEnabled(enabled);

        jButtonCancel.setEnabled(enabled);
        jButtonPrevious.setEnabled(enabled);
        jButtonNext.setEnabled(enabled);

        // actualizar vista
        refreshButtons();
    }

    /**
     * {@inheritDoc}
     */
    public Properties getProperties() {
    	
    	//  añade el panel actual a una copia del vector de paneles, que solo la navegación cambia
        Vector<Properties> allPanelsProperties = new Vector<Properties>(panelsProperties);
        allPanelsProperties.add(getCurrentPane().getProperties());
        
        //	crea un nuevo Properties para almacenarlo todo
    	Properties properties = new Properties();
    	// The count covers every entry, including null ones that write no keys, so setProperties
    	// can use it to step through the same number of panes.
    	properties.setProperty(PROPERTIES_COUNT_PREFIX, Integer.toString(allPanelsProperties.size()));
    	for (int i=0; i<allPanelsProperties.size(); i++){
        	Properties panelProps = allPanelsProperties.get(i);
        	if (panelProps != null){
        		// Each pane's keys are written under "JAbstractWizard.panel.<i>", with i being the
        		// pane's position in the navigation history.
        		PropertiesUtilities.addAll(properties, panelProps, PROPERTIES_PANEL_PREFIX+"."+i);
        	}
    	}
    	
    	return properties;
    }
    
	public void setProperties(Properties properties) {

    	// Entries saved by earlier navigation are dropped; the forward steps below add them back.
    	panelsProperties.clear();
    	
    	// agrupa todas las propiedades en diferentes grupos de propiedades en un hastable, cada uno correspondiente a un panel
    	String newPrefix = PROPERTIES_PANEL_PREFIX+".";
    	Hashtable<Integer, Properties> tempProperties = new Hashtable<Integer, Properties>();
    	Enumeration<Object> keys = properties.keys();
    	while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			if (key.startsWith(newPrefix)){
				// The panel index is the text between the prefix and the next dot, so
				// "JAbstractWizard.panel.3.x" goes to group 3; a key with no dot after the index
				// makes indexOf return -1 and substring throw, and a non-numeric index throws
				// NumberFormatException.
				Integer panelIndex = Integer.valueOf( key.substring(newPrefix.length(), key.indexOf(".",newPrefix.length())) );
				if (!tempProperties.containsKey(panelIndex)){
						tempProperties.put(panelIndex, new Properties());
				}
				// Keys are stored with their full prefix here; the prefix is stripped only when
				// the group is copied into a fresh Properties for the pane.
				tempProperties.get(panelIndex).setProperty(key, properties.getProperty(key));
			}
		}

    	// A missing count means zero panels, so nothing is restored and the wizard stays on the
    	// current pane.
    	int panelsCount = Integer.parseInt( properties.getProperty(PROPERTIES_COUNT_PREFIX, "0") );
    	// Restoring walks the panes forward from the current one, so it only lines up with saved
    	// indexes when the wizard starts on the first pane.
    	for(int i=0; i<panelsCount; i++){
    		if (tempProperties.containsKey(i)){
        		// The group's keys lose their panel prefix before they reach the pane.
        		Properties p = PropertiesUtilities.removePrefix(tempProperties.get(i), PROPERTIES_PANEL_PREFIX+"."+i);
        		// Index i is applied to whatever pane is current after i forward steps; a pane
        		// with no saved group keeps its own values but is still stepped past.
        		getCurrentPane().setProperties(p);
    		}
			// No step after the last saved pane, so restoring a count of 3 leaves the wizard on
			// the third pane rather than beyond it.
			if (i < panelsCount-1){
				// goToNextPane only advances when atEnd() returns true and also records the pane's
				// properties, so restoring rebuilds panelsProperties as a side effect.
				goToNextPane();
			}
    	}    	
    }
    
    // *************************************************************************
    // ** ACCESSOR METHODS
    // *************************************************************************
    /**
     * @return pane
     */
    public JAbstractWizardPane getCurrentPane() {
        return currentPane;
    }

    public void setCurrentPane(JAbstractWizardPane pane) {
        // elimina el panel anterior...
        if (currentPane != null) {
            remove(currentPane);
        }

        // The pane must not be null; it is dereferenced before being stored.
        pane.setParentWizard(this);

        // ...y coloca el nuevo panel
        currentPane = pane;
        // atBeginning runs only after the pane is added and the buttons refreshed, so it sees the
        // pane in place.
        add( currentPane, BorderLayout.CENTER);

        // actualiza los botones de navegacion y lanza el evento de
        // At-Beginning
        refreshButtons();
        currentPane.atBeginning();
    }

    // *************************************************************************
    // ** NAVIGATION METHODS
    // *************************************************************************
    public void goToNextPane() {
        // si el panel actual tiene los datos correctos, pasa al siguiente
        if (currentPane.atEnd()) {
        	
    		//	guarda las propiedades del panel ...
    		panelsProperties.add(currentPane.getProperties());
    		
            // desactiva temporalmente el panel actual
            currentPane.setEnabled(false);

            // The last pane's properties are still recorded before lastOperation runs.
            if (currentPane.isLastPane()) {
                // si estamos en el ultimo panel, se ejecuta la accion
                // correspondiente
                lastOperation();
            } else {
                // sino, se coge el siguiente panel y lo configura ...
                setCurrentPane(currentPane.getNextPane());
                // desactiva temporalmente el nuevo panel
                currentPane.setEnabled(false);
            }

            // activa el panel
            currentPane.setEnabled(true);
        }
    }

    public void goToPreviousPane() {
        // desactiva temporalmente todos los controles
        setEnabled(false);

        // vuelve al panel anterior
        if (!currentPane.isFirstPane()) {
        	// Removes the entry that goToNextPane added when leaving the previous pane, keeping
        	// one entry per pane passed.
        	panelsProperties.remove(panelsProperties.size()-1);
            setCurrentPane(currentPane.getPreviousPane());
        }

        // activa los controles
        setEnabled(true);
    }

    // *************************************************************************
    // ** GUI METHODS
    // *************************************************************************
    protected void refreshButtons() {
        // aplicar cambios
        invalidate();

        // 1 - caso de los botones "anterior" y "siguiente"
        if (currentPane != null) {
            // Before any pane is set, this step is skipped and the buttons keep their initial text
            // and icon.
            jButtonPrevious.setEnabled(isPreviousAllowed() && !currentPane.isFirstPane());

            if (currentPane.isLastPane()) {
                jButtonNext.setIcon( getLastOperationIcon());
                jButtonNext.setText( getLastOperationText());
            } else {
                jButtonNext.setIcon( IconFactory.createIcon(IconFactory.ICON_ACTIONS_NAVIGATION_NEXT, 16));
                jButtonNext.setText( txtNext);
            }
        }

        // 2 - caso del boton cancelar
        jButtonCancel.setVisible( isCancelAllowed());

        // 3 - caso del boton siguiente
        jButtonNext.setEnabled( isNextAllowed());

        // 4 - posición barra de navegacion
        switch (navigationBarPosition) {
            case NAVIGATION_BAR_SOUTH:
                add(jPanelNavigation, BorderLayout.SOUTH);
                setNavigationBarModeHorizontal();
                break;

            case NAVIGATION_BAR_EAST:
                add(jPanelNavigation, BorderLayout.EAST);
                setNavigationBarModeVertical();
                break;

            case NAVIGATION_BAR_WEST:
                add(jPanelNavigation, BorderLayout.WEST);
                setNavigationBarModeVertical();
                break;

            case NAVIGATION_BAR_NORTH:
                add(jPanelNavigation, BorderLayout.NORTH);
                setNavigationBarModeHorizontal();
                break;

            default:
                break;
        }

        // actualizar todo
        SwingUtilities.updateComponentTreeUI(this);
        validate();
    }

    private void setNavigationBarModeVertical() {
        jPanelNavigationButtons.removeAll();

        // crear una barra vertical
        jPanelNavigationButtons.setLayout(new VerticalFlowLayout());
        // Vertical order puts Next on top and Cancel last; horizontal order is the reverse.
        jPanelNavigationButtons.add(jButtonNext);
        jPanelNavigationButtons.add(jButtonPrevious);
        jPanelNavigationButtons.add(jPanelSeparator);
        jPanelNavigationButtons.add(jButtonCancel);

        // actualizar barra de navegacion
        jPanelNavigation.add(jPanelNavigationButtons, BorderLayout.NORTH);
        validate();
    }

    private void setNavigationBarModeHorizontal() {
        jPanelNavigationButtons.removeAll();

        // crear una barra horizontal
        jPanelNavigationButtons.setLayout(new FlowLayout());
        jPanelNavigationButtons.add(jButtonCancel);
        jPanelNavigationButtons.add(jPanelSeparator);
        jPanelNavigationButtons.add(jButtonPrevious);
        jPanelNavigationButtons.add(jButtonNext);

        // actualizar barra de navegacion
        jPanelNavigation.add(jPanelNavigationButtons, BorderLayout.EAST);
        validate();
    }

    /**
     * Clase encargada de gestionar la press del boton cancelar
     * 
     * <p>
     * Class JButtonCancel_ActionAdapter
     * </p>
     */
    private class JButtonCancel_ActionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            cancel();
        }
    }

    /**
     * Clase encargada de gestionar la press de los botones siguiente
     * 
     * <p>
     * Class JAbstractWizard_jButtonNext_ActionAdapter
     * </p>
     */
    private class JAbstractWizard_jButtonNext_ActionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            goToNextPane();
        }
    }

    /**
     * Clase encargada de gestionar la press del boton anterior
     * 
     * <p>
     * Class JButtonPrevious_ActionAdapter
     * </p>
     */
    private class JButtonPrevious_ActionAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            goToPreviousPane();
        }
    }
}
