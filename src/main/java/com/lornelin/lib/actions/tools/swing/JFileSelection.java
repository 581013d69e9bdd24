package com.lornelin.lib.actions.tools.swing;

import com.lornelin.lib.PropertiesOwner;
import com.lornelin.lib.actions.elements.Variable;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.file.ExtensionFileFilter;
import com.lornelin.lib.file.FileUtilities;
import com.lornelin.lib.os.OperatingSystem;
import com.lornelin.lib.swing.ComponentUtilities;
import com.lornelin.lib.swing.JXFileChooser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

/**
 * Panel pairing a combo box of fixed files and workflow variables with a label. The label shows
 * the file picked through the file chooser. The combo box's last entry opens that chooser.
 */
public class JFileSelection extends JPanel implements PropertiesOwner {

	static final long serialVersionUID = 5955743501174603988L;

	/** Text to display if no file is selected. */
	private static final String txtNoFileSelected = new String();
	/** Text to display to request a new file selection. */
	private static final String txtOther = Messages.getString("JFileComboBox.other");

	/**
	 * The "Other" entry of the combo box. Its value and persisted property are the file last
	 * picked through the chooser.
	 */
	private class SelectFilePersonalizedItem extends VComboBoxPersonalizedItem<File> {
		private static final long serialVersionUID = -4824526179195560694L;

		private final JFileSelection adaptee;

		private static final String PROPERTY_PREFIX = "SelectFilePersonalizedItem";

		private static final String PROPERTY_FILE = PROPERTY_PREFIX+".file";

