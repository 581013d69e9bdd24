package com.lornelin.lib.swing;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.metal.MetalFileChooserUI;

/**
 * Eases some problems regarding the use of <code>JFileChooser</code> with some look-and-feels.
 */

public class JXFileChooser extends JFileChooser 
{
    /********************/
    /*		Fields 		*/
    /********************/
    
	private static final long serialVersionUID = -7044587363097616899L;

	/********************/
    /*   Constructors   */
    /********************/
    /**
     * Creates a JFileChooser pointing to the user's default directory. 
     * This default depends on the operating system. It is typically "My Documents" on Windows, 
     * and the user's home directory on Unix. 
     */	
    public JXFileChooser() {
		super();
	}

    /**
     * Creates a JFileChooser using the given File as the path. 
     * Passing in a null file makes a JFileChooser pointing to the user's default directory. 
     * @param currentDirectory the directory that contains pattern to be listed.
     */	
    public JXFileChooser(File currentDirectory) {
		super(currentDirectory);
	}

    /**
     * Creates a JFileChooser using the given File as the path and a FileSystemView. 
     * @param currentDirectory the directory that contains pattern to be listed.
     * @param fsv The FileSystemView to be used.
     */	
	public JXFileChooser(File currentDirectory, FileSystemView fsv) {
		super(currentDirectory, fsv);
	}

    /**
     * Creates a JFileChooser using the given FileSystemView. 
     * @param fsv The FileSystemView to be used.
     */	
	public JXFileChooser(FileSystemView fsv) {
		super(fsv);
	}

    /**
     * Creates a JFileChooser using the given path. 
     * Passing in a null string makes a JFileChooser pointing to the user's default directory.
     * @param currentDirectoryPath the directory that contains pattern to be listed.
     */	
	public JXFileChooser(String currentDirectoryPath) {
		super(currentDirectoryPath);
	}

    /**
     * Creates a JFileChooser using the given current directory and FileSystemView. 
     * @param currentDirectoryPath the directory that contains pattern to be listed.
     * @param fsv The FileSystemView to be used.
     */	
	public JXFileChooser(String currentDirectoryPath, FileSystemView fsv) {
		super(currentDirectoryPath, fsv);
	}

	/**
	 * Works around a <code>NullPointerException</code> raised when installing the Windows
	 * file chooser UI: the current UI is reset and the Metal file chooser UI is used instead.
	 * Any other failure is rethrown.
	 */
    @Override
    protected void setUI(ComponentUI newUI) {
        try {
            // Only a NullPointerException is handled. Every other exception propagates unchanged.
            super.setUI(newUI);
        }
        catch (NullPointerException e){
            // The fallback applies only to the Windows file chooser UI, matched by class name. A
            // NullPointerException from any other UI is rethrown.
            if (newUI.getClass().getName().equals("com.sun.java.swing.plaf.windows.WindowsFileChooserUI")){
                try{
                    // Uninstalls the half-installed UI. If that also throws, the ui field is
                    // cleared directly so the Metal UI can be installed.
                    super.setUI(null);
                }
                catch (NullPointerException ee){
                    ui = null;
                }
                // The Metal UI is installed even though a different UI was requested.
                super.setUI(new MetalFileChooserUI(this));
            }
            else
               throw e;
        }
    }
    
}
