package com.lornelin.lib.os;

import com.apple.eio.FileManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Mac OS X implementation of OperatingSystem. Folder lookups go through com.apple.eio.FileManager,
 * so the class needs the Apple Java extensions at load time. The short fields are domain codes and
 * the String fields are four-character folder type codes passed to findFolder.
 */
public class MacOSX extends OperatingSystem {
	/**
	 * Finds a folder of the requested type on the same disk as the specified volume or directory.
	 */
	public static short kOnAppropriateDisk = (short) 0xffff8001;
	/**
	 * Searches for a requested folder within the system domain.
	 */
	public static short kSystemDomain = (short) 0xffff8002;
	/**
	 * Searches for a requested folder within the local domain.
	 */
	public static short kLocalDomain = (short) 0xffff8003;
	/**
	 * Searches for a requested folder within the network domain.
	 */
	public static short kNetworkDomain = (short) 0xffff8004;
	/**
	 * Searches for a requested folder within the user domain.
	 */
	public static short kUserDomain = (short) 0xffff8005;

	/**
	 * The System Folder. Identifies a folder that contains shared system files.
	 * <br><br>
	 * @see #kSystemDomain
	 */
	public static final String kSystemFolderType = "macs";
	/**
	 * The Desktop folder.
	 * <br><br>
	 * @see #kSystemDesktopFolderType
	 */
	public static final String kDesktopFolderType = "desk";
	/**
	 * The System-wide Desktop folder.
	 * <br><br>
	 * @see #kDesktopFolderType
	 */
	public static final String kSystemDesktopFolderType = "sdsk";
	/**
	 * The Trash folder.
	 * <br><br>
	 * @see #kSystemTrashFolderType
	 */
	public static final String kTrashFolderType = "trsh";
	/**
	 * The System-wide Trash folder.
	 * <br><br>
	 * @see #kTrashFolderType
	 */
	public static final String kSystemTrashFolderType = "strs";
	/**
	 * The Where to Empty Trash folder.
	 * <br><br>
	 * @see #kTrashFolderType
	 */
	public static final String kWhereToEmptyTrashFolderType = "empt";
	/**
	 * The Print Monitor Documents folder.
	 */
	public static final String kPrintMonitorDocsFolderType = "prnt";
	/**
	 * The Startup folder.
	 */
	public static final String kStartupFolderType = "strt";
	/**
	 * The Shutdown folder.
	 */
	public static final String kShutdownFolderType = "shdf";
	/**
	 * The Apple Menu folder.
	 */
	public static final String kAppleMenuFolderType = "amnu";
	/**
	 * The Control Panels folder.
	 * <br><br>
	 * @see #kSystemPreferencesFolderType
	 */
	public static final String kControlPanelFolderType = "ctrl";
	/**
	 * The System-wide Control Panels folder.
	 * <br><br>
	 * @see #kControlPanelFolderType
	 */
	public static final String kSystemControlPanelFolderType = "sctl";
	/**
	 * The Extensions folder.
	 * <br><br>
	 * @see #kDomainLibraryFolderType
	 */
	public static final String kExtensionFolderType = "extn";
	/**
	 * The Fonts folder.
	 * <br><br>
	 * @see #kDomainLibraryFolderType
	 */
	public static final String kFontsFolderType = "font";
	/**
	 * The Preferences folder.
	 * <br><br>
	 * @see #kSystemPreferencesFolderType
	 */
	public static final String kPreferencesFolderType = "pref";
	/**
	 * The System-wide Preferences folder.
	 * <br><br>
	 * @see #kPreferencesFolderType
	 */
	public static final String kSystemPreferencesFolderType = "sprf";
	/**
	 * The Temporary Items folder.
	 */
	public static final String kTemporaryFolderType = "temp";
	/**
	 * The Extensions Disabled folder.
	 * <br><br>
	 * @see #kSystemExtensionDisabledFolderType
	 */
	public static final String kExtensionDisabledFolderType = "extD";
	/**
	 * The Control Panels Disabled folder.
	 * <br><br>
	 * @see #kControlPanelFolderType
	 */
	public static final String kControlPanelDisabledFolderType = "ctrD";
	/**
	 * The System Extensions Disabled folder.
	 * <br><br>
	 * @see #kControlPanelDisabledFolderType
	 * @see #kExtensionDisabledFolderType
	 */
	public static final String kSystemExtensionDisabledFolderType = "macD";
	/**
	 * The Startup Items Disabled folder.
	 * <br><br>
	 * @see #kStartupFolderType
	 */
	public static final String kStartupItemsDisabledFolderType = "strD";
	/**
	 * The Shutdown Items Disabled folder.
	 * <br><br>
	 * @see #kShutdownFolderType
	 */
	public static final String kShutdownItemsDisabledFolderType = "shdD";
	/**
	 * The Applications folder.
	 */
	public static final String kApplicationsFolderType = "apps";
	/**
	 * The Documents folder.
	 */
	public static final String kDocumentsFolderType = "docs";
	/**
	 * The Volume Root folder.
	 */
	public static final String kVolumeRootFolderType = "root";
	/**
	 * The Chewable Items folder.
	 */
	public static final String kChewableItemsFolderType = "flnt";
	/**
	 * The Application Support folder.
	 */
	public static final String kApplicationSupportFolderType = "asup";
	/**
	 * The Text Encodings folder.
	 */
	public static final String kTextEncodingsFolderType = "\u001ftex";
	/**
	 * The Stationery folder.
	 * <br><br>
	 * @see #kDomainLibraryFolderType
	 */
	public static final String kStationeryFolderType = "odst";
	/**
	 * The OpenDoc folder.
	 */
	public static final String kOpenDocFolderType = "odod";
	/**
	 * The OpenDoc Shell Plug-ins folder.
	 */
	public static final String kOpenDocShellPlugInsFolderType = "odsp";
	/**
	 * The Editors folder.
	 * <br><br>
	 * @see #kOpenDocEditorsFolderType
	 */
	public static final String kEditorsFolderType = "oded";
	/**
	 * The OpenDoc Editors folder.
	 * <br><br>
	 * @see #kEditorsFolderType
	 */
	public static final String kOpenDocEditorsFolderType = "\u001fodf";
	/**
	 * The OpenDoc Libraries folder.
	 */
	public static final String kOpenDocLibrariesFolderType = "odlb";
	/**
	 * The Generic Editors folder.
	 */
	public static final String kGenEditorsFolderType = "\u001fedi";
	/**
	 * The Help folder.
	 */
	public static final String kHelpFolderType = "\u001fhlp";
	/**
	 * The Internet Plug-ins folder.
	 */
	public static final String kInternetPlugInFolderType = "\u001fnet";
	/**
	 * The Modem Scripts folder.
	 */
	public static final String kModemScriptsFolderType = "\u001fmod";
	/**
	 * The Printer Descriptions folder.
	 */
	public static final String kPrinterDescriptionFolderType = "ppdf";
	/**
	 * The Printer Drivers folder.
	 * <br><br>
	 * @see #kPrinterDescriptionFolderType
	 */
	public static final String kPrinterDriverFolderType = "\u001fprd";
	/**
	 * The Scripting Additions folder.
	 */
	public static final String kScriptingAdditionsFolderType = "\u001fscr";
	/**
	 * The Shared Libraries folder.
	 */
	public static final String kSharedLibrariesFolderType = "\u001flib";
	/**
	 * The Voices folder.
	 */
	public static final String kVoicesFolderType = "fvoc";
	/**
	 * The Control Strip Modules folder.
	 */
	public static final String kControlStripModulesFolderType = "sdev";
	/**
	 * The Assistants folder.
	 * <br><br>
	 * @see #kDomainTopLevelFolderType
	 */
	public static final String kAssistantsFolderType = "ast\u001f";
	/**
	 * The Utilities folder.
	 * <br><br>
	 * @see #kDomainTopLevelFolderType
	 */
	public static final String kUtilitiesFolderType = "uti\u001f";
	/**
	 * The Apple Extras folder.
	 * <br><br>
	 * @see #kDomainTopLevelFolderType
	 */
	public static final String kAppleExtrasFolderType = "aex\u001f";
	/**
	 * The Contextual Menu Items folder.
	 */
	public static final String kContextualMenuItemsFolderType = "cmnu";
	/**
	 * The Mac OS Read Me's folder.
	 * <br><br>
	 * @see #kDomainTopLevelFolderType
	 */
	public static final String kMacOSReadMesFolderType = "mor\u001f";
	/**
	 * The ALM Modules folder.
	 */
	public static final String kALMModulesFolderType = "walk";
	/**
	 * The ALM Preferences folder.
	 */
	public static final String kALMPreferencesFolderType = "trip";
	/**
	 * The ALM Locations folder.
	 */
	public static final String kALMLocationsFolderType = "fall";
	/**
	 * The ColorSync Profiles folder.
	 */
	public static final String kColorSyncProfilesFolderType = "prof";
	/**
	 * The Themes folder.
	 */
	public static final String kThemesFolderType = "thme";
	/**
	 * The Favorites folder.
	 */
	public static final String kFavoritesFolderType = "favs";
	/**
	 * The Internet folder.
	 */
	public static final String kInternetFolderType = "int\u001f";
	/**
	 * The Appearance folder.
	 */
	public static final String kAppearanceFolderType = "appr";
	/**
	 * The Sound Sets folder.
	 */
	public static final String kSoundSetsFolderType = "snds";
	/**
	 * The Desktop Pictures folder.
	 */
	public static final String kDesktopPicturesFolderType = "dtp\u001f";
	/**
	 * The Internet Search Sites folder.
	 */
	public static final String kInternetSearchSitesFolderType = "issf";
	/**
	 * The Find Support folder.
	 */
	public static final String kFindSupportFolderType = "fnds";
	/**
	 * The Find by Content folder.
	 */
	public static final String kFindByContentFolderType = "fbcf";
	/**
	 * The Installer Logs folder.
	 */
	public static final String kInstallerLogsFolderType = "ilgf";
	/**
	 * The Scripts folder.
	 * <br><br>
	 * @see #kDomainTopLevelFolderType
	 */
	public static final String kScriptsFolderType = "scr\u001f";
	/**
	 * The Folder Actions folder.
	 */
	public static final String kFolderActionsFolderType = "fasf";
	/**
	 * The Launcher Items folder.
	 */
	public static final String kLauncherItemsFolderType = "laun";
	/**
	 * The Recent Applications folder.
	 */
	public static final String kRecentApplicationsFolderType = "rapp";
	/**
	 * The Recent Documents folder.
	 */
	public static final String kRecentDocumentsFolderType = "rdoc";
	/**
	 * The Recent Servers folder.
	 */
	public static final String kRecentServersFolderType = "rsvr";
	/**
	 * The Speakable Items folder.
	 */
	public static final String kSpeakableItemsFolderType = "spki";
	/**
	 * The Keychain folder.
	 */
	public static final String kKeychainFolderType = "kchn";
	/**
	 * The QuickTime Extensions folder.
	 */
	public static final String kQuickTimeExtensionsFolderType = "qtex";
	/**
	 * The Display Extensions folder.
	 */
	public static final String kDisplayExtensionsFolderType = "dspl";
	/**
	 * The Multiprocessing folder.
	 */
	public static final String kMultiprocessingFolderType = "mpxf";
	/**
	 * The Printing Plug-ins folder.
	 */
	public static final String kPrintingPlugInsFolderType = "pplg";
	/**
	 * A domain's top-level directory.
	 */
	public static final String kDomainTopLevelFolderType = "dtop";
	/**
	 * A domain's Library directory.
	 */
	public static final String kDomainLibraryFolderType = "dlib";
	/**
	 * The ColorSync folder.
	 */
	public static final String kColorSyncFolderType = "sync";
	/**
	 * The ColorSync Color Management Modules folder.
	 * <br><br>
	 * @see #kColorSyncFolderType
	 */
	public static final String kColorSyncCMMFolderType = "ccmm";
	/**
	 * The ColorSync Scripting folder.
	 * <br><br>
	 * @see #kColorSyncFolderType
	 */
	public static final String kColorSyncScriptingFolderType = "cscr";
	/**
	 * The Printers folder.
	 * <br><br>
	 * @see #kDomainLibraryFolderType
	 */
	public static final String kPrintersFolderType = "impr";
	/**
	 * The Speech folder.
	 * <br><br>
	 * @see #kDomainLibraryFolderType
	 */
	public static final String kSpeechFolderType = "spch";
	/**
	 * The Carbon Library folder.
	 * <br><br>
	 * @see #kDomainLibraryFolderType
	 */
	public static final String kCarbonLibraryFolderType = "carb";
	/**
	 * The Documentation folder.
	 * <br><br>
	 * @see #kDomainLibraryFolderType
	 */
	public static final String kDocumentationFolderType = "info";
	/**
	 * The Developer Documentation folder.
	 */
	public static final String kDeveloperDocsFolderType = "ddoc";
	/**
	 * The Developer Help folder.
	 * <br><br>
	 * @see #kDeveloperDocsFolderType
	 */
	public static final String kDeveloperHelpFolderType = "devh";
	/**
	 * The Downloaded Internet Search Sites folder.
	 */
	public static final String kISSDownloadsFolderType = "issd";
	/**
	 * The user-specific temporary items folder.
	 * <br><br>
	 * @see #kTemporaryFolderType
	 * @see #kUserDomain
	 */
	public static final String kUserSpecificTmpFolderType = "utmp";
	/**
	 * The Cached Data folder.
	 */
	public static final String kCachedDataFolderType = "cach";
	/**
	 * The Frameworks folder.
	 * <br><br>
	 * @see #kDomainTopLevelFolderType
	 */
	public static final String kFrameworksFolderType = "fram";
	/**
	 * The Private Frameworks folder.
	 * <br><br>
	 * @see #kFrameworksFolderType
	 */
	public static final String kPrivateFrameworksFolderType = "pfrm";
	/**
	 * The Classic Desktop folder.
	 * <br><br>
	 * @see #kDesktopFolderType
	 */
	public static final String kClassicDesktopFolderType = "sdsk";
	/**
	 * The Developer folder.
	 */
	public static final String kDeveloperFolderType = "devf";
	/**
	 * The System Sounds folder.
	 * <br><br>
	 * @see #kSystemFolderType
	 */
	public static final String kSystemSoundsFolderType = "ssnd";
	/**
	 * The Components folder.
	 * <br><br>
	 * @see #kDomainTopLevelFolderType
	 * @see #kQuickTimeComponentsFolderType
	 * @see #kDomainLibraryFolderType
	 */
	public static final String kComponentsFolderType = "cmpd";
	/**
	 * The QuickTime Components folder.
	 * <br><br>
	 * @see #kComponentsFolderType
	 */
	public static final String kQuickTimeComponentsFolderType = "wcmp";
	/**
	 * The Core Services folder.
	 * <br><br>
	 * @see #kSystemFolderType
	 */
	public static final String kCoreServicesFolderType = "csrv";
	/**
	 * The Pictures folder.
	 * <br><br>
	 * @see #kDocumentsFolderType
	 * @see #kMovieDocumentsFolderType
	 * @see #kMusicDocumentsFolderType
	 */
	public static final String kPictureDocumentsFolderType = "pdoc";
	/**
	 * The Movies folder.
	 * <br><br>
	 * @see #kDocumentsFolderType
	 * @see #kPictureDocumentsFolderType
	 * @see #kMusicDocumentsFolderType
	 */
	public static final String kMovieDocumentsFolderType = "mdoc";
	/**
	 * The Music folder.
	 * <br><br>
	 * @see #kDocumentsFolderType
	 * @see #kMovieDocumentsFolderType
	 * @see #kPictureDocumentsFolderType
	 */
	public static final String kMusicDocumentsFolderType = "\u00b5doc";
	/**
	 * The Sites folder.
	 */
	public static final String kInternetSitesFolderType = "site";
	/**
	 * The Public folder.
	 */
	public static final String kPublicFolderType = "pubb";
	/**
	 * A domain's Audio Support directory.
	 */
	public static final String kAudioSupportFolderType = "adio";
	/**
	 * A domain's Audio Sounds directory.
	 * <br><br>
	 * @see #kAudioSupportFolderType
	 */
	public static final String kAudioSoundsFolderType = "asnd";
	/**
	 * A domain's Audio Sound Banks directory.
	 * <br><br>
	 * @see #kAudioSupportFolderType
	 */
	public static final String kAudioSoundBanksFolderType = "bank";
	/**
	 * A domain's Audio Alert Sounds directory.
	 * <br><br>
	 * @see #kAudioSupportFolderType
	 */
	public static final String kAudioAlertSoundsFolderType = "alrt";
	/**
	 * A domain's Audio Plug-Ins directory.
	 * <br><br>
	 * @see #kAudioSupportFolderType
	 */
	public static final String kAudioPlugInsFolderType = "aplg";
	/**
	 * A domain's Audio Components directory.
	 * <br><br>
	 * @see #kAudioSupportFolderType
	 */
	public static final String kAudioComponentsFolderType = "acmp";
	/**
	 * A domain's Kernel Extensions directory.
	 */
	public static final String kKernelExtensionsFolderType = "kext";
	/**
	 * A domain's Directory Services directory.
	 */
	public static final String kDirectoryServicesFolderType = "dsrv";
	/**
	 * A domain's Directory Services plug-ins directory.
	 * <br><br>
	 * @see #kDirectoryServicesFolderType
	 */
	public static final String kDirectoryServicesPlugInsFolderType = "dplg";
	/**
	 * A domain's Installer Receipts directory.
	 * <br><br>
	 * @see #kDomainLibraryFolderType
	 */
	public static final String kInstallerReceiptsFolderType = "rcpt";
	/**
	 * A domain's File System Support directory.
	 */
	public static final String kFileSystemSupportFolderType = "fsys";
	/**
	 * A domain's AppleShare Support directory.
	 * <br><br>
	 * @see #kDomainLibraryFolderType
	 * @see #kSharedLibrariesFolderType
	 */
	public static final String kAppleShareSupportFolderType = "shar";
	/**
	 * A domain's AppleShare Authentication Modules directory.
	 * <br><br>
	 * @see #kAppleShareSupportFolderType
	 * @see #kSharedLibrariesFolderType
	 */
	public static final String kAppleShareAuthenticationFolderType = "auth";
	/**
	 * A domain's MIDI Drivers directory.
	 */
	public static final String kMIDIDriversFolderType = "midi";
	/**
	 * A domain's Locales directory.
	 */
	public static final String kLocalesFolderType = "\u001floc";
	/**
	 * A domain's Find by Content Plug-Ins directory.
	 */
	public static final String kFindByContentPluginsFolderType = "fbcp";
	/**
	 * The root level Users directory.
	 */
	public static final String kUsersFolderType = "usrs";
	/**
	 * The current user's home directory.
	 */
	public static final String kCurrentUserFolderType = "cusr";
	/**
	 * The location of the current user's remote folder.
	 */
	public static final String kCurrentUserRemoteFolderLocation = "rusf";
	/**
	 * The current user's remote folder.
	 */
	public static final String kCurrentUserRemoteFolderType = "rusr";
	/**
	 * The Shared User Data folder.
	 */
	public static final String kSharedUserDataFolderType = "sdat";
	/**
	 * The Volume Settings folder.
	 */
	public static final String kVolumeSettingsFolderType = "vsfd";
	/**
	 * The AppleShare automounted server aliases folder.
	 */
	public static final String kAppleshareAutomountServerAliasesFolderType = "srv\u001f";
	/**
	 * The pre-Mac OS 9.1 Applications folder.
	 * <br><br>
	 * @see #kApplicationsFolderType
	 */
	public static final String kPreMacOS91ApplicationsFolderType = "epps";
	/**
	 * The pre-Mac OS 9.1 Installer Logs folder.
	 * <br><br>
	 * @see #kInstallerLogsFolderType
	 */
	public static final String kPreMacOS91InstallerLogsFolderType = "nlgf";
	/**
	 * The pre-Mac OS 9.1 Assistants folder.
	 * <br><br>
	 * @see #kAssistantsFolderType
	 */
	public static final String kPreMacOS91AssistantsFolderType = "est\u001f";
	/**
	 * The pre-Mac OS 9.1 Utilities folder.
	 * <br><br>
	 * @see #kUtilitiesFolderType
	 */
	public static final String kPreMacOS91UtilitiesFolderType = "|ti\u001f";
	/**
	 * The pre-Mac OS 9.1 Apple Extras folder.
	 * <br><br>
	 * @see #kAppleExtrasFolderType
	 */
	public static final String kPreMacOS91AppleExtrasFolderType = "eex\u001f";
	/**
	 * The pre-Mac OS 9.1 Mac OS Read Me's folder.
	 * <br><br>
	 * @see #kMacOSReadMesFolderType
	 */
	public static final String kPreMacOS91MacOSReadMesFolderType = "5or\u001f";
	/**
	 * The pre-Mac OS 9.1 Internet folder.
	 * <br><br>
	 * @see #kInternetFolderType
	 */
	public static final String kPreMacOS91InternetFolderType = "nnt\u001f";
	/**
	 * The pre-Mac OS 9.1 Automounted Servers folder.
	 * <br><br>
	 * @see #kAppleshareAutomountServerAliasesFolderType
	 */
	public static final String kPreMacOS91AutomountedServersFolderType = "_rv\u001f";
	/**
	 * The pre-Mac OS 9.1 Stationery folder.
	 * <br><br>
	 * @see #kStationeryFolderType
	 */
	public static final String kPreMacOS91StationeryFolderType = "xdst";

