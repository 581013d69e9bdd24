/*
 * Shows a list of files with buttons to add files through a file chooser and to remove the
 * selected entries, plus an optional accessory component under the list. The add button calls
 * selectFiles, which opens an open or save dialog depending on the dialog type and passes each
 * chosen file to addFile, which stores it in the list model. Every change to the list notifies the
 * registered listeners with the full current file array and then revalidates the panel. The
 * chooser is created lazily and reconfigured on each getFileChooser call from the selection mode
 * and the list's filter, so changes to either take effect at the next dialog.
 */
package com.lornelin.lib.swing;

import com.lornelin.lib.event.FilesSelectionEvent;
import com.lornelin.lib.event.FilesSelectionListener;
import com.lornelin.lib.file.ExtensionFileFilter;
import com.lornelin.lib.file.FileFilter;
import com.lornelin.lib.file.FileUtilities;
import com.lornelin.lib.swing.layout.VerticalFlowLayout;
import com.lornelin.resources.IconFactory;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JMultiFilesSelection  extends JPanel{ 
	
	private static final long serialVersionUID = -7586467628656010909L;

	String txtAddFile =Messages.getString("JMultiFilesSelection.add"); //$NON-NLS-1$
	String txtRemoveFile=Messages.getString("JMultiFilesSelection.remove"); //$NON-NLS-1$

	/**
	 * Dialog type values tested by selectFiles; with any other value it shows no dialog and
	 * returns CANCEL_OPTION.
	 */
	public static int OPEN_DIALOG =0;
	public static int SAVE_DIALOG =1;
	
	/**
	 * Selection mode values, handed unchanged to the chooser in getFileChooser; they equal
	 * JFileChooser's constants of the same names (0, 1, 2).
	 */
	public static int FILES_ONLY=0;
	public static int DIRECTORIES_ONLY=1;
	public static int FILES_AND_DIRECTORIES=2;
	
	/**
	 * Listeners are called in the order they were added; add does not check for duplicates, so a
	 * listener added twice is called twice per change.
	 */
	private final Vector<FilesSelectionListener> listeners;
	
	private int dialogType=OPEN_DIALOG;
	private int fileSelectionMode=FILES_ONLY;
	
	/**
	 * Created on first use by getFileChooser.
	 */
	private JXFileChooser fileChooser;

	protected JScrollPane fileScrollPane;
	protected JFileList fileList;
	protected JPanel buttonsPanel;
	protected JButton addFileButton;
	protected JButton removeFileButton;
	protected JPanel accessoryPanel;
	
	/**
	 * Remembered so that setAccessory can take the previous component out of accessoryPanel before
	 * adding a new one.
	 */
	private Component accessory;

	public JMultiFilesSelection() {
		this(FILES_ONLY);		
	}
	
	public JMultiFilesSelection(int mode){
		this(mode,OPEN_DIALOG);
	}
	
	/**
	 * classInit must run before the setters because it builds fileList and the buttons; the two
	 * setters only store values that are read later.
	 */
	public JMultiFilesSelection(int mode,int dialog){
		super(new BorderLayout());
		listeners =new Vector<FilesSelectionListener>();
		classInit();
		this.setFileSelectionMode(mode);
		this.setDialogType(dialog);
	}
	
	/**
	 * Places the scroll pane in the center, the hidden accessory panel below it and the button
	 * column on the east side.
	 */
	private void classInit(){
		
		Icon addFile = IconFactory.createIcon(IconFactory.ICON_ACTIONS_EDIT_ADD,16);
		Icon removeFile = IconFactory.createIcon(IconFactory.ICON_ACTIONS_EDIT_REMOVE,16);
		
		fileList = new JFileList();
		fileList.setFullPathDisplayed(false);
		fileScrollPane= new JScrollPane(fileList);
		
		buttonsPanel = new JPanel(new VerticalFlowLayout());
		
		addFileButton = new JButton(txtAddFile,addFile);
		addFileButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				selectFiles( );
			}			
		});
		
		removeFileButton = new JButton(txtRemoveFile,removeFile);
		removeFileButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				removeSelectedFiles();
			}			
		});
		
		
		buttonsPanel.add(addFileButton);
		buttonsPanel.add(removeFileButton);
		
		accessoryPanel=new JPanel(new BorderLayout());
		accessoryPanel.setVisible(false);
		
		JPanel mainPanel=new JPanel(new BorderLayout());
		mainPanel.add(fileScrollPane,BorderLayout.CENTER);
		mainPanel.add(accessoryPanel,BorderLayout.SOUTH);
		
		this.add(mainPanel,BorderLayout.CENTER);
		this.add(buttonsPanel,BorderLayout.EAST);
	}
	
	public void setCellRenderer(JFileList.FileListCellRenderer cellRenderer){
		fileList.setCellRenderer(cellRenderer);
	}
	public JFileList.FileListCellRenderer getCellRenderer(){
		return fileList.getWrappedCellRenderer();
	}
	
	/**
	 * Reconfigures the chooser on every call: the filter list is reset, the list's filter is added
	 * when there is one, and "accept all" is offered only when there is none. Filters a caller
	 * sets directly on the chooser are therefore lost at the next call.
	 */
	public JXFileChooser getFileChooser(){
		if(fileChooser==null){
			fileChooser=new JXFileChooser();
		}
		fileChooser.setFileSelectionMode(getFileSelectionMode());
		FileFilter filter =fileList.getFileFilter();
		fileChooser.resetChoosableFileFilters();
		if(filter!=null){
			fileChooser.addChoosableFileFilter(filter);
		}
		fileChooser.setAcceptAllFileFilterUsed(filter==null);
		return fileChooser;
	}
	public void setAccessory(Component accessory){
		if(this.accessory!=null){
			accessoryPanel.remove(this.accessory);
		}
		this.accessory=accessory;
		if(accessory!=null){
			accessoryPanel.add(accessory,BorderLayout.CENTER);
		}
		accessoryPanel.setVisible(accessory!=null);
	}
	public Component getAccessory(){
		return accessory;
	}
	
	
	/**
	 * Uses the parent container as the dialog owner and keeps the chooser's current title.
	 */
	public int  selectFiles(){
		return selectFiles(this.getParent(),getFileChooser().getDialogTitle());
	}
		
	public int  selectFiles(Component parent, String title){
		JXFileChooser fc =getFileChooser();
		fc.setMultiSelectionEnabled(true);
		fc.setDialogTitle(title);
		int result=JFileChooser.CANCEL_OPTION;
		if(getDialogType()==JMultiFilesSelection.OPEN_DIALOG){
				result=fc.showOpenDialog(parent);
				if(result==JFileChooser.APPROVE_OPTION){
					// In open mode, selected files that do not exist are skipped.
					for(int i=0;i<fc.getSelectedFiles().length;i++){
							if(fc.getSelectedFiles()[i].exists()){
									addFile(fc.getSelectedFiles()[i]);
							}
					}
				}
		}else{
			if(getDialogType()==JMultiFilesSelection.SAVE_DIALOG){
				result=fc.showSaveDialog(parent);
				if(result==JFileChooser.APPROVE_OPTION){
					// In save mode, files are added whether or not they exist; only nonexistent
					// ones get an extension appended. The list's filter wraps the Swing filter it was given.
					javax.swing.filechooser.FileFilter chosen = fc.getFileFilter() instanceof FileFilter
							? ((FileFilter) fc.getFileFilter()).getFileChooserFileFilter() : fc.getFileFilter();
					for(int i=0;i<fc.getSelectedFiles().length;i++){
						File toAdd = fc.getSelectedFiles()[i];
						if(!toAdd.exists()){
							String path=fc.getSelectedFiles()[i].getPath();
							// no extension given: append the main extension of the current filter,
							// when it is an ExtensionFileFilter
							if(FileUtilities.getExtension(fc.getSelectedFiles()[i]).equals("") //$NON-NLS-1$
								&& chosen instanceof ExtensionFileFilter){
								// For example, "report" with main extension "pdf" becomes
								// "report.pdf".
								String ext =((ExtensionFileFilter)chosen).getMainExtension();
								toAdd= new File(path+"."+ext); //$NON-NLS-1$
							}
						}
						addFile(toAdd);
					}
				}
			}
		}
		return result;
	}
	/**
	 * With nothing selected this still calls removeFiles with an empty array, which notifies
	 * listeners with the unchanged list.
	 */
	public void removeSelectedFiles(){
		File[] selectedFiles =new File[fileList.getSelectedValues().length];
		for(int i=0;i<fileList.getSelectedValues().length;i++){
			selectedFiles[i]=(File) fileList.getSelectedValues()[i];
		}
		removeFiles(selectedFiles);
	}
	
	/**
	 * Listeners are notified and the panel revalidated only when the model's addFile returns true;
	 * that same flag is returned.
	 */
	public boolean addFile(File file){
		boolean performed=fileList.getModel().addFile(file);
		if(performed){
			fireFilesSelectionPerformed(getFiles());
			this.validate();
		}
		return performed;
	}
	/**
	 * Notifies once after the loop, whatever each add returned, so even an empty array fires an
	 * event.
	 */
	public void addFiles(File[] files){
		for(File file:files){
			fileList.getModel().addFile(file);
		}
		fireFilesSelectionPerformed(getFiles());
		this.validate();
	}
	/**
	 * Builds a new array from the model in display order; changing it does not change the list.
	 */
	public File[] getFiles(){
		File[] result =new File[fileList.getModel().getSize()];
		
		for(int i=0;i<result.length;i++){
			result[i]=fileList.getModel().getFileAt(i);
		}
		return result;
	}
	public boolean removeFile(File file){
		boolean performed=fileList.getModel().removeFile(file);
		if(performed){
			fireFilesSelectionPerformed(getFiles());
			this.validate();
		}
		return performed;
	}
	/**
	 * Like addFiles, notifies once after the loop whether or not anything was removed.
	 */
	public void removeFiles(File[] files){
		for(File file:files){
			fileList.getModel().removeFile(file);
		}
		fireFilesSelectionPerformed(getFiles());
		this.validate();
	}
	public void removeAllFiles(){
		fileList.getModel().clear();
		fireFilesSelectionPerformed(getFiles());
		this.validate();
	}
	/**
	 * Only stored; getFileChooser copies it onto the chooser at its next call.
	 */
	public void setFileSelectionMode(int mode){
		fileSelectionMode=mode;
	}
	public int getFileSelectionMode(){
		return fileSelectionMode;
	}
	public void setFileFilter(FileFilter filter){
		fileList.setFileFilter(filter);
	}
	public void setFileFilter(javax.swing.filechooser.FileFilter filter){
		fileList.setFileFilter(filter);
	}
	public void setFileFilter(java.io.FileFilter filter){
		fileList.setFileFilter(filter);
	}
	
	public FileFilter getFileFilter(){
		return fileList.getFileFilter();
	}
	public void setFullPathDisplayed(boolean d){
		fileList.setFullPathDisplayed(d);
	}
	public boolean isFullPathDisplayed(){
		return fileList.isFullPathDisplayed();
	}
	
	/**
	 * Read by selectFiles when the next dialog is shown.
	 */
	public void setDialogType(int dialogType){
		this.dialogType=dialogType;
	}
	public int getDialogType(){
		return dialogType;
	}
	/**
	 * Goes through getFileChooser, so the chooser is created here if it does not exist yet.
	 */
	public void setCurrentDirectory(File dir){
		getFileChooser().setCurrentDirectory(dir);
	}
	
	public File getCurrentDirectory(){
		return getFileChooser().getCurrentDirectory();
	}
	
	public void addFilesSelectionListener(FilesSelectionListener l){
		listeners.add(l);
	}
	public void removeFilesSelectionListener(FilesSelectionListener l){
		listeners.remove(l);
	}
	/**
	 * Listeners run on the calling thread, and all of them receive the same event object.
	 */
	public void fireFilesSelectionPerformed(File[] file) {
		FilesSelectionEvent event= new FilesSelectionEvent(this, file );
		for(FilesSelectionListener l: listeners){
			l.filesSelectionPerformed(event);
		}
	}
	@Override
	public void setEnabled	(boolean e){
		super.setEnabled(e);
		fileList.setEnabled(e);
		fileScrollPane.setEnabled(e);
		addFileButton.setEnabled(e);
		removeFileButton.setEnabled(e);
		if(getAccessory()!=null){
			getAccessory().setEnabled(e);
		}
	}
	
	

}
