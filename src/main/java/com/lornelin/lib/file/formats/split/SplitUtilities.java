package com.lornelin.lib.file.formats.split;

import com.lornelin.lib.file.FileUtilities;
import com.lornelin.lib.file.formats.zip.ZipUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Klasa umo¿liwia podzielenie pliku na mniejsze o zadanej wielkoœci oraz
 * sk³adanie plików z czêœci do czêœci pierwotnej
 * 
 * Przyk³ady:
 * 
 * Podzial pliku input.txt, ustawienie 100Mb na fragment
 *  File[] fragments = split(new File("input.txt"), 104857600);
 * 
 * Zlozenie fragmentow i wypakowanie ich do katalogu out
 * unsplit(fragments, new File("out"));
 */
public class SplitUtilities {
	
	/** Prefix do nazw tymczasowych plików podzielonych na mniejsze wielkoœci */
	private static final String TEMP_PREFIX = "splitted";
	
	/** Sufiks (extension) do plików podzielonych */
	public static String SPLITTED_EXTENSION = TEMP_PREFIX;
	
	/**
	 * Dzieli podany plik na czêœci maksymalnie po maximalSizePerFile bajtów 
	 * i umieszcza je w katalogu splitTo u¿ywaj¹c prefix jako prefiksu i numeru czesci
	 * 
	 * @param file
	 * 		plik do podzielenia
	 * @param splitTo
	 * 		katalog docelowy dla czesci
	 * @param prefix
	 * 		prefix
	 * @param maximalSizePerFile
	 * 		maksymalnie tyle bajtow na fragment
	 * @return
	 * @throws IOException
	 */
	public static File[] split(File file, File splitTo, String prefix, long maximalSizePerFile) throws IOException {
		return split(new File[]{file}, splitTo, prefix, maximalSizePerFile);
	}
	
	
	/**
	 * Dzieli podany plik na czêœci maksymalnie po maximalSizePerFile bajtów 
	 * i umieszcza je w katalogu splitTo u¿ywaj¹c nazwy pliku jako prefiksu
	 * oraz numeru czesci
	 * 
	 * @param file
	 * 		plik do podzielenia
	 * @param splitTo
	 * 		katalog docelowy dla czesci
	 * @param maximalSizePerFile
	 * 		maksymalna wielkoœæ na podzielony plik
	 * @return
	 * @throws IOException
	 */
	public static File[] split(File file, File splitTo, long maximalSizePerFile) throws IOException {
		return split(file, splitTo, FileUtilities.getBaseName(file), maximalSizePerFile);
	}
	
	/**
	 * Dzieli podany plik
	 * @see split(File[], File, String, long) 
	 * @param file
	 * 		plik do podzielenia
	 * @param maximalSizePerFile
	 * 		maksymalna wielkoœæ na podzielony plik
	 * @return
	 * @throws IOException
	 */
	public static File[] split(File file, long maximalSizePerFile) throws IOException {
		return split(new File[]{file}, maximalSizePerFile);
	}
	
	/**
	 * Dzieli podane pliki na czêœci maksymalnie po maximalSizePerFile bajtów 
	 * i umieszcza je w katalogu splitTo u¿ywaj¹c prefix jako prefiksu i numeru czesci
	 * 
	 * @param files
	 * 		pliki do podzielenia
	 * @param splitTo
	 * 		katalog docelowy dla czesci
	 * @param prefix
	 * 		prefix
	 * @param maximalSizePerFile
	 * 		maksymalna wielkoœæ na podzielony plik
	 * @return
	 * @throws IOException
	 */
	public static File[] split(File[] files, File splitTo, String prefix, long maximalSizePerFile) throws IOException {
		// The parts are byte slices of one ZIP archive of all inputs, not of the raw files. They
		// can only be rejoined by unsplit, which joins them and unzips the result.
		Vector<File> result = new Vector<File>();
		FileInputStream fis = null;
		FileOutputStream fos = null;
		try {
			File zipped = ZipUtilities.zip(files);
			fis = new FileInputStream(zipped);
			File dir = splitTo.getAbsoluteFile();
			// If splitTo is not an existing directory, the parts go to its nearest existing
			// ancestor.
			while (!dir.isDirectory()) {
				dir = dir.getParentFile();
			}
			byte[] buf = new byte[1024];
			int i = 0;
			long done = 0;
			int count = 0;
			// Each read stops at the room left in the current part (a whole part once it is full),
			// so no part grows past the limit.
			while ((i = fis.read(buf, 0, (int) Math.min(buf.length, done >= maximalSizePerFile ? maximalSizePerFile : maximalSizePerFile - done))) != -1) {
				// A new part is opened before the first write and whenever the running count
				// reaches the limit.
				if ((fos == null) || (done >= maximalSizePerFile)) {
					if (fos != null) {
						fos.close();
					}
					done = 0;
					count++;
					// Names follow prefix.N.splitted, with N counting from 1. unsplit reads N back
					// from the text after the last dot of the base name, so the prefix may itself
					// contain dots.
					File temp = new File(dir, prefix + "." + Integer.toString(count) + "." + SPLITTED_EXTENSION );
					result.add(temp);
					fos = new FileOutputStream(temp);
				}
				fos.write(buf, 0, i);
				done += i;
			}
		} 
		catch (IOException e) {
			throw e;
		}
		finally {
			if (fis != null) {
				fis.close();
			}
			if (fos != null) {
				fos.close();
			}
		}
		// If the archive yields no bytes, no part is ever opened and the array is empty.
		return result.toArray(new File[result.size()]);
	}
	
