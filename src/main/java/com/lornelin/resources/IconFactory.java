/*
 * Supplies Swing icons from two sources: PNG resources kept in an icons folder beside this class,
 * and icons that the installed look and feel registers in UIManager. Each bundled icon is named by
 * a relative path without an extension, as given by the ICON_ constants, and createIcon turns that
 * name into a classpath resource. The sized variants load the icon at its natural size and then
 * pass it to ImageUtilities.resize, with a maximum size and a smoothing flag. File-extension icons
 * are built on createIcon and fall back to the empty-type icon. Loaders that have a try block
 * catch any Throwable, hand it to PrintError and return null, so callers must expect null.
 */
package com.lornelin.resources;

import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.images.ImageUtilities;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

/**
 * Every member is static, and no method reads or keeps state between calls, so each request loads
 * the icon again.
 */
public class IconFactory {

    /**
     * Appended after a dot to every bundled icon name, so each ICON_ path names a .png file.
     */
    private static final String EXTENSION = "png";

    /**
     * Names are paths relative to the icons folder, without an extension. createIcon adds both the
     * folder prefix and ".png", so this name loads icons/lornelin.png next to this class.
     */
    public static final String  ICON_LORNELIN                               = "lornelin";
    /**
     * Action icons live in the actions subfolder. Each name is used exactly as written as the file
     * name, including underscores and the + and - in the two magnifier names.
     */
    public static final String  ICON_ACTIONS_BOOKMARK_ADD                 = "actions/bookmark-add";
    public static final String  ICON_ACTIONS_BOOKMARK                     = "actions/bookmark";
    public static final String  ICON_ACTIONS_BUILD                        = "actions/build";
    public static final String  ICON_ACTIONS_CANCEL                       = "actions/cancel";
    public static final String  ICON_ACTIONS_CLOSE                        = "actions/close";
    public static final String  ICON_ACTIONS_CONFIGURE                    = "actions/configure";
    public static final String  ICON_ACTIONS_EDIT_ADD                     = "actions/edit-add";
    public static final String  ICON_ACTIONS_EDIT_COPY                    = "actions/edit-copy";
    public static final String  ICON_ACTIONS_EDIT_CUT                     = "actions/edit-cut";
    public static final String  ICON_ACTIONS_EDIT_DELETE                  = "actions/edit-delete";
    public static final String  ICON_ACTIONS_EDIT_PASTE                   = "actions/edit-paste";
    public static final String  ICON_ACTIONS_EDIT_REDO                    = "actions/edit-redo";
    public static final String  ICON_ACTIONS_EDIT_REMOVE                  = "actions/edit-remove";
    public static final String  ICON_ACTIONS_EDIT_SPELLCHECK              = "actions/edit-spellcheck";
    public static final String  ICON_ACTIONS_EDIT_TRASH                   = "actions/edit-trash";
    public static final String  ICON_ACTIONS_EDIT_UNDO                    = "actions/edit-undo";
    public static final String  ICON_ACTIONS_EDIT                         = "actions/edit";
    public static final String  ICON_ACTIONS_EXIT                         = "actions/exit";
    public static final String  ICON_ACTIONS_FILE_EXPORT                  = "actions/file-export";
    public static final String  ICON_ACTIONS_FILE_FIND                    = "actions/file-find";
    public static final String  ICON_ACTIONS_FILE_IMPORT                  = "actions/file-import";
    public static final String  ICON_ACTIONS_FILE_NEW                     = "actions/file-new";
    public static final String  ICON_ACTIONS_FILE_OPEN                    = "actions/file-open";
    public static final String  ICON_ACTIONS_FILE_PRINT                   = "actions/file-print";
    public static final String  ICON_ACTIONS_FILE_SAVE                    = "actions/file-save";
    public static final String  ICON_ACTIONS_FILE_SAVEAS                  = "actions/file-saveas";
    public static final String  ICON_ACTIONS_FIND                         = "actions/find";
    public static final String  ICON_ACTIONS_FOLDER_NEW                   = "actions/folder-new";
    public static final String  ICON_ACTIONS_FORMAT_COLOR                 = "actions/format-color";
    public static final String  ICON_ACTIONS_FORMAT_FONTS                 = "actions/format-fonts";
    public static final String  ICON_ACTIONS_HELP                         = "actions/help";
    public static final String  ICON_ACTIONS_HISTORY                      = "actions/history";
    public static final String  ICON_ACTIONS_HOME                         = "actions/home";
    public static final String  ICON_ACTIONS_LOCK                         = "actions/lock";
    public static final String  ICON_ACTIONS_MAIL                         = "actions/mail";
    public static final String  ICON_ACTIONS_MAIL_ACCOUNT                 = "actions/mail-account";
    public static final String  ICON_ACTIONS_NAVIGATION_BACK              = "actions/navigation-back";
    public static final String  ICON_ACTIONS_NAVIGATION_BOTTOM            = "actions/navigation-bottom";
    public static final String  ICON_ACTIONS_NAVIGATION_DOWN              = "actions/navigation-down";
    public static final String  ICON_ACTIONS_NAVIGATION_FINISH            = "actions/navigation-finish";
    public static final String  ICON_ACTIONS_NAVIGATION_FORWARD           = "actions/navigation-forward";
    public static final String  ICON_ACTIONS_NAVIGATION_HOME              = "actions/navigation-home";
    public static final String  ICON_ACTIONS_NAVIGATION_NEXT              = "actions/navigation-next";
    public static final String  ICON_ACTIONS_NAVIGATION_PREVIOUS          = "actions/navigation-previous";
    public static final String  ICON_ACTIONS_NAVIGATION_RELOAD            = "actions/navigation-reload";
    public static final String  ICON_ACTIONS_NAVIGATION_TOP               = "actions/navigation-top";
    public static final String  ICON_ACTIONS_NAVIGATION_UP                = "actions/navigation-up";
    /**
     * Points to a different file from ICON_ACTIONS_WINDOW_NEW further down, because one name uses
     * an underscore and the other a hyphen.
     */
    public static final String  ICON_ACTIONS_NEW_WINDOW                   = "actions/new_window";
    public static final String  ICON_ACTIONS_PLAYER_EJECT                 = "actions/player_eject";
    public static final String  ICON_ACTIONS_PLAYER_END                   = "actions/player_end";
    public static final String  ICON_ACTIONS_PLAYER_FWD                   = "actions/player_fwd";
    public static final String  ICON_ACTIONS_PLAYER_PAUSE                 = "actions/player_pause";
    public static final String  ICON_ACTIONS_PLAYER_PLAY                  = "actions/player_play";
    public static final String  ICON_ACTIONS_PLAYER_REW                   = "actions/player_rew";
    public static final String  ICON_ACTIONS_PLAYER_START                 = "actions/player_start";
    public static final String  ICON_ACTIONS_PLAYER_STOP                  = "actions/player_stop";
    public static final String  ICON_ACTIONS_PLAYER_VOLUME                = "actions/player_volume";
    public static final String  ICON_ACTIONS_RUN                          = "actions/run";
    public static final String  ICON_ACTIONS_START                        = "actions/start";
    public static final String  ICON_ACTIONS_STOP                         = "actions/stop";
    public static final String  ICON_ACTIONS_TAB_NEW                      = "actions/tab-new";
    public static final String  ICON_ACTIONS_TAB_REMOVE                   = "actions/tab-remove";
    public static final String  ICON_ACTIONS_TAB                          = "actions/tab";
    public static final String  ICON_ACTIONS_UNLOCK                       = "actions/unlock";
    public static final String  ICON_ACTIONS_VIEW_BOTTOM                  = "actions/view-bottom";
    public static final String  ICON_ACTIONS_VIEW_CHOOSE                  = "actions/view-choose";
    public static final String  ICON_ACTIONS_VIEW_DETAILED                = "actions/view-detailed";
    public static final String  ICON_ACTIONS_VIEW_ICON                    = "actions/view-icon";
    public static final String  ICON_ACTIONS_VIEW_LEFT_RIGHT              = "actions/view-left_right";
    public static final String  ICON_ACTIONS_VIEW_MAG_PLUS                = "actions/view-mag+";
    public static final String  ICON_ACTIONS_VIEW_MAG_MINUS               = "actions/view-mag-";
    public static final String  ICON_ACTIONS_VIEW_MULTICOLUMN             = "actions/view-multicolumn";
    public static final String  ICON_ACTIONS_VIEW_RIGHT                   = "actions/view-right";
    public static final String  ICON_ACTIONS_VIEW_TEXT                    = "actions/view-text";
    public static final String  ICON_ACTIONS_VIEW_TOP_BOTTOM              = "actions/view-top_bottom";
    public static final String  ICON_ACTIONS_VIEW_TREE                    = "actions/view-tree";
    public static final String  ICON_ACTIONS_VIEW_REMOVE                  = "actions/view_remove";
    public static final String  ICON_ACTIONS_WINDOW_NEW                   = "actions/window-new";
    public static final String  ICON_ACTIONS_WINDOW_SUPPRESSED            = "actions/window-suppressed";
    public static final String  ICON_ACTIONS_WINDOWS_FULLSCREEN           = "actions/windows-fullscreen";
    public static final String  ICON_ACTIONS_WINDOWS_NOFULLSCREEN         = "actions/windows-nofullscreen";

