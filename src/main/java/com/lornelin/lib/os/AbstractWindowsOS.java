package com.lornelin.lib.os;

import java.io.File;
import java.io.IOException;

/**
 * Base class of the Windows operating systems: the system folders are read from the registry.
 */
public abstract class AbstractWindowsOS extends OperatingSystem
{
    /** The type of the registry values that hold the folders */
    private static final String REGISTRY_STRING_TYPE = "REG_SZ";

    /**
     * @param version the value of the "os.version" property
     * @return true if this class handles that version of Windows
     */
    public abstract boolean isCompatibleVersion(String version);

    @Override
    public boolean isCurrentOS()
    {
        // The name only has to start with "Windows"; the subclass decides whether it handles the
        // version.
        return System.getProperty("os.name").startsWith("Windows")
                && isCompatibleVersion(System.getProperty("os.version"));
    }

    /**
     * @param reference the folder
     * @return the arguments of "reg query" that give the folder, or null when the registry does
     *         not hold it
     */
    protected String getFolderCode(SystemFolder reference)
    {
        // Every Windows version reads the same registry entries, named in WindowsXPOS. Folders
        // missing from this switch, such as the public or system folders, give null, and so does
        // getSystemFolder for them.
        switch (reference)
        {
            case USER_DESKTOP_FOLDER:
                return WindowsXPOS.REGISTRY_DESKTOP_FOLDER;
            case USER_DOCUMENTS_FOLDER:
                return WindowsXPOS.REGISTRY_MY_DOCUMENTS_FOLDER;
            case USER_PICTURES_FOLDER:
                return WindowsXPOS.REGISTRY_MY_PICTURES_FOLDER;
            case USER_MUSIC_FOLDER:
                return WindowsXPOS.REGISTRY_MY_MUSIC_FOLDER;
            case USER_MOVIES_FOLDER:
                return WindowsXPOS.REGISTRY_MY_MOVIE_FOLDER;
            case USER_RECENT_FOLDER:
                return WindowsXPOS.REGISTRY_RECENT_FOLDER;
            case USER_PREFERENCES_FOLDER:
                return WindowsXPOS.REGISTRY_LOCAL_SETTINGS_FOLDER;
            case USER_LIBRARY_FOLDER:
                return WindowsXPOS.REGISTRY_APPDATA_FOLDER;
            default:
                return null;
        }
    }

    /**
     * Runs "reg query" with the folder code and reads the folder from its REG_SZ value.
     * 
     * @param folderCode the arguments of "reg query"
     * @return the folder, or null when the code is null or the value is missing
     */
    public File getSystemFolder(String folderCode) throws IOException, InterruptedException, ExecException
    {
        if (folderCode == null)
        {
            return null;
        }
        String output = execAndWait("reg query " + folderCode);
        // Only the first REG_SZ in the output is used.
        int typeIndex = output.indexOf(REGISTRY_STRING_TYPE);
        if (typeIndex < 0)
        {
            return null;
        }
        // The folder is what follows the type name, trimmed: output ending "REG_SZ    C:\Docs"
        // gives C:\Docs.
        return new File(output.substring(typeIndex + REGISTRY_STRING_TYPE.length()).trim());
    }
}
