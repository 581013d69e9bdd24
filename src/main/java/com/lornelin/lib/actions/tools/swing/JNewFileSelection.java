/*
 * Lets the user name a file to be created: one text field holds the file name and a directory-only
 * JFileSelection holds the folder, in two label/input rows. The target File is built on demand by
 * combining the name with the folder, after walking the folder up to the nearest existing
 * directory. Every edit of the name text and every action event from the folder selector is
 * re-fired as ACTION_PERFORMED to this panel's listeners. Properties of the two children are
 * stored under the fileName and folder prefixes.
 */
package com.lornelin.lib.actions.tools.swing;

import com.lornelin.lib.PropertiesOwner;
import com.lornelin.lib.PropertiesUtilities;
import com.lornelin.lib.actions.workflow.Workflow;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class JNewFileSelection extends JPanel implements PropertiesOwner, ActionListener, DocumentListener {

    private static final long serialVersionUID = -309442239895101520L;
    private static final String txtNewFileName = Messages.getString("JFileSelection.fileName");//$NON-NLS-1$
    private static final String txtInFolder = Messages.getString("JFileSelection.in");//$NON-NLS-1$
    public static final String PROPERTY_FILE_NAME = "fileName";//$NON-NLS-1$
    public static final String PROPERTY_FOLDER = "folder";//$NON-NLS-1$
    private Workflow workflow;
    private JVTextField newFileNameTextField;
    private JFileSelection inFolderComboBox;
    private JLabel labelInFolder;
    private JLabel labelNewFileName;
    private final Vector<ActionListener> actionListeners = new Vector<ActionListener>();

    public JNewFileSelection(Workflow workflow) {
        this(workflow, (File)null);
    }

    public JNewFileSelection(Workflow workflow, File defaultFile) {
        this(workflow, defaultFile, false);
    }

    /**
     * new File throws NullPointerException for a null path; use a File constructor when there is
     * no default.
     */
    public JNewFileSelection(Workflow workflow, String defaultPath) {
        this(workflow, new File(defaultPath));
    }

    /**
     * The cast picks the File overload rather than the String one.
     */
    public JNewFileSelection() {
        this((File)null);
    }

    public JNewFileSelection(String defaultPath) {
        this(new File(defaultPath));
    }

    public JNewFileSelection(File defaultFile) {
        this(null, defaultFile, false);
    }

    /**
     * setWorkflow runs while the children are still null, which is why it null-checks them; init
     * then reads the stored workflow to build them.
     */
    public JNewFileSelection(Workflow workflow, File defaultFile, boolean diplayPath) {
        setWorkflow(workflow);
        init(defaultFile, diplayPath);
    }

    private void init(File defaultFile, boolean diplayPath) {
        labelNewFileName = new JLabel(txtNewFileName);
        labelNewFileName.setHorizontalAlignment(SwingConstants.TRAILING);
        labelNewFileName.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        newFileNameTextField = new JVTextField(getWorkflow());
        newFileNameTextField.getDocument().addDocumentListener(this);
        labelInFolder = new JLabel(txtInFolder);
        labelInFolder.setHorizontalAlignment(SwingConstants.TRAILING);
        labelInFolder.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 5));
        inFolderComboBox = new JFileSelection(getWorkflow(), defaultFile, diplayPath);
        inFolderComboBox.addActionListener(this);
        // Set after construction, these restrict the folder chooser to directories shown in an
        // open dialog.
        inFolderComboBox.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        inFolderComboBox.setDialogType(JFileChooser.OPEN_DIALOG);
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        setLayout(new GridBagLayout());
        // With gridx fixed and gridy RELATIVE, each component goes to the first free row of its
        // column. Column 1 gets the labels and column 2 the inputs, which gives a name row
        // followed by a folder row.
        c.gridy = GridBagConstraints.RELATIVE;
        c.insets = new Insets(5, 5, 0, 0);
        c.gridx = 1;
        c.weightx = 0;
        add(labelNewFileName, c);
        c.gridx = 2;
        // Only the input column has weight, so it takes all extra width and the labels keep their
        // preferred size.
        c.weightx = 1;
        add(newFileNameTextField, c);
        c.gridy = GridBagConstraints.RELATIVE;
        c.gridx = 1;
        c.weightx = 0;
        add(labelInFolder, c);
        c.gridx = 2;
        c.weightx = 1;
        add(inFolderComboBox, c);
    }

    public void setFileNameLabelText(String text) {
        labelNewFileName.setText(text);
    }

    public String getFileNamelabelText() {
        return labelNewFileName.getText();
    }

    public String getFolderLabelText() {
        return labelInFolder.getText();
    }

    public void setFolderLabelText(String text) {
        labelInFolder.setText(text);
    }

    public void setWorkflow(Workflow workflow) {
        this.workflow = workflow;
        if (newFileNameTextField != null) {
            newFileNameTextField.setWorkflow(workflow);
        }
        if (inFolderComboBox != null) {
            inFolderComboBox.setWorkflow(workflow);
        }
    }

    public Workflow getWorkflow() {
        return workflow;
    }

    @Override
    public void setEnabled(boolean enabled) {
        labelNewFileName.setEnabled(enabled);
        newFileNameTextField.setEnabled(enabled);
        labelInFolder.setEnabled(enabled);
        inFolderComboBox.setEnabled(enabled);
    }

    public void setEditable(boolean editable) {
        newFileNameTextField.setEditable(editable);
        inFolderComboBox.setEditable(editable);
    }

    /**
     * Reports the name field's state only, although setEditable changes both inputs.
     */
    public boolean isEditable() {
        return newFileNameTextField.isEditable();
    }

    public void addStaticFolder(File folder) {
        inFolderComboBox.addStaticFile(folder);
    }

    public void removeStaticFolder(File folder) {
        inFolderComboBox.removeStaticFile(folder);
    }

    public void setSelectedFilePath(String path) {
        setSelectedFile(new File(path));
    }

    public String getSelectedFilePath() {
        File selectedFile = getSelectedFile();
        if (selectedFile == null) {
            return null;
        }
        return selectedFile.getPath();
    }

    /**
     * The file is split into name and parent; a bare name such as "out.txt" passes a null folder,
     * and a null file throws NullPointerException.
     */
    public void setSelectedFile(File file) {
        newFileNameTextField.setText(file.getName());
        inFolderComboBox.setSelectedFile(file.getParentFile());
    }

    /**
     * getSelectedFile walks the folder up past anything that is not an existing directory. For
     * example, folder /data/missing/x with name out.txt gives /data/out.txt when only /data
     * exists. An empty name gives null even when a folder is set. A null folder gives a relative
     * file holding just the name, and the name comes from getText, so workflow placeholders are
     * already replaced.
     */
    public File getSelectedFile() {
        File folder = inFolderComboBox.getSelectedFile();
        while (folder != null && !folder.isDirectory()) {
            folder = folder.getParentFile();
        }
        String newFile = newFileNameTextField.getText();
        if (newFile.length() == 0) {
            return null;
        }
        return new File(folder, newFile);
    }

    public void displayPath(boolean d) {
        inFolderComboBox.displayPath(d);
    }

    public boolean isPathDisplayed() {
        return inFolderComboBox.isPathDisplayed();
    }

    public void setFileName(String fileName) {
        newFileNameTextField.setText(fileName);
    }

    public String getFileName() {
        return newFileNameTextField.getText();
    }

    /**
     * Walks up to the nearest existing directory before selecting it; null results when no
     * ancestor exists. getSelectedDirectory returns the selection as is, without this walk.
     */
    public void setSelectedDirectory(File directory) {
        File dir = directory;
        while (dir != null && !dir.isDirectory()) {
            dir = dir.getParentFile();
        }
        inFolderComboBox.setSelectedFile(dir);
    }

    public File getSelectedDirectory() {
        return inFolderComboBox.getSelectedFile();
    }

    public void setCurrentDirectory(File dir) {
        inFolderComboBox.setCurrentDirectory(dir);
    }

    public File getCurrentDirectory() {
        return inFolderComboBox.getCurrentDirectory();
    }

    /**
     * Each child's properties are copied under its own prefix, in the key form that
     * PropertiesUtilities builds.
     */
    @Override
    public Properties getProperties() {
        Properties properties = new Properties();
        PropertiesUtilities.addAll(properties, newFileNameTextField.getProperties(), PROPERTY_FILE_NAME);
        PropertiesUtilities.addAll(properties, inFolderComboBox.getProperties(), PROPERTY_FOLDER);
        return properties;
    }

    /**
     * Each child receives only its prefixed keys, with the prefix stripped. Setting the name text
     * changes the document, so listeners are notified during the load.
     */
    @Override
    public void setProperties(Properties properties) {
        newFileNameTextField.setProperties(PropertiesUtilities.removePrefix(properties, PROPERTY_FILE_NAME));
        inFolderComboBox.setProperties(PropertiesUtilities.removePrefix(properties, PROPERTY_FOLDER));
    }

    public void addActionListener(ActionListener l) {
        actionListeners.add(l);
    }

    public void removeActionListener(ActionListener l) {
        actionListeners.remove(l);
    }

    public void fireActionPerformed() {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null);
        for (ActionListener l : actionListeners) {
            l.actionPerformed(event);
        }

    }

    /**
     * Re-fires the folder selector's events as this panel's own.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getID() == ActionEvent.ACTION_PERFORMED) {
            fireActionPerformed();
        }
    }

    /**
     * Notifies listeners once per document change: each typed character fires an event, and
     * replacing non-empty text can fire twice, once for the removal and once for the insertion.
     */
    @Override
    public void changedUpdate(DocumentEvent e) {
        fireActionPerformed();
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        fireActionPerformed();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        fireActionPerformed();
    }
}
