package com.lornelin.lib.swing;

import com.lornelin.lib.event.FilesSelectionEvent;
import com.lornelin.lib.event.FilesSelectionListener;
import com.lornelin.lib.file.ExtensionFileFilter;
import com.lornelin.lib.file.FileUtilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;

/**
 * A panel that allows the selection of a file using a button and a file chooser.<br>
 * This component is compound of the following components: <br>
 *  - <b>A label</b> displaying the currently selected file<br>
 *  - <b>A button</b> to select a file<br>
 *  - <b>A file chooser</b> dialog used to select a file<br>
 * Files can be selected and retrieved using the <code>getSelectedFile</code> and <code>setSelectedFile</code> methods.<br>
 * Use <code>setFileSelectionMode</code> to define the types of files the user can select:<br><ul>
 *     <li><code>{@link #FILES_ONLY}</code> - Only files are selectable.</li>
 *     <li><code>{@link #DIRECTORIES_ONLY}</code> - Only directories are selectable.</li>
 *     <li><code>{@link #FILES_AND_DIRECTORIES}</code> - Files and directories are both selectable.</li></ul><br>
 * Various filters can be added to the selection dialog by using the <code>addChoosableFileFilter</code> method. Those filters must
 * implement the <code>FileFilter</code> interface.<br>
 * To define the type of dialog to use, use <code>setDialogType(int)</code>. The type can be one of the following:<br><ul>
 *     <li><code>{@link #OPEN_DIALOG}</code>, which is used for selecting files to be used by the application.</li>
 *     <li><code>{@link #SAVE_DIALOG}</code>, which is used for selecting file to be used for saving / writing from the application.</li></ul><br>
 * Use <code>JFileSelection#isFileSelected()</code> method to test if a file has been selected.
 */
public class JFileSelection extends JPanel
{
	/** Serial version UID */
	static final long serialVersionUID = 5955743501174603988L;
	
	String txtSelect           = Messages.getString( "JFileSelection.chooseFile" );
	String txtSelectDialogButton = Messages.getString( "JFileSelection.dialog.chooseFile" );
	/**
	 * The label shows this empty text when nothing is selected, and isFileSelected compares
	 * against it, so it must stay distinct from any real file name.
	 */
	String txtNoFileSelected = new String();

	/** A dialog of this type allows to choose files for the application. */
	public static int OPEN_DIALOG = 0;
	/** A dialog of this type allows to choose files for saving (i.e. files from/for the application). */
	public static int SAVE_DIALOG = 1;
	
	/** Indicates that both files and directories can be selected. */
	public static int FILES_AND_DIRECTORIES = JFileChooser.FILES_AND_DIRECTORIES;
	/** Indicates that only files can be selected. */
	public static int FILES_ONLY 			= JFileChooser.FILES_ONLY;
	/** Indicates that only directories can be selected. */
	public static int DIRECTORIES_ONLY 		= JFileChooser.DIRECTORIES_ONLY;

	/** 
	 * Defines the return type of the dialog as an option to indicate which option the user has chosen.
	 */
	public static int CANCEL_OPTION 		= JFileChooser.CANCEL_OPTION;
	/** 
	 * Defines the return type of the dialog as an option to indicate which option the user has chosen.
	 */
	public static int APPROVE_OPTION 		= JFileChooser.APPROVE_OPTION;
	/** 
	 * Defines the return type of the dialog as an option to indicate which option the user has chosen.
	 */
	public static int ERROR_OPTION 			= JFileChooser.ERROR_OPTION;
	
	
	/**
	 * The BorderLayout constraints for the side that the button lands on.
	 */
	public static String LEADING = BorderLayout.LINE_START;
	public static String TRAILING = BorderLayout.LINE_END;
	public static String RIGHT = BorderLayout.EAST;
	public static String LEFT = BorderLayout.WEST;
	
	
	
	
	/** Table of listeners */
	private final Vector<FilesSelectionListener> filesSelectionListeners = new Vector<FilesSelectionListener>(); 
	
	/**
	 * These are protected so subclasses can reach the inner components. classInit creates all
	 * three before any method that touches them can run.
	 */
	protected JLabel jLabelFile;
	protected JButton jButtonSelect;
	protected JXFileChooser jFileChooser;
	protected int dialogType = OPEN_DIALOG;
	protected boolean displayPath;
	private String buttonLocation = LEADING;	

	
	/** Initializes a file selection panel opening the default directory. */
	public JFileSelection()
	{
		this((File) null);
	}
	