	/**
	 * Dzieli podane pliki na czêœci maksymalnie po maximalSizePerFile bajtów 
	 * i umieszcza je w katalogu splitTo u¿ywaj¹c standardowego prefiksu 
	 * zdefiniowanego jako TEMP_PREFIX oraz numeru czesci
	 * 
	 * @see split(File[], File, String, long)
	 * @param files
	 * 		pliki do podzielenia
	 * @param splitTo
	 * 		katalog docelowy dla czesci
	 * @param maximalSizePerFile
 	 * 		maksymalna wielkoœæ na podzielony plik
	 * @return
	 * @throws IOException
	 */
	public static File[] split(File[] files, File splitTo, long maximalSizePerFile) throws IOException {
		return split(files, splitTo, TEMP_PREFIX, maximalSizePerFile);
	}
	
	/**
	 * Dzieli podane pliki
	 * @see split(File[], File, long)
	 * @param files
	 * 		pliki do podzielenia
	 * @param maximalSizePerFile
	 * @return
	 * @throws IOException
	 */
	public static File[] split(File[] files, long maximalSizePerFile) throws IOException {
		// The parts land in a fresh temporary directory that is marked for deletion when the JVM
		// exits.
		File tempDir = FileUtilities.createTemporaryDirectory(TEMP_PREFIX);
		tempDir.deleteOnExit();
		return split(files, tempDir, TEMP_PREFIX, maximalSizePerFile);
	}
	
	
	/**
	 * Sk³ada podane czêœci do postaci pierwotnej i wypakowuje
	 * pliki sprzed podzialu do katalogu unsplitTo
	 * 
	 * @param files
	 * 		czêœci podzielonego pliku
	 * @param unsplitTo
	 * 		folder, do którego trafi¹ rozpakowane pliki
	 * @throws IOException
	 */
	public static void unsplit(File[] files, File unsplitTo) throws IOException {
		//dodajemy do wektora rozpoznane pliki, 
		Vector<File> v = new Vector<File>();
		//podzielone pliki ³adujemy do wektora na odpowiednie miejsce
		//po wype³nieniu pliki pierwotne s¹ w kolejnoœci w wektorze
		for (File file : files) { 
			// Only files whose extension matches SPLITTED_EXTENSION, ignoring case, count as
			// parts. All other files are skipped.
			if (FileUtilities.getExtension(file).equalsIgnoreCase(SPLITTED_EXTENSION)) {
				// The part number becomes a zero-based slot. For "input.3.splitted" the base name
				// is "input.3", giving slot 2. A suffix that is not a number throws
				// NumberFormatException.
				int pos = Integer.valueOf(
						FileUtilities.getBaseName(file).substring(FileUtilities.getBaseName(file)
								.lastIndexOf(".") + 1)).intValue() - 1;

				// The vector is padded with nulls so parts can be given in any order. A missing
				// number leaves a null slot, which is skipped when joining. For a duplicate
				// number, the later file wins.
				while (pos >= v.size()) {
					v.add(null);
				}
				v.set(pos, file);
			}
		}
		//jezeli rozpoznano jakiekolwiek czesci
		if (v.size() > 0) {
			File dir = unsplitTo.getAbsoluteFile();
			// Extraction goes to the nearest existing directory at or above unsplitTo.
			while (!dir.isDirectory()) {
				dir = dir.getParentFile();
			}
			// The joined archive is written to the system temporary directory, not to the target.
			File result = File.createTempFile(TEMP_PREFIX, ZipUtilities.ZIP_EXTENSION);
			result.deleteOnExit();

			FileInputStream fis = null;
			FileOutputStream fos = null;
			try {
				//tworzymy plik wyjœciowy i sklejamy w nim czesci spakowanego archiwum
				fos = new FileOutputStream(result);
				for (File file : v) { 
					if (file != null) {
						fis = new FileInputStream(file);
						byte[] buf = new byte[1024];
						int i = 0;
						while ((i = fis.read(buf)) != -1) {
							fos.write(buf, 0, i);
						}
					}
				}
			} catch (IOException e) {
				throw e;
			} finally {
				if (fis != null) {
					fis.close();
				}
				if (fos != null) {
					fos.close();
				}
			}
			//po powy¿szym mamy pe³ne archiwum, które teraz wypakowujemy.
			ZipUtilities.unZip(result, dir);
		}

	}
		
	/**
	 * Sk³ada podane pliki
	 * @see unsplit(File[], File)
	 * @param files
	 * 		czêœci podzielonego pliku
	 * @return
	 * 		tablica wypakowanych plików
	 * @throws IOException
	 */
	public static File[] unsplit(File[] files) throws IOException {
		File tempDir = FileUtilities.createTemporaryDirectory(TEMP_PREFIX);
		tempDir.deleteOnExit();
		unsplit(files, tempDir);
		// Returns only the top-level entries of the temporary directory the archive was extracted
		// into.
		return tempDir.listFiles();
	}
}
