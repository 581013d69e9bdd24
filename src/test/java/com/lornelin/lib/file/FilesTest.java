/*
 * Exercises the file helpers inside a JUnit temporary folder. The tests cover extension and
 * mime-type filters, text read and write, copies, XML property files, zip archives in both storage
 * methods, splitting a file into size-limited parts and joining them again, and spreadsheet cells
 * written through HSSFCellValue and read back. Test files come from write, which creates any
 * missing parent folders, and from bytes, which gives repeatable content. One test writes relative
 * paths into the working directory and deletes them in a finally block.
 */
package com.lornelin.lib.file;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.lib.OpenFiles;
import com.lornelin.lib.file.formats.XmlPropertiesFile;
import com.lornelin.lib.file.formats.hssf.HSSFCellValue;
import com.lornelin.lib.file.formats.hssf.HSSFUtilities;
import com.lornelin.lib.file.formats.split.SplitUtilities;
import com.lornelin.lib.file.formats.zip.ZipUtilities;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;
import java.util.Random;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FilesTest {

	@TempDir
	File folder;

	private File write(File file, byte[] content) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), content);
		return file;
	}

	private byte[] bytes(int size) {
		byte[] content = new byte[size];
		// Seeding Random with the size makes the content repeatable: bytes(3000) gives the same
		// array on every run.
		new Random(size).nextBytes(content);
		return content;
	}

	@Test
	void filtersMimeTypesAndCopies() throws Exception {
		// The upper-case extension shows that getExtension lower-cases it: notes.TXT gives txt.
		File text = write(new File(folder, "notes.TXT"), "text".getBytes());
		File image = write(new File(folder, "sub/photo.png"), bytes(10));
		assertEquals("txt", FileUtilities.getExtension(text));
		assertEquals("notes", FileUtilities.getBaseName(text));
		ExtensionFileFilter textFilter = new ExtensionFileFilter("txt");
		// With folders turned off, the recursive listing is expected to hold only notes.TXT;
		// photo.png in sub fails the extension test.
		textFilter.setAcceptDirectories(false);
		assertEquals(Arrays.asList(text), Arrays.asList(FileUtilities.getFiles(folder, textFilter, true)));
		textFilter.removeAcceptedExtension("txt");
		// Removing the same extension twice must not throw, and with no extension left the main
		// extension is null.
		textFilter.removeAcceptedExtension("txt");
		assertEquals(null, textFilter.getMainExtension());
		// A non-recursive listing with DirectoryFilter finds only the sub folder that was created
		// when photo.png was written.
		assertEquals(Arrays.asList(image.getParentFile()), Arrays.asList(FileUtilities.getFiles(folder, new DirectoryFilter(), false)));
		assertTrue(new FileOnlyFilter().accept(image));
		assertFalse(new FileOnlyFilter().accept(folder));
		MimeType png = new MimeType("image/png", "png", "PNG image");
		assertTrue(png.isCompatible(image));
		assertFalse(png.isCompatible(text));
		assertTrue(png.getFileFilter().accept(image));
		assertEquals("Folder", new MimeType("inode/directory", new String[0], "Folder").toString());
		// The accented character checks that write and read agree on the text encoding.
		FileUtilities.write(text, "café");
		assertEquals("café", FileUtilities.read(text));

		// When a file is copied onto itself with false as the third argument, the copy gets a
		// numbered name: notes.txt becomes notes (2).txt.
		File copy = FileUtilities.copyFile(text, text, false);
		assertEquals("notes (2).txt", copy.getName());

		// every byte value survives the temporary copy
		byte[] all = new byte[256];
		// Filling the array with 0 to 255 covers every byte value, so any text conversion during
		// the copy would show up as a mismatch.
		for (int i = 0; i < all.length; i++) {
			all[i] = (byte) i;
		}
		File binary = write(new File(folder, "all.bin"), all);
		assertArrayEquals(all, Files.readAllBytes(FileUtilities.createTemporaryCopy(binary).toPath()));
	}

	@Test
	void xmlPropertiesFileWritesAndReadsBack() throws Exception {
		Properties properties = new Properties();
		properties.setProperty("name", "value é");
		// The deep folder does not exist yet, so parse has to create it.
		new XmlPropertiesFile(new File(folder, "deep/props.xml")).parse(properties);
		assertEquals(0, OpenFiles.count(new File(folder, "deep/props.xml")));
		assertEquals(properties, new XmlPropertiesFile(new File(folder, "deep/props.xml")).getContent());

		// a failed read is tried again once the file is there
		XmlPropertiesFile later = new XmlPropertiesFile(new File(folder, "later.xml"));
		// Reading before the file exists throws. The same object is then expected to read the file
		// that a second instance, built from it, has written.
		assertThrows(IOException.class, later::getContent);
		new XmlPropertiesFile(later).parse(properties);
		assertEquals(properties, later.getContent());
	}

	@Test
	void relativeTargetsWithoutAFolderPartGoToTheWorkingDirectory() throws Exception {
		byte[] content = bytes(3000);
		File original = write(new File(folder, "relative.bin"), content);
		// These relative names resolve against the working directory. They are listed up front so
		// the finally block deletes them even if an assertion fails partway through.
		List<File> written = new ArrayList<>(Arrays.asList(new File("relative-test.xml"), new File("relative-test.zip"), new File("relative.bin")));
		try {
			Properties properties = new Properties();
			properties.setProperty("name", "value");
			new XmlPropertiesFile("relative-test.xml").parse(properties);
			assertEquals(properties, new XmlPropertiesFile(written.get(0).getAbsoluteFile()).getContent());
			ZipUtilities.zip(original, new File("relative-test.zip"));
			assertTrue(written.get(1).getAbsoluteFile().isFile());

			File[] split = SplitUtilities.split(original, new File("relative-parts"), 1000);
			written.addAll(Arrays.asList(split));
			// The parts folder has no parent part, and the test expects the parts to land in the
			// working directory itself.
			assertEquals(new File("").getAbsoluteFile(), split[0].getParentFile());
			// Joining is expected to recreate relative.bin in the working directory; it is the
			// third entry of written.
			SplitUtilities.unsplit(split, new File("relative-out"));
			assertArrayEquals(content, Files.readAllBytes(written.get(2).getAbsoluteFile().toPath()));
		} finally {
			for (File file : written) {
				file.getAbsoluteFile().delete();
			}
		}
	}

	@Test
	void zipAndUnzipInBothMethods() throws Exception {
		File source = new File(folder, "source");
		byte[] a = bytes(5000);
		write(new File(source, "a.bin"), a);
		write(new File(source, "inner/b.txt"), "bee".getBytes());
		// Each method gets its own archive and output folder, named after the method's int value,
		// so the two runs cannot read each other's files.
		for (int method : new int[] { ZipUtilities.COMPRESSED, ZipUtilities.STORED }) {
			File zip = new File(folder, "archive" + method + ".zip");
			ZipUtilities.zip(source, zip, method);
			File target = new File(folder, "out" + method);
			ZipUtilities.unZip(zip, target);
			// unZip keeps the top folder name, so the entries come back under source/.
			assertArrayEquals(a, Files.readAllBytes(new File(target, "source/a.bin").toPath()));
			assertEquals("bee", new String(Files.readAllBytes(new File(target, "source/inner/b.txt").toPath())));
		}
	}

	@Test
	void splitPartsKeepTheSizeLimitAndJoinBack() throws Exception {
		byte[] content = bytes(10000);
		File original = write(new File(folder, "big.bin"), content);
		File parts = new File(folder, "parts");
		parts.mkdirs();
		// 10000 bytes with a 1500-byte limit need at least seven parts. The test checks only that
		// there is more than one part and that no part exceeds the limit.
		File[] split = SplitUtilities.split(original, parts, 1500);
		assertTrue(split.length > 1);
		for (File part : split) {
			assertTrue(part.length() <= 1500, part + " " + part.length());
		}
		File out = new File(folder, "joined");
		out.mkdirs();
		SplitUtilities.unsplit(split, out);
		// unsplit restores the original name big.bin inside the target folder.
		assertArrayEquals(content, Files.readAllBytes(new File(out, "big.bin").toPath()));
	}

	@Test
	void workbookCellsKeepTheirValues() {
		HSSFWorkbook workbook = new HSSFWorkbook();
		HSSFSheet sheet = workbook.createSheet();
		HSSFRow row = sheet.createRow(0);
		new HSSFCellValue(12.5).fillCellValue(row.createCell(0));
		new HSSFCellValue("text").fillCellValue(row.createCell(1));
		new HSSFCellValue(true).fillCellValue(row.createCell(2));
		// The true flag marks the text as a formula, so the cell becomes a formula cell, and
		// reading it with true returns the formula text.
		new HSSFCellValue("A1*2", true).fillCellValue(row.createCell(3), true);
		// A Byte value is expected to become an error cell, with the byte as its error code.
		new HSSFCellValue(Byte.valueOf((byte) 7)).fillCellValue(row.createCell(4));
		new HSSFCellValue(Calendar.getInstance()).fillCellValue(row.createCell(5));
		assertEquals(12.5, HSSFUtilities.getCellValue(row.getCell(0)));
		assertEquals("text", HSSFUtilities.getStringCellValue(row.getCell(1)));
		assertEquals(Boolean.TRUE, HSSFUtilities.getCellValue(row.getCell(2)));
		assertEquals("A1*2", HSSFUtilities.getCellValue(row.getCell(3), true));
		assertEquals(HSSFCell.CELL_TYPE_FORMULA, row.getCell(3).getCellType());
		assertEquals(7, row.getCell(4).getErrorCellValue());
		assertEquals(HSSFCell.CELL_TYPE_NUMERIC, row.getCell(5).getCellType());
		// Row 11 and column 27 give AB12: columns count from zero (A=0, Z=25, AA=26, AB=27), and
		// rows gain one in the reference.
		assertEquals("AB12", HSSFUtilities.getCellReference(11, 27));
		assertEquals("text", HSSFUtilities.convertToDataRow(sheet)[0].getString(1));
	}
}