    /**
     * Application icons are found in the apps subfolder in the same way, one PNG per constant.
     */
    public static final String  ICON_APPS_ACCESS                          = "apps/access";
    public static final String  ICON_APPS_APP                             = "apps/app";
    public static final String  ICON_APPS_BURNER                          = "apps/burner";
    public static final String  ICON_APPS_BUG                             = "apps/bug";
    public static final String  ICON_APPS_CALC                            = "apps/calc";
    public static final String  ICON_APPS_CALENDAR                        = "apps/calendar";
    public static final String  ICON_APPS_CAMERA                          = "apps/camera";
    public static final String  ICON_APPS_CLIPPER                         = "apps/clipper";
    public static final String  ICON_APPS_CLOCK                           = "apps/clock";
    public static final String  ICON_APPS_COMPRESS                        = "apps/compress";
    public static final String  ICON_APPS_CONTACTS                        = "apps/contacts";
    public static final String  ICON_APPS_DATE                            = "apps/date";
    public static final String  ICON_APPS_DB                              = "apps/db";
    public static final String  ICON_APPS_DOWNLOAD_MANAGER                = "apps/download_manager";
    public static final String  ICON_APPS_EMAIL                           = "apps/email";
    public static final String  ICON_APPS_FILE_MANAGER                    = "apps/file-manager";
    public static final String  ICON_APPS_GAMES                           = "apps/games";
    public static final String  ICON_APPS_HELP                            = "apps/help";
    public static final String  ICON_APPS_INSTALL                         = "apps/install";
    public static final String  ICON_APPS_JAVA                            = "apps/java";
    public static final String  ICON_APPS_LIBRAIRY                        = "apps/library";
    public static final String  ICON_APPS_LOGOUT                          = "apps/logout";
    public static final String  ICON_APPS_LOOKNFEEL                       = "apps/looknfeel";
    public static final String  ICON_APPS_MAIL                            = "apps/mail";
    public static final String  ICON_APPS_MEDIA_PLAYER                    = "apps/media-player";
    public static final String  ICON_APPS_MISCELLANEOUS                   = "apps/miscellaneous";
    public static final String  ICON_APPS_MOVIES                          = "apps/movies";
    public static final String  ICON_APPS_MULTIMEDIA                      = "apps/multimedia";
    public static final String  ICON_APPS_DOCUMENTS                       = "apps/my-documents";
    public static final String  ICON_APPS_NETWORK                         = "apps/network";
    public static final String  ICON_APPS_PACKAGE                         = "apps/package";
    public static final String  ICON_APPS_PASSWORD                        = "apps/password";
    public static final String  ICON_APPS_SETTINGS                        = "apps/settings";
    public static final String  ICON_APPS_SNAPSHOT                        = "apps/snapshot";
    public static final String  ICON_APPS_SOUND                           = "apps/sound";
    public static final String  ICON_APPS_TASKS                           = "apps/tasks";
    public static final String  ICON_APPS_TERMINAL                        = "apps/terminal";
    public static final String  ICON_APPS_TEXT_EDITOR                     = "apps/text-editor";
    public static final String  ICON_APPS_USB                             = "apps/usb";
    public static final String  ICON_APPS_WEB_BROWSER                     = "apps/web-browser";

