package com.lornelin.lib.file;

import com.lornelin.lib.CollectionUtilities;
import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.os.AbstractWindowsOS;
import com.lornelin.lib.os.MacOSX;
import com.lornelin.lib.os.OperatingSystem;
import com.lornelin.resources.IconFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.CharBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

/**
 * Utility class for files.
 *
 */
@SuppressWarnings("nls")
public class FileUtilities {

    private static final String txtCopyInSameDirectory =
            Messages.getString("FileUtilities.error.CopyDestinationInSourceFolder");
    /**
     * Alternative names look like "report (2)": the base name followed by the counter in
     * parentheses.
     */
    private static final String formatAlternativeFileName = "%1$s (%2$d)";

    /**
     * Gets the extension of a file.
     *
     * @param f The file.
     * @return The extension.
     */
    public static String getExtension(File f) {
        if (f.isDirectory())
            return new String();
        String ext = new String();
        String name = f.getName();
        int i = name.lastIndexOf('.');

        // An extension is only taken when the dot is neither the first nor the last character, so
        // ".profile" and "name." give an empty extension.
        if ((i > 0) && (i < (name.length() - 1))) {
            ext = name.substring(i + 1).toLowerCase();
        }
        return ext;
    }

    /**
     * Gets the base name of a file.
     *
     * @param f The file.
     * @return The base name.
     */
    public static String getBaseName(File f) {
        if (f.isDirectory())
            return f.getName();
        String basename = f.getName();
        String name = f.getName();
        int i = name.lastIndexOf('.');

        // Uses the same dot rule as getExtension, so ".profile" keeps its whole name and
        // "a.tar.gz" gives "a.tar".
        if ((i > 0) && (i < (name.length() - 1))) {
            basename = name.substring(0, i);
        }
        return basename;
    }

    /**
     * Creates the full filename from the basename and the extension.
     *
     * @param basename The basename.
     * @param extension The extension.
     * @return The full filename.
     */
    public static String createFileName(String basename, String extension) {
        String fileName = new String();
        if (basename != null) {
            fileName += basename;
        }
        if ((extension != null) && (extension.length() > 0)) {
            // A leading dot is added only when missing, so "txt" and ".txt" both give "name.txt".
            if (!extension.startsWith("."))
                fileName += ".";
            fileName += extension;
        }
        return fileName;
    }

    /**
     * Returns all the files in a directory.
     *
     * @param root The root directory.
     * @param filter The file filter.
     * @param recursive If you want to scan for recursive files.
     * @return The array of files.
     */
    public static File[] getFiles(File root, java.io.FileFilter filter, boolean recursive) {
        Vector<File> result = new Vector<File>();
        File[] children = root.listFiles();
        // listFiles returns null when root is not a directory or cannot be read, which yields an
        // empty array.
        if (children != null) {
            for (File element : children) {
                // The filter decides only what is returned, while recursion below still enters
                // every subdirectory, so files inside rejected directories are still found.
                if ((filter == null) || filter.accept(element)) {
                    result.add(element);
                }
                if (recursive && element.isDirectory()) {
                    CollectionUtilities.addAll(result, getFiles(element, filter, recursive));
                }
            }
        }
        return result.toArray(new File[result.size()]);
    }

    /**
     * Returns all the files in a directory.
     *
     * @param root The root directory.
     * @param recursive If you want to scan for recursive files.
     * @return The array of files.
     */
    public static File[] getFiles(File root, boolean recursive) {
        File[] files;
        // A recursive listing keeps only files and leaves directories out; a non-recursive listing
        // returns both files and directories.
        if (recursive) {
            files = getFiles(root, new FileOnlyFilter(), recursive);
        } else {
            files = getFiles(root, null, recursive);
        }
        return files;

    }

    /**
     * Returns all the directories and files in a directory.
     *
     * @param root The root directory.
     * @return The array of files.
     */
    public static File[] getFiles(File root) {
        // This is recursive, so despite the description it returns only files.
        return getFiles(root, true);
    }

