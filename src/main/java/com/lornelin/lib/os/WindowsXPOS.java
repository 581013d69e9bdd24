package com.lornelin.lib.os;

import java.io.File;

import javax.swing.filechooser.FileSystemView;

/**
 * Windows XP operating system implementation
 *
 */
public class WindowsXPOS extends AbstractWindowsOS
{
    /** String to access Registry shell folder on Windows Xp */
    protected static String REGISTRY_SHELL_FOLDER = "\"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\"";

    /** String to access Registry my-documents folder on Windows Xp */
    public static String REGISTRY_MY_DOCUMENTS_FOLDER = REGISTRY_SHELL_FOLDER + " /v Personal";

    /** String to access Registry desktop folder on Windows Xp */
    public static String REGISTRY_DESKTOP_FOLDER = REGISTRY_SHELL_FOLDER + " /v Desktop";

    /** String to access Registry My Pictures folder on Windows Xp */
    public static String REGISTRY_MY_PICTURES_FOLDER = REGISTRY_SHELL_FOLDER + " /v \"My Pictures\"";

    /** String to access Registry My Music folder on Windows Xp */
    public static String REGISTRY_MY_MUSIC_FOLDER = REGISTRY_SHELL_FOLDER + " /v \"My Music\"";

    /** String to access Registry My Video folder on Windows Xp */
    public static String REGISTRY_MY_MOVIE_FOLDER = REGISTRY_SHELL_FOLDER + " /v \"My Video\"";

    /** String to access Registry Local Settings folder on Windows Xp */
    public static String REGISTRY_LOCAL_SETTINGS_FOLDER = REGISTRY_SHELL_FOLDER + " /v \"Local Settings\"";

    /** String to access Registry Local AppData folder on Windows Xp */
    public static String REGISTRY_APPDATA_FOLDER = REGISTRY_SHELL_FOLDER + " /v \"Local AppData\"";

    /** String to access Registry Recent folder on Windows Xp */
    public static String REGISTRY_RECENT_FOLDER = REGISTRY_SHELL_FOLDER + " /v Recent";

    /** my documents file */
    private File myDocuments;


    @Override
    public boolean isCompatibleVersion(String version)
	{
        // Only the major part counts, so "5.1" and "5.2" both match but 6 and above do not.
        int majorVersion = Integer.parseInt(version.split("\\.")[0]);
        if (majorVersion == 5)
        {
            return true;
        }
        return false;
    }


    @Override
	public File getSystemFolder(SystemFolder reference)
    {
    	// The cached documents folder is the starting value, so a folder that fails to resolve
    	// falls back to it.
    	File result = myDocuments;
    	
    	try
    	{
	    	// Treat specific cases...
	    	switch (reference) 
	    	{
				// Home and documents both map to the documents folder; while it is still uncached
				// this is null and the lazy lookup below fills it.
				case USER_HOME_FOLDER:
					result = myDocuments;
					break;
				case USER_DOCUMENTS_FOLDER:
					result = myDocuments;
					break;
				default : 
					result = getSystemFolder(getFolderCode(reference));
					break;
	    	}
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    		// After a failed lookup the result is reset so the fallback chain below applies.
    		result = myDocuments;
    	}
    	if (result != null && result.exists())
    	{
    		return result;
    	}
    	else
    	{
    		// The documents folder is cached on first need, so it is looked up only once per
    		// instance.
    		if (this.myDocuments == null)
    		{
    			myDocuments = FileSystemView.getFileSystemView().getDefaultDirectory();
    		}
	    	// A missing documents folder falls through to the working directory as the last
	    	// resort.
	    	if (myDocuments.exists())
	    	{
	    		return myDocuments;
	    	}
	    	
	    	// Nothing found, return the local directory
	    	return new File(System.getProperty("user.dir"));
    	}
    }

}