    /**
     * Device icons are found in the devices subfolder.
     */
    public static final String  ICON_DEVICES_CAMERA                       = "devices/camera";
    public static final String  ICON_DEVICES_CDROM                        = "devices/cdrom";
    public static final String  ICON_DEVICES_DVD                          = "devices/dvd";
    public static final String  ICON_DEVICES_FLOPPY                       = "devices/floppy";
    public static final String  ICON_DEVICES_HDD                          = "devices/hdd";
    public static final String  ICON_DEVICES_JOYSTICK                     = "devices/joystick";
    public static final String  ICON_DEVICES_MOUSE                        = "devices/mouse";
    public static final String  ICON_DEVICES_MP3PLAYER                    = "devices/mp3player";
    public static final String  ICON_DEVICES_NETWORK                      = "devices/network";
    public static final String  ICON_DEVICES_PRINTER                      = "devices/printer";
    public static final String  ICON_DEVICES_SCANNER                      = "devices/scanner";
    public static final String  ICON_DEVICES_TV                           = "devices/tv";
    public static final String  ICON_DEVICES_USB                          = "devices/usb";

    /**
     * File-type icons sit in the mimetypes subfolder. createMimeIcon first looks in
     * mimetypes/extensions for a per-extension file and uses ICON_MIMETYPES_EMPTY when none
     * matches.
     */
    public static final String  ICON_MIMETYPES_APPLET                     = "mimetypes/applet";
    public static final String  ICON_MIMETYPES_ASCII                      = "mimetypes/ascii";
    public static final String  ICON_MIMETYPES_AUDIO                      = "mimetypes/audio";
    public static final String  ICON_MIMETYPES_BINARY                     = "mimetypes/binary";
    public static final String  ICON_MIMETYPES_CALENDAR                   = "mimetypes/calendar";
    public static final String  ICON_MIMETYPES_CDIMAGE                    = "mimetypes/cdimage";
    public static final String  ICON_MIMETYPES_DOCUMENT                   = "mimetypes/document";
    public static final String  ICON_MIMETYPES_EMPTY                      = "mimetypes/empty";
    public static final String  ICON_MIMETYPES_ENCRYPTED                  = "mimetypes/encrypted";
    public static final String  ICON_MIMETYPES_FONT                       = "mimetypes/font";
    public static final String  ICON_MIMETYPES_HELP                       = "mimetypes/help";
    public static final String  ICON_MIMETYPES_IMAGE                      = "mimetypes/image";
    public static final String  ICON_MIMETYPES_INFO                       = "mimetypes/info";
    public static final String  ICON_MIMETYPES_JAVA                       = "mimetypes/java";
    public static final String  ICON_MIMETYPES_POSTSCRIPT                 = "mimetypes/postscript";
    public static final String  ICON_MIMETYPES_SCHEDULE                   = "mimetypes/schedule";
    public static final String  ICON_MIMETYPES_SCRIPT                     = "mimetypes/script";
    public static final String  ICON_MIMETYPES_SOUND                      = "mimetypes/sound";
    public static final String  ICON_MIMETYPES_SPREADSHEET                = "mimetypes/spreadsheet";
    public static final String  ICON_MIMETYPES_TEXT                       = "mimetypes/text";
    public static final String  ICON_MIMETYPES_VIDEO                      = "mimetypes/video";
    public static final String  ICON_MIMETYPES_WEB                        = "mimetypes/web";