    /**
     * Checks if a presumed parent File object is actually a parent.<br>
     *
     * @param file The File object to be checked
     * @param candidateParent The File object's presumed parent
     * @return TRUE if candidateParent is indeed an ancestor for file
     */
    public static boolean isParent(File file, File candidateParent) {
        if ((candidateParent == null) || !candidateParent.isDirectory())
            return false;

        File tempFile = file;
        // The file itself counts as its own parent, so a file equal to candidateParent gives true.
        // Paths are compared as given, not resolved, so relative and absolute forms of one path do
        // not match.
        while (tempFile != null) {
            if (tempFile.equals(candidateParent)) {
                return true;
            }
            tempFile = tempFile.getParentFile();
        }
        return false;
    }

    /**
     * Copies one file into another.
     *
     * @param file The source file.
     * @param destination The destination file.
     * @throws IOException
     */
    public static void copyFile(File file, File destination) throws IOException {
        copyFile(file, destination, true);
    }

    /**
     * Copies one file into another.
     *
     * @param file The source file.
     * @param destination The destination file.
     * @param override Override?
     * @return The final File object (maybe different from the one submitted, if override set to false).
     * @throws IOException The exception thrown.
     */
    public static File copyFile(File file, File destination, boolean override) throws IOException {
        File finalDestination = destination;
        if (!override) {
            // Numbering starts at 2 so the first alternative reads "name (2)", and it rises until
            // a free name is found.
            int count = 2;
            String tentativeName;
            while (finalDestination.exists()) {
                tentativeName = String.format(formatAlternativeFileName, getBaseName(file), count++);
                String extension = getExtension(file);
                // The extension is added back only for regular files, so a copied directory
                // becomes "dir (2)".
                if (file.isFile() && (extension != null) && (extension.length() > 0)) {
                    tentativeName = createFileName(tentativeName, extension);
                }
                // Alternative names are built from the source file's base name, not the
                // destination's, in the destination's folder.
                finalDestination = new File(destination.getParentFile(), tentativeName);
            }
        }
        if (file.isDirectory()) {
            FileUtilities.copyDirectory(file, finalDestination);
        } else {
            FileInputStream fis = new FileInputStream(file);
            FileOutputStream fos = new FileOutputStream(finalDestination);
            try {
                // Bytes are copied in 1024-byte blocks until read returns -1 at end of stream.
                byte[] buf = new byte[1024];
                int i = 0;
                while ((i = fis.read(buf)) != -1) {
                    fos.write(buf, 0, i);
                }
            } finally {
                if (fis != null) {
                    fis.close();
                }
                if (fos != null) {
                    fos.close();
                }
            }
        }
        return finalDestination;
    }

    /**
     * Copies a directory to a new one.
     *
     * @param directory The directory.
     * @param destination The destination directory.
     * @throws IOException
     */
    public static void copyDirectory(File directory, File destination) throws IOException {
        if (directory.isDirectory()) {
            // Copying a directory into itself or a descendant would recurse without end, so it is
            // refused.
            if (isParent(destination, directory))
                throw new IOException(String.format(txtCopyInSameDirectory, directory.getName()));
            if (!destination.exists()) {
                destination.mkdirs();
            }
            String[] files = directory.list();
            for (String file : files) {
                // Each child is handled by the same method, so files go through copyFile and
                // subdirectories are copied recursively.
                copyDirectory(new File(directory, file), new File(destination, file));
            }
        } else {
            copyFile(directory, destination);
        }
    }

    /**
     * Move the given <code>File</code>. If direct move fails, a copy is performed.
     *
     * @param file The <code>File</code> object.
     * @param dest The destination <code>File</code> object.
     * @param override If an existing destination may be overridden.
     * @return <code>true</code> if the operation succeeded.
     * @throws IOException If an I/O error occurs.
     */
    public static boolean renameFile(File file, File dest, boolean override) throws IOException {
        if (dest.exists() && !override)
            return false;
        // renameTo can fail when the move crosses file systems, so the fallback copies and then
        // deletes the source.
        boolean success = file.renameTo(dest);
        if (!success) {
            FileUtilities.copyFile(file, dest);
        } else {
            return true;
        }
        if (file.delete()) {
            return true;
        } else {
            // If the source cannot be deleted after copying, the copy is removed so the file
            // exists only at its source.
            dest.delete();
        }
        return false;
    }