	/**
	 * The location of the blessed System Folder.
	 */
	public static final String kBlessedFolder = "blsf";
	/**
	 * The location of the file system root.
	 */
	public static final String kRootFolder = "rotf";
	/**
	 * The location of the current user folder.
	 */
	public static final String kCurrentUserFolderLocation = "cusf";

	@Override
	public boolean isCurrentOS() {
		// The check uses the "os.name" property in lower case, so "Mac OS X" matches in any letter
		// case. A name that does not start with "mac os x" makes this class refuse the platform,
		// and getOS moves on to the next candidate.
		String lcOSName = System.getProperty("os.name").toLowerCase();
		return (lcOSName.startsWith("mac os x"));
	}

	/**
	 * Maps each SystemFolder value to a folder type code. The user-level entries search the user
	 * domain, and SYSTEM_FOLDER, APPLICATIONS_FOLDER and LIBRARY_FOLDER search the system domain.
	 * When findFolder throws FileNotFoundException, the method prints the trace and returns the
	 * working directory ("user.dir"), so callers never get null from a failed lookup.
	 */
	@Override
	public File getSystemFolder(SystemFolder reference) {
		try {
			switch (reference) {
				case USER_DESKTOP_FOLDER:
					return getSystemFolder(kDesktopFolderType);
				case USER_DOCUMENTS_FOLDER:
					return getSystemFolder(kDocumentsFolderType);
				case USER_HOME_FOLDER:
					// The home folder comes from the "user.home" property, not from findFolder, so
					// this case never throws and needs no native lookup.
					return new File(System.getProperty("user.home"));

				// USER_LIBRARY_FOLDER resolves to the Application Support folder type, not the
				// domain Library type.
				case USER_LIBRARY_FOLDER:
					return getSystemFolder(kApplicationSupportFolderType);
				case USER_PICTURES_FOLDER:
					return getSystemFolder(kPictureDocumentsFolderType);
				case USER_MOVIES_FOLDER:
					return getSystemFolder(kMovieDocumentsFolderType);
				case USER_MUSIC_FOLDER:
					return getSystemFolder(kMusicDocumentsFolderType);
				case USER_PUBLIC_FOLDER:
					return getSystemFolder(kPublicFolderType);
				case USER_RECENT_FOLDER:
					return getSystemFolder(kRecentDocumentsFolderType);
				case USER_PREFERENCES_FOLDER:
					return getSystemFolder(kPreferencesFolderType);
				case SYSTEM_FOLDER:
					return getSystemFolder(kSystemDomain, kSystemFolderType);
				case APPLICATIONS_FOLDER:
					return getSystemFolder(kSystemDomain, kApplicationsFolderType);
				case LIBRARY_FOLDER:
					return getSystemFolder(kSystemDomain, kDomainLibraryFolderType);
				// Any value without its own case falls back to the home folder. Because
				// USER_HOME_FOLDER is handled above, this recursion ends after one call.
				default:
					return getSystemFolder(SystemFolder.USER_HOME_FOLDER);
			}
		} catch (FileNotFoundException ex) {
			// The fallback keeps the caller working, but the returned folder is then not the one
			// that was requested.
			ex.printStackTrace();
			return new File(System.getProperty("user.dir"));
		}
	}

	/**
	 * Looks up a folder type in the user domain.
	 */
	public File getSystemFolder(String folderType) throws FileNotFoundException {
		return getSystemFolder(kUserDomain, folderType);
	}

	/**
	 * The folderType string must be a four-character type code; OSTypeToInt packs it into the int
	 * that findFolder takes. A code for a folder that does not exist in the given domain makes
	 * findFolder throw FileNotFoundException.
	 */
	public File getSystemFolder(short domain, String folderType) throws FileNotFoundException {

		return new File(FileManager.findFolder(domain, FileManager.OSTypeToInt(folderType)));

	}

	/**
	 * Passing the command through "bash -c" lets shell syntax such as pipes, quoting and
	 * redirection work. The base class splits the string on whitespace instead. Whatever command
	 * text is given is run by the shell as written.
	 */
	@Override
	public Process exec(String command) throws IOException {
		// the whole command is handed to bash as a single argument
		return Runtime.getRuntime().exec(new String[] { "/bin/bash", "-c", command });
	}

}