    /**
     * Status icons are found in the status subfolder.
     */
    public static final String  ICON_STATUS_ERROR                         = "status/error";
    public static final String  ICON_STATUS_CRITICAL                      = "status/critical";
    public static final String  ICON_STATUS_IDEA                          = "status/idea";
    public static final String  ICON_STATUS_INFO                          = "status/info";
    public static final String  ICON_STATUS_OK                            = "status/ok";
    public static final String  ICON_STATUS_WARNING                       = "status/warning";

    /**
     * System icons for files, folders, users and places are found in the system subfolder.
     */
    public static final String  ICON_SYSTEM_COMPUTER                      = "system/computer";
    public static final String  ICON_SYSTEM_DESKTOP                       = "system/desktop";
    public static final String  ICON_SYSTEM_DOCUMENT_MULTIPLE             = "system/document_multiple";
    public static final String  ICON_SYSTEM_FILE                          = "system/file";
    public static final String  ICON_SYSTEM_FILE_LOCKED                   = "system/file_locked";
    public static final String  ICON_SYSTEM_FILE_TEMPORARY                = "system/file_temporary";
    public static final String  ICON_SYSTEM_FOLDER                        = "system/folder";
    public static final String  ICON_SYSTEM_FOLDER_DEVELOP                = "system/folder_develop";
    public static final String  ICON_SYSTEM_FOLDER_DOCUMENTS              = "system/folder_documents";
    public static final String  ICON_SYSTEM_FOLDER_FAVORITES              = "system/folder_favorites";
    public static final String  ICON_SYSTEM_FOLDER_HOME                   = "system/folder_home";
    public static final String  ICON_SYSTEM_FOLDER_HTML                   = "system/folder_html";
    public static final String  ICON_SYSTEM_FOLDER_IMAGES                 = "system/folder_images";
    public static final String  ICON_SYSTEM_FOLDER_LOCKED                 = "system/folder_locked";
    public static final String  ICON_SYSTEM_FOLDER_MOVIES                 = "system/folder_movies";
    public static final String  ICON_SYSTEM_FOLDER_MUSIC                  = "system/folder_music";
    public static final String  ICON_SYSTEM_FOLDER_OPEN                   = "system/folder_open";
    public static final String  ICON_SYSTEM_FOLDER_PHOTOS                 = "system/folder_photos";
    public static final String  ICON_SYSTEM_FOLDER_PRINT                  = "system/folder_print";
    public static final String  ICON_SYSTEM_FOLDER_SOUND                  = "system/folder_sound";
    public static final String  ICON_SYSTEM_FOLDER_TXT                    = "system/folder_txt";
    public static final String  ICON_SYSTEM_FOLDER_USER                   = "system/folder_user";
    public static final String  ICON_SYSTEM_FTP                           = "system/ftp";
    public static final String  ICON_SYSTEM_HD_BACKUP                     = "system/hd-backup";
    public static final String  ICON_SYSTEM_NETWORK                       = "system/network";
    public static final String  ICON_SYSTEM_SERVICES                      = "system/services";
    public static final String  ICON_SYSTEM_TRASHCAN_EMPTY                = "system/trashcan_empty";
    public static final String  ICON_SYSTEM_TRASHCAN_FULL                 = "system/trashcan_full";
    public static final String  ICON_SYSTEM_USER                          = "system/user";
    public static final String  ICON_SYSTEM_USERS                         = "system/users";
    public static final String  ICON_SYSTEM_USER_FEMALE                   = "system/user_female";
    public static final String  ICON_SYSTEM_USER_MALE                     = "system/user_male";
    public static final String  ICON_SYSTEM_WWW                           = "system/www";