    /**
     * Deletes the directory and all the files inside the directory.
     *
     * @param directory The directory.
     * @return The deleting success value.
     */
    public static boolean deleteDirectory(File directory) {
        return delete(directory);
    }

    /**
     * Deletes the file object.
     *
     * @param file The <code>File</code> object.
     * @return The deleting success value.
     */
    public static boolean delete(File file) {
        boolean result = true;
        // A file that does not exist counts as deleted successfully.
        if (file.exists()) {
            if (file.isDirectory()) {
                for (File f : file.listFiles()) {
                    // Children are removed first because a directory must be empty before delete
                    // can succeed; any single failure makes the result false.
                    result &= FileUtilities.deleteDirectory(f);
                }
            }
            result &= file.delete();
        }
        return result;
    }

    /**
     * Declares a directory to be deleted on exit (very useful for temporary files).
     *
     * @param directory The directory.
     */
    public static void deleteDirectoryOnExit(File directory) {
        if (!directory.exists())
            return;
        // Files registered with deleteOnExit are deleted in reverse order of registration, so the
        // directory, registered before its contents, is deleted after them.
        directory.deleteOnExit();
        if (!directory.isDirectory())
            return;
        for (File f : directory.listFiles()) {
            if (f.isDirectory()) {
                deleteDirectoryOnExit(f);
            }
            f.deleteOnExit();
        }
    }

    /**
     * Reads from a file the whole text and returns it as a String.
     *
     * @param path The file path.
     * @return The String.
     * @throws IOException
     */
    public static String read(String path) throws IOException {
        return read(new File(path));
    }

    /**
     * Reads from a file the whole text and returns it as a String.
     *
     * @param f The file.
     * @return The String.
     * @throws IOException
     */
    public static String read(File f) throws IOException {
        if (f.isDirectory())
            return null;

        FileInputStream fis = new FileInputStream(f);
        FileChannel fc = fis.getChannel();

        // Get the file's size and then map it into memory
        long sz = fc.size();
        // The whole file is mapped at once, so its size must fit within the mapping limit.
        MappedByteBuffer bb = fc.map(FileChannel.MapMode.READ_ONLY, 0, sz);

        // Decode the file into a char buffer
        Charset charset = Charset.forName("ISO-8859-1");
        CharsetDecoder decoder = charset.newDecoder();
        CharBuffer cb = decoder.decode(bb);

        String result = cb.toString();

        fc.close();
        fis.close();

        return result;
    }

    /**
     * Writes a string to this file.
     *
     * @param path The file path.
     * @param text The string.
     */
    public static void write(String path, String text) throws IOException {
        write(new File(path), text);
    }

    /**
     * Writes a string to this file.
     *
     * @param file The file.
     * @param text The string.
     */
    public static void write(File file, String text) throws IOException {
        // An existing file that cannot be written is silently skipped.
        if (file.canWrite() || !file.exists()) {
            // Written in ISO-8859-1, the charset that read decodes.
            FileWriter out = new FileWriter(file, Charset.forName("ISO-8859-1"));
            out.write(text);
            out.close();
        }
    }

    /**
     *
     * @return the temporary folder.
     */
    public static File getTempFolder() {
        File tempFolder = new File(System.getProperty("java.io.tmpdir"));
        return tempFolder;
    }

