package com.lornelin.lib.modules;

import com.lornelin.lib.actions.files.ActionsCollectionFile;
import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.file.FileUtilities;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Vector;

/**
 * Loads the modules: the actions collections (".actc" and ".jar" files) of the modules folder,
 * whose classes and bundles are then found through their class loaders. The folder is the
 * system property {@value #MODULES_FOLDER_PROPERTY}, read when the loaders are first asked for;
 * without it there are no modules.
 */
public class ModulesLoader {

	/** The system property that names the modules folder. */
	public static final String MODULES_FOLDER_PROPERTY = "lornelin.modules.folder";

	private static ClassLoader[] loaders;

	/**
	 * @return one class loader per module file, never null
	 */
	public static synchronized ClassLoader[] getLoaders() {
		// Built once and cached: a later change of the property or of the folder's content is not
		// seen.
		if (loaders == null) {
			Vector<ClassLoader> result = new Vector<ClassLoader>();
			String folder = System.getProperty(MODULES_FOLDER_PROPERTY);
			// listFiles gives null when the path is not a readable folder, which leaves no
			// modules.
			File[] files = folder == null ? null : new File(folder).listFiles();
			if (files != null) {
				for (File file : files) {
					// Subfolders and files with other extensions are not loaded.
					if (file.isFile() && Arrays.asList(ActionsCollectionFile.MIME_EXTENSIONS).contains(FileUtilities.getExtension(file))) {
						try {
							// Each module file gets its own loader, whose parent is this class's
							// loader.
							result.add(new URLClassLoader(new URL[] { file.toURI().toURL() }, ModulesLoader.class.getClassLoader()));
						} catch (MalformedURLException e) {
							// A file whose URL cannot be formed is reported and skipped; the
							// others still load.
							PrintError.print(e, false);
						}
					}
				}
			}
			loaders = result.toArray(new ClassLoader[result.size()]);
		}
		return loaders;
	}
}