    //@formatter:off
    public static final String SYSTEM_ERROR       = "OptionPane.errorIcon";                       //$NON-NLS-1$
    /**
     * Like SYSTEM_ERROR above, these are UIManager keys, not resource paths, and belong with
     * createSystemIcon. Passed to createIcon, a key would be looked up as
     * icons/OptionPane.informationIcon.png.
     */
    public static final String SYSTEM_INFORMATION = "OptionPane.informationIcon";                 //$NON-NLS-1$
    public static final String SYSTEM_WARNING     = "OptionPane.warningIcon";                     //$NON-NLS-1$
    public static final String SYSTEM_QUESTION    = "OptionPane.questionIcon";                    //$NON-NLS-1$
    /**
     * The tree keys select the expand and collapse handles that the current look and feel provides
     * for JTree.
     */
    public static final String SYSTEM_EXPENDED    = "Tree.expandedIcon";                          //$NON-NLS-1$
    public static final String SYSTEM_COLLAPSED   = "Tree.collapsedIcon";                        //$NON-NLS-1$
    //@formatter:on

    public static ImageIcon createIcon(String iconName) {
        // A relative resource name resolves against this class's package, so "actions/edit-copy"
        // becomes com/lornelin/resources/icons/actions/edit-copy.png on the classpath.
        try {
            // When no such resource exists, getResource returns null and the ImageIcon URL
            // constructor throws a NullPointerException. A missing file therefore ends in the
            // catch block below, not in an empty icon object.
            return new ImageIcon(IconFactory.class.getResource("icons/" + iconName + "." + EXTENSION));
        } catch (Throwable throwable) {
            // Any Throwable, errors included, is passed to PrintError with false as the second
            // argument and is not rethrown.
            PrintError.print(throwable, false);
        }
        // Null means failure, and createMimeIcon relies on it to detect that a per-extension icon
        // is missing.
        return null;
    }