	/** Initializes a file selection panel defining a file to use as default. The specified File may contain an unknown path name. */
	public JFileSelection(String path)
	{
		this(new File(path));
	}
	
	/** Initializes a file selection panel defining a file to use as default. The specified File may contain an unknown path name. */
	public JFileSelection(File file)
	{
		this(file, false);
	}
	
	/** Initializes a file selection panel defining a file to use as default. The specified File may contain an unknown path name. */
	public JFileSelection(File file, boolean diplayPath)
	{
		super();
		this.displayPath = diplayPath;
		classInit(file);
	}
	
	/**
	 * Runs from the constructor after displayPath is set, because refreshContent at the end reads
	 * it to choose between full path and name.
	 */
	protected void classInit(File file)
	{
		jLabelFile = new JLabel();
		ComponentUtilities.setBackgroundTransparent(jLabelFile);
		jLabelFile.setText(txtNoFileSelected);
		jLabelFile.setIcon(null);
		jButtonSelect = new JButton(txtSelect);
		jButtonSelect.addActionListener(new JPanelFileSelection_jButtonSelect_ActionAdapter(this));
		jFileChooser = new JXFileChooser(file);
		// The chooser always starts in files-only mode, whatever file was passed in; call
		// setFileSelectionMode afterwards to change it.
		jFileChooser.setFileSelectionMode(FILES_ONLY);
		if (file != null) {
			jFileChooser.ensureFileIsVisible(file);
		}
		
		setLayout(new BorderLayout(5, 5));
		// Layout must be set before this call, since setButtonLocation adds both components with
		// BorderLayout constraints.
		setButtonLocation(LEADING);

		ComponentUtilities.setBackgroundTransparent(this);
		refreshContent();
	}


	/**
	 * Allows the user to select a file, using the given parent component and dialog title.
	 *
	 * @return {@link #APPROVE_OPTION} if the Approve (Yes, Ok) button is pressed;
	 *         {@link #CANCEL_OPTION} if the Cancel button is pressed;
	 *         {@link #ERROR_OPTION} if an error occurs or the dialog is dismissed.
	 */
	public int selectFile(Component parent, String title)
	{
		// The previous selection is kept so that a cancelled or failed dialog leaves the shown
		// file unchanged.
		File oldFile = getSelectedFile();
		jFileChooser.setMultiSelectionEnabled(false);
		jFileChooser.setDialogTitle(title);
		
		// -1 stays as the result when dialogType is neither OPEN_DIALOG nor SAVE_DIALOG; no dialog
		// is shown and the old file is restored.
		int fileSelectionResult = -1;
		if (getDialogType()==OPEN_DIALOG) {
			fileSelectionResult = jFileChooser.showOpenDialog(parent);
		}
		else if (getDialogType()==SAVE_DIALOG) {
			fileSelectionResult = jFileChooser.showSaveDialog(parent);
			// Adds the dot
			if (fileSelectionResult == JFileChooser.APPROVE_OPTION) {
				String path = jFileChooser.getSelectedFile().getPath();
				// An extension is appended only to a plain file name without one, when the active
				// filter is an ExtensionFileFilter. For example, "report" becomes "report.pdf" when
				// its main extension is "pdf".
				if (jFileChooser.getFileSelectionMode()!=DIRECTORIES_ONLY &&
					!jFileChooser.getSelectedFile().isDirectory() &&
					FileUtilities.getExtension(jFileChooser.getSelectedFile()).equals("") &&
					jFileChooser.getFileFilter() instanceof ExtensionFileFilter) {
					String ext = ((ExtensionFileFilter)jFileChooser.getFileFilter()).getMainExtension();
					path = path + "." + ext;
					
					jFileChooser.setSelectedFile(new File(path));
				}
			}
		}
		
		// Listeners are notified only on approval, and after the extension has been appended, so
		// they receive the final path.
		if (fileSelectionResult == JFileChooser.APPROVE_OPTION) {
			fireFileSelection(getSelectedFile());
		}
		else {
			// Restore the old file
			jFileChooser.setSelectedFile(oldFile);
		}
		
		refreshContent();
		
		return fileSelectionResult;
	}
	
