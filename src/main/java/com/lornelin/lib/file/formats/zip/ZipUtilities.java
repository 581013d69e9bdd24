package com.lornelin.lib.file.formats.zip;

import com.lornelin.lib.file.FileUtilities;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Klasa pakuje i rozpakowuje archiwa ZIP 
 */
public class ZipUtilities {
	
	private static final int BUFFER = 2048;
	
	/**
	 * Rodzaj pakowanego archiwum - STORED or COMPRESSED
	 */
	public static int STORED = 0, COMPRESSED = ZipOutputStream.DEFLATED;

	/**
	 * Prefix do uzywanych plikow tymczasowych
	 */
	private static String tempPrefix = "zip";
	
	/**
	 * Domyœlne rozszerzenie u¿ywane do spakowanych plików
	 */
	public static String ZIP_EXTENSION = "zip";
	
	public static void zip(File file, File zipTo, int method) throws IOException{
		zip(new File[]{file},zipTo,method);
	}

	/**
	 * 
	 * @param file
	 * @param zipTo
	 * @throws IOException
	 */
	public static void zip(File file, File zipTo) throws IOException{
		zip(file, zipTo,COMPRESSED);
	}
	
	/**
	 * 
	 * @param file
	 * @param method
	 * @throws IOException
	 */
	public static File zip(File file, int method) throws IOException{
		return zip(new File[]{file},method);
	}

	
	/**
	 * 
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public static File zip(File file) throws IOException{
		return zip(file, COMPRESSED);
	}
	
	/**
	 * 
	 * @param files
	 * @param zipTo
	 * @throws IOException
	 */
	public static void zip(File[] files, File zipTo) throws IOException{
		zip( files, zipTo, COMPRESSED);
	}
	
	/**
	 * 
	 * @param files
	 * @param method
	 * @return
	 * @throws IOException
	 */
	public static File zip(File[] files, int method) throws IOException{
		// The archive is a temporary file marked for deletion when the JVM exits.
		File f = File.createTempFile(tempPrefix, "."+ZIP_EXTENSION);
		f.deleteOnExit();
		zip(files, f, method);
		return f;
	}
	
	/**
	 * 
	 * @param files
	 * @return
	 * @throws IOException
	 */
	public static File zip(File[] files) throws IOException{
		return zip(files, COMPRESSED);
	}

	/**
	 * 
	 * @param files
	 * @param zipTo
	 * @param method
	 * @throws IOException
	 */
	public static void zip(File[] files, File zipTo, int method) throws IOException {
		// Missing parent directories of the target are created before the stream is opened.
		if(!zipTo.exists()){
			zipTo.getAbsoluteFile().getParentFile().mkdirs();
			zipTo.createNewFile();
		}
		ZipOutputStream out;
		out = new ZipOutputStream(new FileOutputStream(zipTo));
		out.setMethod(method);

		for(File file : files){
			// Entries start with an empty path, so each top-level entry is named after the file
			// itself.
			zip(new String(), file, out);
		}	
		out.close();
	}

	/**
	 * 
	 * @param path
	 * @param file
	 * @param out
	 * @throws IOException
	 */
	private static void zip(String path, File file, ZipOutputStream out) throws IOException {
		// Directories get no entry of their own. Their children are stored under "name/", so an
		// empty directory leaves nothing in the archive.
		if(file.isDirectory()){
			for(File f : file.listFiles()){
				zip(path+file.getName()+"/", f, out);
			}
		}else{
			byte[] buf = new byte[BUFFER];
			int len;
			// A STORED entry must carry its size and CRC before its data; a DEFLATED one checks
			// them when it is closed.
			ZipEntry entry = new ZipEntry(path + file.getName());
			CRC32 crc = new CRC32();
			FileInputStream in = new FileInputStream(file);
			while ((len = in.read(buf)) > 0) {
				crc.update(buf, 0, len);
			}
			in.close();
			entry.setSize(file.length());
			entry.setCrc(crc.getValue());
			in = new FileInputStream(file);
			out.putNextEntry(entry);
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			out.closeEntry();
			in.close();
		}
	}
	
	/**
	 * 
	 * @param file
	 * @param unzipTo
	 * @throws IOException
	 */
	public static void unZip(File file, File unzipTo) throws IOException {
		
		if (!unzipTo.exists() || !unzipTo.isDirectory()) {
			unzipTo.mkdirs();
		}
		FileInputStream fis = new FileInputStream(file);
		ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
		ZipEntry entry;
		// The trailing separator means a sibling such as "/out2" cannot pass the prefix check made
		// for "/out".
		String targetPath = unzipTo.getCanonicalPath() + File.separator;

		while ((entry = zis.getNextEntry()) != null) {
			byte data[] = new byte[BUFFER];
			File f = new File(unzipTo,entry.getName());
			// wpisy wskazujace poza katalog docelowy sa pomijane
			if (!f.getCanonicalPath().startsWith(targetPath)) {
				continue;
			}
			// The parent is created here because an archive need not hold entries for its
			// directories.
			if (!f.getParentFile().exists() || !f.getParentFile().isDirectory()) {
				f.getParentFile().mkdirs();
			}
			if(entry.isDirectory()){
				f.mkdirs();
				continue;
			}
			FileOutputStream fos = new FileOutputStream(f);
			BufferedOutputStream dest = new BufferedOutputStream(fos,BUFFER);
			int count;
			while ((count = zis.read(data, 0, BUFFER)) != -1) {
				dest.write(data, 0, count);
			}
			dest.flush();
			dest.close();
		}
		zis.close();
	}
	
	/**
	 * 
	 * @param file
	 * @return
	 * @throws Exception
	 */
	public static File[] unZip(File file) throws Exception {
		// Entries are extracted into a new temporary directory, and only its top-level files are
		// returned.
		File temp = FileUtilities.createTemporaryDirectory(tempPrefix);
		unZip(file, temp);
		return temp.listFiles();
	}
}