		SelectFilePersonalizedItem(final JFileSelection adaptee) {
			super(JFileSelection.txtOther);
			this.adaptee = adaptee;
			setEnabled(true);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public File getValue() {
			return adaptee.getSelectedFile();
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public void itemSelected() {
			// setSelectedFile disables this item while selecting it, so selecting it from code
			// does not reopen the dialog.
			if (isEnabled()) {
				adaptee.selectFile();
			}
		}

		/**
		 * {@inheritDoc}
		 */
		public Properties getProperties() {
			// Without a selected file this returns empty properties, and setProperties then leaves
			// the item unchanged.
			final Properties properties = new Properties();
			if (adaptee.getSelectedFilePath() != null) {
				properties.setProperty(PROPERTY_FILE, adaptee.getSelectedFilePath());
			}
			return properties;
		}

		/**
		 * {@inheritDoc}
		 */
		public void setProperties(final Properties properties) {
			if (properties.getProperty(PROPERTY_FILE) != null) {
				adaptee.setSelectedFilePath(properties.getProperty(PROPERTY_FILE));
			}
		}
	}

	/** File selection mode to retrieve files only. */
	public static final int FILES_ONLY = JFileChooser.FILES_ONLY;
	/** File selection mode to retrieve folders only. */
	public static final int DIRECTORIES_ONLY = JFileChooser.DIRECTORIES_ONLY;
	/** File selection mode to retrieve files and folders. */
	public static final int FILES_AND_DIRECTORIES = JFileChooser.FILES_AND_DIRECTORIES;
	/** Open dialog type. */
	public static final int OPEN_DIALOG = JFileChooser.OPEN_DIALOG;
	/** Save dialog type. */
	public static final int SAVE_DIALOG = JFileChooser.SAVE_DIALOG;

	/** The action listeners list to warn when the file selection is modified. */
	private final Vector<ActionListener> actionListeners = new Vector<ActionListener>();

	/** The icon and label used to display the file. */
	private JLabel fileLabel;

	/** The combo box used to choose the file. */
	private JFileComboBox fileVariableComboBox;

	/** The file chooser to change the file selection. */
	private JXFileChooser fileChooser;

	private SelectFilePersonalizedItem chooseFilePersonalizedItem;

	private File selectedFile;

	/**
	 * The current dialog type. May be one of the following values:
	 * <ul>
	 * <li><code>OPEN_DIALOG</code>, the default value, to show an open dialog.</li>
	 * <li><code>SAVE_DIALOG</code>, to show a save dialog.</li>
	 * </ul>
	 */
	private int dialogType = OPEN_DIALOG;

	/** Defines if the path to the file or only the name of the file is displayed. */
	private boolean displayPath;

	/**
	 * Default constructor.
	 * @param workflow The current workflow. May be <code>null</code>.
	 */
	public JFileSelection(final Workflow workflow) {
		this(workflow, (File) null);
	}

	/**
	 * Constructor with default file.
	 * @param workflow The current workflow. May be <code>null</code>.
	 * @param defaultFile The default file.
	 */
	public JFileSelection(final Workflow workflow, final File defaultFile) {
		this(workflow, defaultFile, false);
	}

	/**
	 * Constructor with default file (defined by its path).
	 * @param workflow The current workflow. May be <code>null</code>.
	 * @param defaultPath The default file path.
	 */
	public JFileSelection(final Workflow workflow, final String defaultPath) {
		// A null path makes the File constructor throw NullPointerException.
		this(workflow, new File(defaultPath));
	}

	/**
	 * Default constructor.
	 */
	public JFileSelection() {
		this((File) null);
	}

	/**
	 * Constructor with default file.
	 * @param defaultPath The default file path.
	 */
	public JFileSelection(final String defaultPath) {
		this(new File(defaultPath));
	}

	/**
	 * Constructor with default file.
	 * @param defaultFile The default file.
	 */
	public JFileSelection(final File defaultFile) {
		this(null, defaultFile, false);
	}

	/**
	 * Constructor with default file and display mode.
	 * @param workflow The current workflow. May be <code>null</code>.
	 * @param defaultFile The default file.
	 * @param diplayPath Defines if the full path of the file is displayed.
	 */
	public JFileSelection(final Workflow workflow, final File defaultFile, final boolean diplayPath) {
		// init must run before setWorkflow, which uses the combo box created there.
		super();
		displayPath = diplayPath;
		init(defaultFile);
		setWorkflow(workflow);
	}

	/**
	 * Initializes the components.
	 * @param defaultFile The default file.
	 */
	protected void init(final File defaultFile) {
		// Initialize the file label
		fileLabel = new JLabel();
		ComponentUtilities.setBackgroundTransparent(fileLabel);
		fileLabel.setText(txtNoFileSelected);
		fileLabel.setIcon(null);

		// Initialize the file variable combo box
		fileVariableComboBox = new JFileComboBox(null);
		chooseFilePersonalizedItem = new SelectFilePersonalizedItem(this);
		fileVariableComboBox.addPersonalizedItem(chooseFilePersonalizedItem);
		fileVariableComboBox.addActionListener(new FileComboBoxActionListener(this));

		// Add the default file
		if (defaultFile != null) {
			// The default file is added first, so it comes before the desktop and home folders in
			// the list.
			addStaticFile(defaultFile);
		}
		final File desktop = OperatingSystem.getOS().getSystemFolder(OperatingSystem.SystemFolder.USER_DESKTOP_FOLDER);
		final File userFolder = OperatingSystem.getOS().getSystemFolder(OperatingSystem.SystemFolder.USER_HOME_FOLDER);
		addStaticFile(desktop);
		addStaticFile(userFolder);
		// The desktop is selected initially, even when a default file was given.
		fileVariableComboBox.setSelectedItem(desktop);

		final JPanel jPanelTitle = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		jPanelTitle.add(fileVariableComboBox);

		// File chooser initialization
		fileChooser = new JXFileChooser(defaultFile);
		// Files only by default; setFileSelectionMode changes this.
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		if (defaultFile != null) {
			fileChooser.ensureFileIsVisible(defaultFile);
		}

		setLayout(new BorderLayout(5, 5));
		add(fileLabel, BorderLayout.CENTER);
		add(jPanelTitle, BorderLayout.LINE_START);
		ComponentUtilities.setBackgroundTransparent(this);

		// Set the ideal size for the component
		fileVariableComboBox.setPreferredSize(
				new Dimension(fileVariableComboBox.getPreferredSize().width * 2, fileVariableComboBox.getPreferredSize().height));

		// The label follows the chooser's selection, which stays empty until a file is picked or
		// set.
		refreshContent();
	}

	/**
	 * Adds a file to the predefined files.
	 * @param file The file to add.
	 */
	public void addStaticFile(final File file) {
		fileVariableComboBox.addStaticItem(file);
	}

	/**
	 * Removes a file from the predefined files.
	 * @param file The file to remove.
	 */
	public void removeStaticFile(final File file) {
		fileVariableComboBox.removeStaticItem(file);
	}

	/**
	 * Sets the specified workflow as the current one.
	 * @param workflow The workflow.
	 */
	public void setWorkflow(final Workflow workflow) {
		fileVariableComboBox.setWorkflow(workflow);
	}

	/**
	 * Show the JXFileChooser to select a file.
	 * @param parent The parent component for the dialog.
	 * @param title The dialog title.
	 * @return The returned result from the showXXX() method defined by FileChooser and JXFileChooser.
	 */
	public int selectFile(final Component parent, final String title) {
		// Captured before the dialog opens so that a cancel can restore it.
		final File oldFile = getSelectedFile();

		// Disable multi-selection
		fileChooser.setMultiSelectionEnabled(false);

		fileChooser.setDialogTitle(title);

		// Equals ERROR_OPTION. With a dialog type other than open or save, no dialog is shown and
		// this is returned as a failed selection.
		int fileSelectionResult = -1;

		if (this.getDialogType() == OPEN_DIALOG) {
			fileSelectionResult = fileChooser.showOpenDialog(parent);
		} else if (this.getDialogType() == SAVE_DIALOG) {
			fileSelectionResult = fileChooser.showSaveDialog(parent);
			if (fileSelectionResult == JFileChooser.APPROVE_OPTION) {
				// In case of folder, do not change the file name to use
				String path = fileChooser.getSelectedFile().getPath();
				// Only plain files without an extension get one. For example, "report" with a
				// filter whose main extension is "pdf" becomes "report.pdf". Other filters, such as
				// the accept-all one, add nothing.
				if (fileChooser.getFileFilter() instanceof ExtensionFileFilter &&
						fileChooser.getFileSelectionMode() != DIRECTORIES_ONLY &&
						!fileChooser.getSelectedFile().isDirectory() &&
						FileUtilities.getExtension(fileChooser.getSelectedFile()).equals("")) { //$NON-NLS-1$
					// The file has no extension: add the main extension of the file filter
					final String ext = ((ExtensionFileFilter) fileChooser.getFileFilter()).getMainExtension();
					path += "." + ext; //$NON-NLS-1$
					fileChooser.setSelectedFile(new File(path));
				}
			}
		}

		// On cancel or error, the previous file is restored. With no previous file, the selection
		// is cleared and the first combo entry is selected.
		if (fileSelectionResult != JFileChooser.APPROVE_OPTION) {
			if (oldFile != null) {
				setSelectedFile(oldFile);
			} else {
				this.setSelectedFile(null);
				fileVariableComboBox.setSelectedIndex(0);
			}
		} else {
			// Every path that reaches here also notifies listeners and updates the label, through
			// setSelectedFile.
			setSelectedFile(fileChooser.getSelectedFile());
		}
		refreshContent();

		return fileSelectionResult;
	}

	/**
	 * Show the OpenDialog() or SaveDialog() of the JFileChooser to select a file.
	 * @return A int which can be:
	 * <ul>
	 * <li>JFileChooser.CANCEL_OPTION (1) or</li>
	 * <li>JFileChooser.ERROR_OPTION (-1) or</li>
	 * <li>JFileChooser.APPROVE_OPTION (0)</li>
	 * </ul>
	 */
	public int selectFile() {
		// Uses the parent container and the chooser's current dialog title.
		return selectFile(getParent(), fileChooser.getDialogTitle());
	}

	/**
	 * Sets the file selection mode.
	 * @param mode The new mode.
	 * Mode may be:
	 * <ul>
	 * <li><code>JFileChooser.FILES_ONLY</code> to select files only (by default).</li>
	 * <li><code>JFileChooser.DIRECTORIES_ONLY</code> to select directories only.</li>
	 * <li><code>JFileChooser.FILES_AND_DIRECTORIES</code> to select files and directories.</li>
	 * </ul>
	 */
	public void setFileSelectionMode(final int mode) {
		fileChooser.setFileSelectionMode(mode);
	}

	/**
	 * Gets the file selection mode.
	 * @return The current mode.
	 * If the value is:
	 * <ul>
	 * <li><code>JFileChooser.FILES_ONLY</code> it means only files can be selected (by default).</li>
	 * <li><code>JFileChooser.DIRECTORIES_ONLY</code> it means only directories can be selected.</li>
	 * <li><code>JFileChooser.FILES_AND_DIRECTORIES</code> it means only files and directories can be selected.</li>
	 * </ul>
	 */
	public int getFileSelectionMode() {
		return fileChooser.getFileSelectionMode();
	}

	/**
	 * Gets the current dialog type.
	 * @return The dialog type.
	 */
	public int getDialogType() {
		return dialogType;
	}

	/**
	 * Sets the current dialog type.
	 * @param type The new dialog type.
	 * The dialog type can have the following values :
	 * <ul>
	 * <li><code>OPEN_DIALOG</code> (by default) to show an open dialog.</li>
	 * <li><code>SAVE_DIALOG</code> to show a save dialog.</li>
	 * </ul>
	 */
	public void setDialogType(final int type) {
		dialogType = type;
	}

	/**
	 * Sets the specified path as the selected file.
	 * @param path The new file path.
	 */
	public void setSelectedFilePath(final String path) {
		// A null path makes the File constructor throw NullPointerException.
		this.setSelectedFile(new File(path));
	}

	/**
	 * Gets the current file path.
	 * @return The current file path.
	 */
	public String getSelectedFilePath() {
		final File selectedFile = getSelectedFile();
		if (selectedFile == null) {
			return null;
		} else {
			return selectedFile.getPath();
		}
	}

	/**
	 * Sets the selected file.
	 * @param file The file to set as the selected one.
	 */
	public void setSelectedFile(final File file) {
		// The chooser's UI is refreshed before the new selection is pushed to it.
		fileChooser.updateUI();
		fileChooser.setSelectedFile(file);
		this.selectedFile = file;
		// Set the "Choose..." item to unselectable temporarily
		chooseFilePersonalizedItem.setEnabled(false);
		// The chooser item is disabled around this call so that selecting it does not open the
		// dialog again. Index 0 is that item, the only personalized item added in init.
		fileVariableComboBox.setSelectedItem(fileVariableComboBox.getAllPersonalizedItems()[0]);
		chooseFilePersonalizedItem.setEnabled(true);

		fireActionPerformed();
		refreshContent();
	}

	/**
	 * Sets the selected item of the file combobox.
	 * @param object The selected item of the file combobox.
	 */
	public void setSelectedItem(final Object object) {
		fileVariableComboBox.setSelectedItem(object);

		fireActionPerformed();
		refreshContent();
	}

	/**
	 * Gets the current selected file.
	 * @return The selected file. May be <code>null</code>.
	 */
	public File getSelectedFile() {
		// A variable yields its value, and a fixed entry yields its file. Otherwise the "Other"
		// item is selected and the file picked through the chooser is returned.
		if (fileVariableComboBox.getSelectedItem() instanceof Variable) {
			return fileVariableComboBox.getSelectedValue();
		} else if (fileVariableComboBox.getSelectedItem() instanceof File) {
			return (File) fileVariableComboBox.getSelectedItem();
		} else {
			return selectedFile;
		}
	}

	/**
	 * Determine whether the accept all files filter is used as actual item in the file chooser's choosable filter list.
	 * @param b true if the All Files filter is used
	 */
	public void setAcceptAllFileFilterUsed(final boolean b) {
		fileChooser.setAcceptAllFileFilterUsed(b);
	}

	/**
	 * Returns whether the acceptAllFileFilter is used by the file chooser.
	 * @return True if the acceptAllFileFilter is used.
	 */
	public boolean isAcceptAllFileFilterUsed() {
		return fileChooser.isAcceptAllFileFilterUsed();
	}

	/**
	 * Adds a filter to the list of user choosable file filters. For information on setting the file mask, see Extension file filter.
	 * @param filter the ExtensionFileFilter
	 */
	public void addChoosableFileFilter(final FileFilter filter) {
		fileChooser.addChoosableFileFilter(filter);
	}

	/**
	 * Returns an array of file filters.
	 * @return An array of FileFilters.
	 */
	public FileFilter[] getChoosableFileFilters() {
		return fileChooser.getChoosableFileFilters();
	}

	/**
	 * Removes a filter from the list of user choosable file filters
	 * @param f The filter to remove.
	 * @return <code>true</code> if the file filter was removed.
	 */
	public boolean removeChoosableFileFilter(final FileFilter f) {
		return fileChooser.removeChoosableFileFilter(f);
	}

	/**
	 * Resets the choosable file filter list to its starting state. Normally, this removes all added file filters while leaving the
	 * <code>acceptAllFileFilter</code> unchanged.
	 */
	public void resetChoosableFileFilters() {
		fileChooser.resetChoosableFileFilters();
	}

	/**
	 * Sets if a full path or only the filename should be used for display.
	 * @param d Set it to true if a full path to the file should be displayed. False if only the filename should be used.
	 */
	public void displayPath(final boolean d) {
		this.displayPath = d;
		refreshContent();
	}

	/**
	 * Returns true, if the full path is displayed
	 * @return True if the full path is displayed, false if only the filename is displayed
	 */
	public boolean isPathDisplayed() {
		return displayPath;
	}

	/**
	 * Sets the current directory of the file chooser.
	 * @param dir The new current directory.
	 * @see javax.swing.JFileChooser#setCurrentDirectory(java.io.File)
	 */
	public void setCurrentDirectory(final File dir) {
		fileChooser.setCurrentDirectory(dir);
	}

	/**
	 * Gets the current directory of the file chooser.
	 * @return The current directory.
	 * @see javax.swing.JFileChooser#getCurrentDirectory()
	 */
	public File getCurrentDirectory() {
		return fileChooser.getCurrentDirectory();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Properties getProperties() {
		return fileVariableComboBox.getProperties();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setProperties(final Properties properties) {
		fileVariableComboBox.setProperties(properties);
	}

	/**
	 * Sets if a variable may be set to this component.
	 * @param e True if the variable can be set.
	 * @return The value of the parameter e.
	 */
	public boolean setEditable(final boolean e) {
		// Returns the argument unchanged.
		fileVariableComboBox.setEnabled(e);
		return e;
	}

	/**
	 * Enables or disables the component.
	 * @param e <code>true</code> to enable the component.
	 */
	@Override
	public void setEnabled(final boolean e) {
		super.setEnabled(e);
		fileVariableComboBox.setEnabled(e);
		fileLabel.setEnabled(e);
	}

	private void refreshContent() {
		// Reads the chooser's selection, not getSelectedFile(), so the label shows the file picked
		// through the chooser. The tooltip gives the full path only when the label shows just the
		// name.
		final File selectedFile = fileChooser.getSelectedFile();
		if (selectedFile == null) {
			fileLabel.setText(txtNoFileSelected);
			fileLabel.setIcon(null);
		} else {
			final String fileText = (displayPath)?selectedFile.getPath():selectedFile.getName();
			if (displayPath) {
				fileLabel.setToolTipText(null);
			} else {
				fileLabel.setToolTipText(selectedFile.getPath());
			}
			fileLabel.setText(fileText);
			fileLabel.setIcon(FileUtilities.getFileIcon(selectedFile));
		}
	}

	/**
	 * Refreshes the display.
	 */
	public void refresh() {
		// The label is visible only while the "Other" item is selected.
		fileLabel.setVisible(fileVariableComboBox.getSelectedItem() instanceof SelectFilePersonalizedItem);
		this.validate();
	}

	/**
	 * Adds an action listener.
	 * @param l The action listener to add.
	 */
	public void addActionListener(final ActionListener l) {
		// Duplicates are kept, so a listener added twice is notified twice; remove drops one
		// occurrence.
		actionListeners.add(l);
	}

	/**
	 * Removes an action listener.
	 * @param l The action listener to remove.
	 */
	public void removeActionListener(final ActionListener l) {
		actionListeners.remove(l);
	}

	/**
	 * Fires the action performed from the file combo box.
	 */
	public void fireActionPerformed() {
		final ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null);
		// Listeners must not add or remove listeners while being notified. Otherwise the iteration
		// throws ConcurrentModificationException.
		for (final ActionListener l : actionListeners) {
			l.actionPerformed(event);
		}
	}

	/**
	 * Forwards the file combo box actions to the listeners and refreshes the display.
	 */
	private class FileComboBoxActionListener implements java.awt.event.ActionListener {
		JFileSelection adaptee;

		FileComboBoxActionListener(final JFileSelection adaptee) {
			this.adaptee = adaptee;
		}

		public void actionPerformed(final ActionEvent e) {
			adaptee.fireActionPerformed();
			adaptee.refresh();
		}
	}
}