    /**
     * Short form that always requests smooth scaling.
     */
    public static ImageIcon createIcon(String iconName, int iMaxSize) {
        return createIcon(iconName, iMaxSize, true);
    }

    public static ImageIcon createIcon(String iconName, int iMaxSize, boolean isSmooth) {
        try {
            // Loads at natural size first and then hands the icon to ImageUtilities.resize. If the
            // file was missing, the null from createIcon is passed on to resize, and anything
            // resize throws is caught here.
            return ImageUtilities.resize(createIcon(iconName), iMaxSize, isSmooth);
        } catch (Throwable throwable) {
            PrintError.print(throwable, false);
        }
        // Reached only when loading or resizing threw.
        return null;
    }

    /**
     * Create icon for a specific file extension
     *
     * @param fileExtension
     *            extension of the file
     * @return ImageIcon (can be null if no icon is found)
     */
    public static ImageIcon createMimeIcon(String fileExtension) {
        // The extension is lower-cased with the default locale before the path is built, so "PDF"
        // and "pdf" both look up icons/mimetypes/extensions/pdf.png. A null extension throws
        // NullPointerException, and nothing in this method catches it.
        ImageIcon icon = createIcon("mimetypes/extensions/" + fileExtension.toLowerCase());
        // A missing per-extension file makes createIcon return null, which selects the generic
        // empty-type icon instead.
        if (icon == null) {
            icon = createIcon(ICON_MIMETYPES_EMPTY);
        }
        // Can still be null when the fallback file is missing too.
        return icon;
    }

    /**
     * Create the mime icon
     *
     * @param fileExtension
     * @param maxSize
     * @return ImageIcon (can be null if no icon is found)
     */
    public static ImageIcon createMimeIcon(String fileExtension, int maxSize) {
        // Short form that always requests smooth scaling.
        return createMimeIcon(fileExtension, maxSize, true);
    }

    /**
     * Create the mime icon
     *
     * @param fileExtension
     * @param maxSize
     * @param isSmooth
     * @return ImageIcon (can be null if no icon is found)
     */
    public static ImageIcon createMimeIcon(String fileExtension, int maxSize, boolean isSmooth) {
        // Unlike the sized createIcon, this method has no try block, so anything thrown while
        // resizing, or a null extension, reaches the caller. Load failures inside createIcon are
        // still caught and turned into null before resize sees them.
        return ImageUtilities.resize(createMimeIcon(fileExtension), maxSize, isSmooth);
    }

    /**
     * Create the ImageIcon
     *
     * @param iconName
     *            the name of the current icon suitable to the Look n
     *            Feel
     * @param maxSize
     * @param isSmooth
     * @return suitable to the current Look n Feel
     */
    public static ImageIcon createSystemIcon(String iconName, int maxSize, boolean isSmooth) {
        // UIManager.getIcon reads the defaults of the installed look and feel, so the icon depends
        // on which look and feel was set before this call. The lookup gives null for an unknown
        // key or a value that is not an Icon.
        try {
            // getIcon yields a plain Icon, and the ImageIcon returned here is whatever resize
            // produces from it at the given maximum size.
            return ImageUtilities.resize(UIManager.getIcon(iconName), maxSize, isSmooth);
        } catch (Throwable throwable) {
            // Any failure during lookup or resizing is printed the same way as in createIcon and
            // turns into a null result.
            PrintError.print(throwable, false);
        }
        return null;
    }

    /**
     * Create the ImageIcon
     *
     * @param iconName
     *            the name of the current icon suitable to the Look n
     *            Feel
     * @param maxSize
     * @return suitable to the current Look n Feel
     */
    public static ImageIcon createSystemIcon(String iconName, int maxSize) {
        // Short form that always requests smooth scaling.
        return createSystemIcon(iconName, maxSize, true);
    }

    /**
     * Create the ImageIcon
     *
     * @param iconName
     *            the name of the current icon suitable to the Look n
     *            Feel
     * @return suitable to the current Look n Feel
     */
    public static Icon createSystemIcon(String iconName) {
        // Returns the look-and-feel icon unchanged, with no resizing and no error handling. It is
        // typed as Icon because look-and-feel defaults need not be ImageIcon instances, and it is
        // null when the key is absent or maps to a value that is not an Icon.
        return UIManager.getIcon(iconName);
    }

}
