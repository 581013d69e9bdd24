/*
 * Resolves user and system folders on Windows releases whose major version is 6 or higher. Home,
 * public and program-data folders come from environment variables, and the documents folder comes
 * from Swing's FileSystemView, cached after the first lookup. Every other folder is mapped to a
 * code and passed to the inherited getSystemFolder overload. A result that is null or missing, or
 * any exception, falls back to the working directory.
 */
package com.lornelin.lib.os;

import java.io.File;

import javax.swing.filechooser.FileSystemView;

/**
 * Windows7 / Vista operating system implementation
 *
 */
public class WindowsVistaOS extends AbstractWindowsOS
{

    /**
     * The key is quoted because it contains a space; each constant below appends a /v value name,
     * quoting names that contain spaces.
     */
    protected static String REGISTRY_SHELL_FOLDER = "\"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\"";

    public static String REGISTRY_MY_DOCUMENTS_FOLDER = REGISTRY_SHELL_FOLDER + " /v Personal";

    public static String REGISTRY_DESKTOP_FOLDER = REGISTRY_SHELL_FOLDER + " /v Desktop";

    public static String REGISTRY_MY_PICTURES_FOLDER = REGISTRY_SHELL_FOLDER + " /v \"My Pictures\"";

    public static String REGISTRY_MY_MUSIC_FOLDER = REGISTRY_SHELL_FOLDER + " /v \"My Music\"";

    public static String REGISTRY_MY_MOVIE_FOLDER = REGISTRY_SHELL_FOLDER + " /v \"My Video\"";

    public static String REGISTRY_LOCAL_SETTINGS_FOLDER = REGISTRY_SHELL_FOLDER + " /v \"Local Settings\"";

    public static String REGISTRY_APPDATA_FOLDER = REGISTRY_SHELL_FOLDER + " /v \"Local AppData\"";

    public static String REGISTRY_RECENT_FOLDER = REGISTRY_SHELL_FOLDER + " /v Recent";

    /**
     * Filled on the first documents request and reused afterwards.
     */
    private File myDocuments = null;


    @Override
    public boolean isCompatibleVersion(String version)
	{
        // For "6.1" the first part is "6", so the method returns true; for "5.1" it returns false,
        // and a non-numeric first part throws NumberFormatException.
        int majorVersion = Integer.parseInt(version.split("\\.")[0]);
        if (majorVersion >= 6)
        {
            return true;
        }
        return false;
    }


    @Override
	public File getSystemFolder(SystemFolder reference)
    {
    	File result = null;
    	
    	try
    	{
	    	// Treat specific cases...
	    	switch (reference) 
	    	{
				case USER_HOME_FOLDER:
					// HOMEPATH holds a path without a drive letter, so HOMEDRIVE is put before it;
					// if either variable is unset, the path does not exist and the fallback below
					// is taken.
					result = new File(System.getenv("HOMEDRIVE") + System.getenv("HOMEPATH"));
					break;
				case USER_DOCUMENTS_FOLDER:
					if (myDocuments == null)
					{
						myDocuments = FileSystemView.getFileSystemView().getDefaultDirectory();
					}
					// Returned straight away, so the cached folder skips the existence check and
					// fallback below.
					return myDocuments;
				case USER_PUBLIC_FOLDER:
				    // If PUBLIC is unset, getenv gives null and new File throws
				    // NullPointerException; the catch leaves result null, so the working-directory
				    // fallback applies.
				    result = new File(System.getenv("PUBLIC")); 
				    break;
				case LIBRARY_FOLDER: 
					result = new File(System.getenv("PROGRAMDATA")); 
					break;
				default : 
					result = getSystemFolder(getFolderCode(reference)); 
					break;
	    	}
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    	}
    	if (result != null && result.exists())
    	{
    		return result;
    	}
    	else
    	{
	    	// Nothing found, return the local directory
	    	return new File(System.getProperty("user.dir"));
    	}
    }

}