	/**
	 * Allows the user to select a file. Default's dialog title is used and the dialog's parent frame is the current component's parent.
	 *
	 * @return {@link #APPROVE_OPTION} if the Approve (Yes, Ok) button is pressed;
	 *         {@link #CANCEL_OPTION} if the Cancel button is pressed;
	 *         {@link #ERROR_OPTION} if an error occurs or the dialog is dismissed.
	 */
	public int selectFile()
	{
		// The panel's container is used as the dialog parent, and the chooser keeps whatever title
		// it last had.
		return selectFile(getParent(), jFileChooser.getDialogTitle());
	}
	
	/** Defines which types of files the user is allowed to select: file only, directories only or files and directories. */
	public void setFileSelectionMode(int mode)
	{
		jFileChooser.setFileSelectionMode(mode);
	}
	
	/** Returns the current file selection mode. */
	public int getFileSelectionMode()
	{
		return jFileChooser.getFileSelectionMode();
	}
	
	/** 
	 * Returns the type used by this file selection panel.
	 * @return Returns {@link #OPEN_DIALOG} if the panel is used to open a file to be used by the application, or {@link #SAVE_DIALOG} if it is 
	 * used for writing. 
	 */
	public int getDialogType() {
		return dialogType;
	}
	
	/**
	 * Defines which type of dialog to use for file selection. The type can be one of the following:<br>
	 * <code>{@link #OPEN_DIALOG} or {@link #SAVE_DIALOG}</code>
	 * @param type 
	 */
	public void setDialogType(int type) {
		dialogType = type;
	}
	
	/** Updates the selected file defining its path. */
	public void setPath(String path) {
		setSelectedFile(new File(path));
	}
	
	/** Returns the selected file's path. */
	public String getPath() {
		// Throws NullPointerException when no file is selected.
		return getSelectedFile().getPath();
	}

	/**
	 * Use to set a new displayed file without passing by the file chooser dialog. Note that this method does not change panels selection mode.
	 * This method may therefore be used to change the displayed file only.
	 */
	public void setSelectedFile(File file) 
	{
		// updateUI runs before the new selection is applied; listeners are then notified even if
		// the file is null or unchanged.
		jFileChooser.updateUI();
		jFileChooser.setSelectedFile(file);
		fireFileSelection(file);
		
		refreshContent();
	}
	
	/**
	 * Retrieves the selected file or folder.
	 * @return Returns the selected file or <code>null</code> if no file is selected.
	 */
	public File getSelectedFile() {
		return jFileChooser.getSelectedFile();
	}
	
	/** 
	 * Adiciona um filtro de extens‹o de arquivo fornecido. Filtros de arquivos podem ser utilizados para especificar tipos de arquivos que
	 * podem ser abertos ou salvos. 
	 */
	public void addChoosableFileFilter(FileFilter filter)
	{
		jFileChooser.addChoosableFileFilter(filter);
		// The new filter becomes active only when none is active, or when the accept-all filter is
		// active but has been switched off.
		if (jFileChooser.getFileFilter() == null || (!jFileChooser.isAcceptAllFileFilterUsed() && 
				jFileChooser.getFileFilter().equals(jFileChooser.getAcceptAllFileFilter())) ) {
			jFileChooser.setFileFilter(filter);
		}
	}
	
	/** 
	 * Retorna os filtros de arquivo existentes no seletor.
	 */
	public FileFilter[] getChoosableFileFilters() {
		return jFileChooser.getChoosableFileFilters();
	}

	/** 
	 * Remove um filtro existente. Caso nenhum filtro fique ativo, seleciona o filtro de todos os arquivos se ele estiver em uso,
	 * ou o primeiro filtro disponivel.
	 */
	public boolean removeChoosableFileFilter(FileFilter f) {
		boolean result = jFileChooser.removeChoosableFileFilter(f);
		// If removing the filter left none active, this falls back to accept-all if enabled,
		// otherwise to the first remaining filter; it stays null if no filters remain.
		if (jFileChooser.getFileFilter() == null) {
			if (jFileChooser.isAcceptAllFileFilterUsed()) {
				jFileChooser.setFileFilter(jFileChooser.getAcceptAllFileFilter());
			}
			else {
				if (jFileChooser.getChoosableFileFilters().length > 0)
					jFileChooser.setFileFilter(jFileChooser.getChoosableFileFilters()[0]);
			}
		}
		return result;
	}
	
	
	/** Remove todos os filtros de arquivos existentes. */
	public void resetChoosableFileFilters() {
		jFileChooser.resetChoosableFileFilters();
	}
	
