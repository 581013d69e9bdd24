package com.lornelin.lib.swing;

import com.lornelin.lib.CollectionUtilities;
import com.lornelin.lib.file.DirectoryFilter;

import java.io.File;
import java.util.Vector;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileSystemView;

/**
 * This class implements a {@link JFileChooser} for choosing directories.
 */
public class JDirectoryChooser extends JXFileChooser {
	/**
	 * @see Serializable
	 */
	private static final long serialVersionUID = -7936454270011929524L;
	
	String txtDirectory = Messages.getString("JDirectoryChooser.0"); //$NON-NLS-1$
	private FileFilter fileFilter; 
	

	/**
	 * Modifies the {@link JFileChooser} with {@link #jbInit()}.
	 */
	public JDirectoryChooser() {
		super();
		jbInit();
	}
    
	/**
	 * Modifies the {@link JFileChooser} with {@link #jbInit()}.
	 * 
	 * @see {@link JDirectoryChooser#JDirectoryChooser(File)}
	 */
    public JDirectoryChooser(File currentDirectory) {
		super(currentDirectory);
		jbInit();
	}


	/**
	 * Modifies the {@link JFileChooser} with {@link #jbInit()}.
	 * 
	 * @see {@link JDirectoryChooser#JDirectoryChooser(File)}
	 */
	public JDirectoryChooser(String currentDirectoryPath) {
		super(currentDirectoryPath);
		jbInit();
	}


	/**
	 * Modifies the {@link JFileChooser} with {@link #jbInit()}.
	 * 
	 * @see {@link JDirectoryChooser#JDirectoryChooser(File)}
	 */
	public JDirectoryChooser(FileSystemView fsv) {
		super(fsv);
		jbInit();
	}


	/**
	 * Modifies the {@link JFileChooser} with {@link #jbInit()}.
	 * 
	 * @see {@link JDirectoryChooser#JDirectoryChooser(File)}
	 */
	public JDirectoryChooser(File currentDirectory, FileSystemView fsv) {
		super(currentDirectory, fsv);
		jbInit();
	}


	/**
	 * Modifies the {@link JFileChooser} with {@link #jbInit()}.
	 * 
	 * @see {@link JDirectoryChooser#JDirectoryChooser(File)}
	 */
	public JDirectoryChooser(	String currentDirectoryPath, 
								FileSystemView fsv) {
		super(currentDirectoryPath, fsv);
		jbInit();
	}


	/**
	 * Modifies the {@link JFileChooser} to be used for directory 
	 * selection only.
	 */
	private void jbInit() {
		setFileSelectionMode(DIRECTORIES_ONLY);

		// A directory-only filter is installed on top of DIRECTORIES_ONLY, so the filter list
		// shows the same restriction.
		this.fileFilter = new DirectoryFilter();
		this.setFileFilter(this.fileFilter);
		
		// Single selection is required because getContainedFiles reads only getSelectedFile.
		setMultiSelectionEnabled(false);
	}
	

	/**
	 * 
	 * @return An array of files, where also subdirectories are expanded
	 * to their files, effectively returning a list of files only.
	 */
	private static File[] getContainedFiles(File dir) {
		Vector<File> result = new Vector<File>();
		// listFiles returns null for an unreadable directory or a non-directory, which then adds
		// no files. The recursion has no depth limit and follows directory links.
		File[] files = dir.listFiles();
		if(files != null)
			for(File file:files)
				if(file.isDirectory())
					CollectionUtilities.addAll(result, getContainedFiles(file));
				else
					result.add(file);
		File[] resultFiles = new File[result.size()];
		
		// Copies the collected files, directories excluded, into an array of exactly the collected
		// size.
		for(int i=0; i<result.size(); i++)
			resultFiles[i] = result.get(i);
			
		return resultFiles;
	}


	/**
	 * Returns a list of files within the 
	 * selected directory. Subdirectories are expanded.
	 * 
	 * @return The files in the selected 
	 * directory.
	 */
	public File[] getContainedFiles() {
		// Throws when nothing is selected, because getSelectedFile then returns null.
		return getContainedFiles(getSelectedFile());
	}
}