    /**
     * Creates a temporary copy of the given file.
     *
     * @param original The original file.
     * @return The temporary <code>File</code> object.
     * @throws IOException If an I/O error occurs.
     */
    public static File createTemporaryCopy(File original) throws IOException {
        // createTempFile requires a prefix of at least three characters, so every base name is
        // padded to reach it.
        File temp = File.createTempFile(getBaseName(original) + "___", "." + getExtension(original));

        // The bytes are copied as they are, so images and text in any charset survive.
        FileUtilities.copyFile(original, temp);

        temp.deleteOnExit();
        return temp;
    }

    /**
     * Creates a temporary directory.
     *
     * @return The temporary folder.
     */
    public static File createTemporaryDirectory() {
        return createTemporaryDirectory("folder");
    }

    /**
     * Creates a temporary directory. Already existing candidate folders are declared to be deleted on exit.
     *
     * @param prefix the name of the temporary folder.
     * @return The temporary folder.
     */
    public static File createTemporaryDirectory(String prefix) {
        File tempDir;
        File systemTempDir = getTempFolder();

        int count = 0;
        do {
            // Tries prefix0, prefix1 and so on until a name is free, registering each existing
            // candidate for deletion on exit.
            tempDir = new File(systemTempDir, prefix + count);
            try {
                FileUtilities.deleteDirectoryOnExit(tempDir);
            } catch (IllegalStateException e) {
                PrintError.print(e, false);
            }
            count++;
        } while (tempDir.exists());
        // The first free name is created here; the result of mkdirs is not checked.
        tempDir.mkdirs();
        return tempDir;
    }

    /**
     * Creates a temporary copy into a directory that will be deleted on exit.
     *
     * @param originalDirectory The original directory.
     * @return The temporary folder.
     * @throws Exception If an I/O error occurs.
     */
    public static File createTemporaryDirectory(File originalDirectory) throws Exception {
        File tempDir = createTemporaryDirectory(originalDirectory.getName());

        copyDirectory(originalDirectory, tempDir);

        deleteDirectoryOnExit(tempDir);

        return tempDir;
    }

    /**
     * Returns the {@link Icon} of the given {@link File} even if the file does not exist.
     *
     * @param file The <code>File</code> object.
     * @return The file <code>Icon</code> if available, otherwise it returns the generic icon.
     */
    public static Icon getFileIcon(File file) {
        try {
            File tempFile = file;
            // A file that does not exist has no system icon, so a temporary file with the same
            // extension is used in its place.
            if (!file.exists()) {
                try {
                    String extension = getExtension(file);
                    if ((extension != null) && (extension.length() > 0)) {
                        tempFile = File.createTempFile("file_icon", "." + extension);
                    } else {
                        tempFile = File.createTempFile("file_icon", file.getName());
                    }
                    tempFile.deleteOnExit();
                } catch (IOException e) {
                }
            }
            // On Mac OS X, JFileChooser is used for the icon; elsewhere FileSystemView is used.
            if (OperatingSystem.getOS() instanceof MacOSX) {
                JFileChooser fileIconManager = new JFileChooser();
                return fileIconManager.getIcon(tempFile);
            } else {
                FileSystemView view = FileSystemView.getFileSystemView();
                return view.getSystemIcon(tempFile);
            }
        } catch (Throwable e) {
            return IconFactory.createIcon(IconFactory.ICON_MIMETYPES_EMPTY, 16);
        }
    }

    /**
     * Sets the hidden property of this file.
     *
     * @param hidden TRUE if you want to hide the file.
     * @throws IOException If an input exception occurs.
     */
    public static void setHidden(File file, boolean hidden) throws IOException {
        // Only Windows supports the attrib command used here; on other systems the call does
        // nothing.
        if (!file.exists() || !(OperatingSystem.getOS() instanceof AbstractWindowsOS))
            return;

        String path = "\"" + file.getPath() + "\"";
        String command = "attrib";
        String arg = "H";
        if (hidden) {
            arg = "+" + arg;
        } else {
            arg = "-" + arg;
        }
        // The command runs without waiting, so the attribute may not be set yet when this returns.
        Runtime.getRuntime().exec(command + " " + arg + " " + path);
    }

}