	/** 
	 * Configura se o todos os arquivos ser‹o mostrados na seleÂ—o do usu‡rio para qualquer tipo de arquivo n‹o aceito pelos filtros. 
	 */
	public void setAcceptAllFileFilterUsed(boolean b) {
		jFileChooser.setAcceptAllFileFilterUsed(b);
		// Disabling accept-all while it is the active filter moves the selection to the first
		// choosable filter, so the chooser never keeps a disabled filter active.
		if (jFileChooser.getFileFilter() == null || (!b && jFileChooser.getFileFilter().equals(jFileChooser.getAcceptAllFileFilter()))) {
			if (b) {
				jFileChooser.setFileFilter(jFileChooser.getAcceptAllFileFilter());
			}
			else {
				if (jFileChooser.getChoosableFileFilters().length > 0)
					jFileChooser.setFileFilter(jFileChooser.getChoosableFileFilters()[0]);
			}

		}
	}
	/** 
	 * Retorna se todos os arquivos ser‹o mostrados na seleÂ—o do usu‡rio para qualquer tipo de arquivo n‹o aceito pelos filtros. 
	 */
	public boolean isAcceptAllFileFilterUsed() {
		return jFileChooser.isAcceptAllFileFilterUsed();
	}
	
	/**
	 * Enables or disables the selection button.
	 * @param e <tt>true</tt> to enable the selection button, <tt>false</tt> to disable it.
	 * @return the given value.
	 */
	public boolean setEditable(boolean e)
	{
		jButtonSelect.setEnabled(e);
		
		return e;
	}

	
	/**
	 * Keeps the label in sync with the chooser's selection; every path that changes the selection
	 * calls it.
	 */
	private void refreshContent()
	{
		
		File selFile = jFileChooser.getSelectedFile();
		if ( selFile == null)
		{
			jLabelFile.setText(txtNoFileSelected);
			jLabelFile.setIcon(null);
		}
		else
		{
			String fileText;
			if (displayPath) {
				fileText = selFile.getPath();
			}
			else {
				fileText = selFile.getName();
			}
			jLabelFile.setText(fileText);
			jLabelFile.setIcon(FileUtilities.getFileIcon(selFile));
		}
	}

	/** Updates this button's text. */
	public void setText(String text)
	{
		jButtonSelect.setText(text);
		validate();
	}
	
	public String getText()
	{
		return jButtonSelect.getText();
	}
	
	/** Updates this button's icon. */
	public void setIcon(Icon icon)
	{
		jButtonSelect.setIcon(icon);
		validate();
	}
	
	public Icon getIcon()
	{
		return jButtonSelect.getIcon();
	}
	
	/**
	 * Defines where the button should be placed: {@link #LEADING}, {@link #TRAILING}, {@link #RIGHT} or {@link #LEFT}.
	 * Any other value falls back to {@link #LEADING}.
	 */
	public void setButtonLocation(String newLocation) {
		buttonLocation = newLocation;
		// Unknown values fall back to LEADING; a null value throws NullPointerException on the
		// equals call.
		if (!buttonLocation.equals(LEADING) && 
				!buttonLocation.equals(TRAILING) && 
				!buttonLocation.equals(RIGHT) &&
				!buttonLocation.equals(LEFT)
				)
			buttonLocation = LEADING;
		// Both children are removed and re-added so that the button moves to its new BorderLayout
		// slot.
		removeAll();
		add(jLabelFile, BorderLayout.CENTER);
		add(jButtonSelect, buttonLocation);
		validate();
	}

	public String getButtonLocation() {
		return buttonLocation;
	}

	/** Specifies using the complete file path as this component's displayed value. */
	public void displayPath(boolean d)
	{
		this.displayPath = d;
		refreshContent();
	}
	
	/** Returns <tt>true</tt> if the complete file path is currently displayed in this component. */
	public boolean isPathDisplayed()
	{
		return displayPath;
	}

