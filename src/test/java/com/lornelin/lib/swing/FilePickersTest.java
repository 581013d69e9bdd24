/*
 * Drives the file pickers through their real chooser dialogs and transfer handlers, using fixture
 * files written into a JUnit temporary folder. Calls that block while a chooser is open are
 * started with later, which keeps the test thread free to answer the dialog with choose. The test
 * thread then polls with waitUntil for the stored result, the event count or the file count.
 * Listener events are collected in Vectors, whose methods are synchronized, because events may
 * arrive on another thread than the one asserting. The tests cover single and multiple selection
 * with extension handling on save, the image-only filter, dropping and copying files in JFileList,
 * and listing the files under a chosen directory.
 */
package com.lornelin.lib.swing;

import static com.lornelin.lib.swing.SwingTests.choose;
import static com.lornelin.lib.swing.SwingTests.find;
import static com.lornelin.lib.swing.SwingTests.later;
import static com.lornelin.lib.swing.SwingTests.onEdt;
import static com.lornelin.lib.swing.SwingTests.waitUntil;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lornelin.lib.event.FilesSelectionEvent;
import com.lornelin.lib.file.ExtensionFileFilter;

import java.awt.BorderLayout;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.TransferHandler;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FilePickersTest {

	/**
	 * JUnit injects a fresh temporary directory here for each test.
	 */
	@TempDir
	File folder;

	/**
	 * Writes a file at a path relative to the temporary folder, creating any parent directories;
	 * the file's content is the bytes of its own name.
	 */
	private File file(String name) throws Exception {
		File file = new File(folder, name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), name.getBytes());
		return file;
	}

	/**
	 * Writes a real 8 × 6 PNG so that image filters and loaders have valid data to read.
	 */
	private File image(String name) throws Exception {
		File file = new File(folder, name);
		ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", file);
		return file;
	}

	@Test
	void fileSelectionOpensAndSavesWithTheExtension() throws Exception {
		File text = file("notes.txt");
		JFileSelection selection = onEdt(() -> new JFileSelection(folder));
		Vector<FilesSelectionEvent> events = new Vector<>();
		selection.addFilesSelectionListener(events::add);
		// -9 is a starting value the wait below does not accept, so the wait ends only once
		// selectFile has stored its result.
		AtomicInteger result = new AtomicInteger(-9);
		later(() -> result.set(selection.selectFile(null, "Open")));
		choose("Open", text);
		waitUntil(() -> result.get() == JFileSelection.APPROVE_OPTION);
		assertEquals(text, selection.getSelectedFile());
		// Opening the file fires exactly one selection event, and that event lists the opened
		// file.
		assertEquals(Arrays.asList(text), Arrays.asList(events.get(0).getFiles()));

		ExtensionFileFilter pdf = new ExtensionFileFilter("pdf");
		onEdt(() -> {
			selection.setDialogType(JFileSelection.SAVE_DIALOG);
			// With the all-files filter turned off, the pdf filter is the active one, so the typed
			// name report is saved as report.pdf.
			selection.setAcceptAllFileFilterUsed(false);
			selection.addChoosableFileFilter(pdf);
			selection.setButtonLocation(JFileSelection.RIGHT);
			return null;
		});
		later(() -> result.set(selection.selectFile(null, "Save")));
		choose("Save", new File(folder, "report"));
		// The wait uses the second event, not result: result still holds APPROVE_OPTION from the
		// open dialog, so waiting on it would end at once.
		waitUntil(() -> events.size() == 2);
		assertEquals(new File(folder, "report.pdf"), selection.getSelectedFile());
		// After setButtonLocation(RIGHT), the chooser button sits in the EAST slot of the
		// BorderLayout.
		assertEquals(BorderLayout.EAST, ((BorderLayout) selection.getLayout())
				.getConstraints(find(selection, JButton.class, b -> true)));

		// "All files" stays active by default, and the name stays as typed
		JFileSelection memo = onEdt(() -> new JFileSelection(folder));
		onEdt(() -> {
			memo.setDialogType(JFileSelection.SAVE_DIALOG);
			memo.addChoosableFileFilter(pdf);
			return null;
		});
		// result is reset so that the wait below sees this call's outcome rather than the earlier
		// APPROVE_OPTION.
		result.set(-9);
		later(() -> result.set(memo.selectFile(null, "Memo")));
		choose("Memo", new File(folder, "memo"));
		waitUntil(() -> result.get() == JFileSelection.APPROVE_OPTION);
		// The all-files filter is still in use, so no .pdf extension is added to the typed name.
		assertEquals(new File(folder, "memo"), memo.getSelectedFile());
	}

	@Test
	void multiFilesSelectionAddsAndRemoves() throws Exception {
		File a = file("a.txt");
		File b = file("b.txt");
		JMultiFilesSelection selection = onEdt(JMultiFilesSelection::new);
		Vector<FilesSelectionEvent> events = new Vector<>();
		selection.addFilesSelectionListener(events::add);
		AtomicInteger result = new AtomicInteger(-9);
		later(() -> result.set(selection.selectFiles(null, "Add")));
		choose("Add", a, b);
		waitUntil(() -> result.get() == JFileChooser.APPROVE_OPTION);
		// The files are compared as sets, so the order in which the chooser returns them is not
		// checked.
		assertEquals(new HashSet<>(Arrays.asList(a, b)), new HashSet<>(Arrays.asList(selection.getFiles())));
		// Adding a file that is already listed returns false and leaves the list as it was.
		assertFalse(selection.addFile(b));
		assertTrue(selection.removeFile(a));
		// Removing a fires an event that lists only the remaining file, b.
		assertEquals(Arrays.asList(b), Arrays.asList(events.lastElement().getFiles()));
		onEdt(() -> {
			selection.setDialogType(JMultiFilesSelection.SAVE_DIALOG);
			return null;
		});
		later(() -> result.set(selection.selectFiles(null, "Save")));
		choose("Save", new File(folder, "memo"), new File(folder, "draft"));
		// result already holds APPROVE_OPTION from the add, so the wait uses the file count: b
		// plus the two saved names.
		waitUntil(() -> selection.getFiles().length == 3);
		// The saved names are appended after b in the order chosen, kept as typed because no
		// filter is set yet.
		assertEquals(Arrays.asList(b, new File(folder, "memo"), new File(folder, "draft")), Arrays.asList(selection.getFiles()));
		onEdt(() -> {
			selection.setFileFilter((javax.swing.filechooser.FileFilter) new ExtensionFileFilter(new String[] { "txt", "log" }));
			return null;
		});
		later(() -> result.set(selection.selectFiles(null, "Save")));
		choose("Save", new File(folder, "newlist"), new File(folder, "notes.log"));
		waitUntil(() -> selection.getFiles().length == 5);
		// Traced: newlist has no accepted extension and gains .txt, the filter's first extension;
		// notes.log already ends in log and stays as typed.
		assertEquals(Arrays.asList(new File(folder, "newlist.txt"), new File(folder, "notes.log")),
				Arrays.asList(selection.getFiles()).subList(3, 5));

		JMultiImageFilesSelection images = onEdt(JMultiImageFilesSelection::new);
		File png = image("picture.png");
		// The image chooser's default filter accepts the PNG and rejects the text file a.txt.
		assertTrue(images.getFileChooser().getFileFilter().accept(png));
		assertFalse(images.getFileChooser().getFileFilter().accept(a));
		images.addFiles(new File[] { png, image("other.png") });
		images.removeFile(png);
		assertEquals(1, images.getFiles().length);
	}

	@Test
	void fileListTakesDroppedFilesAndCopiesTheSelected() throws Exception {
		File a = file("a.txt");
		File b = file("sub/b.txt");
		JFileList list = onEdt(JFileList::new);
		TransferHandler handler = list.getTransferHandler();
		// A transferable that offers only the text/uri-list flavor and returns the two files' URIs
		// as lines ending in CRLF. The StringSelection text is never used.
		Transferable uris = new StringSelection("") {
			final DataFlavor uriList = new DataFlavor("text/uri-list;class=java.lang.String");

			@Override
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { uriList };
			}

			@Override
			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return uriList.equals(flavor);
			}

			@Override
			public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
				return a.toURI() + "\r\n" + b.toURI() + "\r\n";
			}
		};
		// canImport is called on the test thread; importData runs inside onEdt.
		assertTrue(handler.canImport(new TransferHandler.TransferSupport(list, uris)));
		assertTrue(onEdt(() -> handler.importData(new TransferHandler.TransferSupport(list, uris))));
		assertEquals(Arrays.asList(a, b), Arrays.asList(list.getModel().getFiles()));
		// dropped again, the files are not listed twice
		onEdt(() -> handler.importData(new TransferHandler.TransferSupport(list, uris)));
		assertEquals(Arrays.asList(a, b), Arrays.asList(list.getModel().getFiles()));

		// A private clipboard keeps the system clipboard untouched.
		Clipboard clipboard = new Clipboard("test");
		onEdt(() -> {
			list.setSelectedIndex(1);
			handler.exportToClipboard(list, clipboard, TransferHandler.COPY);
			return null;
		});
		// Only the selected row, index 1 (b), is exported, as a java file list.
		assertEquals(Arrays.asList(b), (List<?>) clipboard.getData(DataFlavor.javaFileListFlavor));
	}

	@Test
	void directoryChooserListsTheFilesUnderTheFolder() throws Exception {
		File a = file("dir/a.txt");
		File b = file("dir/deep/b.txt");
		JDirectoryChooser chooser = onEdt(() -> new JDirectoryChooser(folder));
		// The selection is set on the test thread. The contained files include those in nested
		// folders, such as deep/b.txt, and are compared as a set.
		chooser.setSelectedFile(new File(folder, "dir"));
		assertEquals(new HashSet<>(Arrays.asList(a, b)), new HashSet<>(Arrays.asList(chooser.getContainedFiles())));
	}
}