	/**
	 * Sets the current directory. Passing in <code>null</code> sets the file chooser to point to the user's default directory. This default 
	 * depends on the operating system. It is typically the "My Documents" folder on Windows, and the home directory on Unix.
	 */
	public void setCurrentDirectory(File dir) {
		jFileChooser.setCurrentDirectory(dir);
	}
	
	/**
	 * Returns the current directory. If this component is displaying files only, then its is directory that contents are displayed. If this 
	 * component is selecting directories this method might return the parent directory.
	 */
	public File getCurrentDirectory() {
		return jFileChooser.getCurrentDirectory();
	}

	/**
	 * Use this method to determine if a file is selected or not without having to test for the possible <code>null</code> value returned 
	 * by <code>getSelectedFile()</code>.
	 */
	public boolean isFileSelected() {
		// Reads the label rather than the chooser, so this is accurate only after refreshContent
		// has run. A file whose name equals txtNoFileSelected would read as not selected.
		return (!jLabelFile.getText().equals(txtNoFileSelected));
	}
	
	/**
	 * Sets the foreground color of this component.  The foreground color is 
	 * used to per-default draw the contents of the component, but it should 
	 * be ignored if it doesn't make sense.  The component may change the 
	 * color used to draw its contents per default, if the foreground is
	 * explicitly set, e.g. by calling <code>setForeground</code>.  The 
	 * background is previously set with <code>setBackground</code>.
	 *
	 * @param c the new foreground color of this component
	 * @see Component#setForeground
	 */
	public void setForeground(Color c) {
		super.setForeground(c);
		// The null check is needed because JPanel's constructor may call setForeground before
		// classInit has created the label.
		if (jLabelFile != null) {
			jLabelFile.setForeground(c);
		}
	}
		
	/**
	 * Enables or disables this component. A disabled component cannot be selected or activated. (For instance, attempts to  
	 * activate buttons through mnemonics or other keyboard aliases will be ignored.) The selection button is enabled or
	 * disabled along with this component. 
	 */
	public void setEnabled(boolean e)
	{
		super.setEnabled(e);
		
		jButtonSelect.setEnabled(e);
	}
	
	/** Adds an action listener for the selection button. */
	public void addActionListener(ActionListener l) {
		jButtonSelect.addActionListener(l);
	}
	
	/** Removes an action listener for the selection button. */
	public void removeActionListener(ActionListener l) {
		jButtonSelect.removeActionListener(l);
	}

	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//  Listeners
	//
	
	/** 
	 * Adds an listener to the panel for when a file selection event occurs. The event notifies the listener if a file is selected by 
	 * either using the file chooser or by setting the selected file.
	 *   
	 * @param l The listener to be executed. 
	 */
	public void addFilesSelectionListener(FilesSelectionListener l) {
		filesSelectionListeners.add(l);
	}
	

	/** Removes an existing file selection listener. */
	public void removeFilesSelectionListener(FilesSelectionListener l) {
		filesSelectionListeners.remove(l);
	}

	/** Fires a file selection event. */
	public void fireFileSelection(File selectedFile) {
		
		// The event always carries exactly one element, which is null when the selection was
		// cleared.
		File[] selectedFiles = new File[1];
		selectedFiles[0] = selectedFile;
		FilesSelectionEvent event = new FilesSelectionEvent(this, selectedFiles);
		// Listeners run in the order they were added, on the calling thread; adding or removing a
		// listener from inside a callback fails the iterator.
		for (FilesSelectionListener l : filesSelectionListeners) {
			l.filesSelectionPerformed(event);
		}
	
	}

	
	///////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	//  Listeners
	//
	private class JPanelFileSelection_jButtonSelect_ActionAdapter implements ActionListener
	{
		JFileSelection adaptee;

		JPanelFileSelection_jButtonSelect_ActionAdapter(JFileSelection adaptee) 
		{
			this.adaptee = adaptee;
		}
		
		public void actionPerformed(ActionEvent e) 
		{
			adaptee.selectFile();
		}
	}


	@Deprecated
	/** Updates the selected file. File path may had been modified. The specified file may not exist. */
	public void setFile(File file) {
		setSelectedFile(file);
	}
	

	@Deprecated
	/** Updates the selected file. File path may had been modified. The specified file may not exist. */
	public File getFile() {
		return getSelectedFile();
	}

}
