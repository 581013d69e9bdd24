/*
 * Dialog that shows a set of images through a RetouchesKernel and a JRetouches view built on it.
 * The toolbar actions for navigation, display mode, rotation and saving all share that kernel, and
 * print and edit appear only when their compatibility checks pass. Images enter either as files
 * handed to the kernel or as icons written to temporary PNG files first. Every base constructor
 * runs init, which creates the kernel, before the array constructors add images and select index
 * 0.
 */
package com.lornelin.lib.swing.viewers;

import com.lornelin.lib.IntUtilities;
import com.lornelin.lib.MathUtilities;
import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.images.ImageUtilities;
import com.lornelin.lib.images.InvalidImageFormatException;
import com.lornelin.lib.retouches.RetouchesKernel;
import com.lornelin.lib.retouches.swing.JRetouches;
import com.lornelin.lib.retouches.swing.actions.DisplayModeAction;
import com.lornelin.lib.retouches.swing.actions.EditImageAction;
import com.lornelin.lib.retouches.swing.actions.NextImageAction;
import com.lornelin.lib.retouches.swing.actions.PreviousImageAction;
import com.lornelin.lib.retouches.swing.actions.PrintImageAction;
import com.lornelin.lib.retouches.swing.actions.RotateImageAction;
import com.lornelin.lib.retouches.swing.actions.SaveImageAction;
import com.lornelin.lib.retouches.swing.actions.ShowListAction;
import com.lornelin.lib.swing.app.JToolBarButton;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JDialog;

/**
 * The title-only JDialog constructors used here create a non-modal dialog.
 */
public class JImagesViewer extends JDialog {

	private static final long serialVersionUID = -5142254519125951452L;

	private static final String txtDialogTitle = Messages.getString("JImagesViewer.dialogTitle");

	public static final String TEMP_FILE_PREFIX = "cache";
	public static final String PNG_EXTENSION = "png";

	private RetouchesKernel kernel;

	public JImagesViewer() {
		this((Dialog) null);
	}

	public JImagesViewer(Dialog owner) {
		super(owner, txtDialogTitle);
		init();
	}

	public JImagesViewer(Frame owner) {
		super(owner, txtDialogTitle);
		init();
	}
	

	public JImagesViewer(Dialog owner, ImageIcon[] images) throws IOException {
		this(owner);
		addImages(images);
		setSelectedIndex(0);
	}

	public JImagesViewer(Frame owner, ImageIcon[] images) throws IOException {
		this(owner);
		addImages(images);
		setSelectedIndex(0);
	}

	public JImagesViewer(Dialog owner, File[] imageFiles) throws IOException {
		this(owner);
		addImageFiles(imageFiles);
		setSelectedIndex(0);
	}

	public JImagesViewer(Frame owner, File[] imageFiles) throws IOException {
		this(owner);
		addImageFiles(imageFiles);
		setSelectedIndex(0);
	}

	private void init() {
		// Create the image viewer kernel
		kernel = new RetouchesKernel();

		// Create the image viewer
		JRetouches retouches = new JRetouches(kernel);

		// Add toolbar buttons
		retouches.getToolBar().add(Box.createRigidArea(new Dimension(10, 0)));
		// The two horizontal glue components split the toolbar into three groups: navigation,
		// image operations and the list toggle.
		retouches.getToolBar().add(new JToolBarButton(new PreviousImageAction(kernel)));
		retouches.getToolBar().add(Box.createRigidArea(new Dimension(10, 0)));
		retouches.getToolBar().add(new JToolBarButton(new NextImageAction(kernel)));
		retouches.getToolBar().add(Box.createHorizontalGlue());
		retouches.getToolBar().add(new JToolBarButton(new DisplayModeAction(retouches.getImageArea(), retouches.getSizeReferenceArea())));
		retouches.getToolBar().add(Box.createRigidArea(new Dimension(10, 0)));
		retouches.getToolBar().add(new JToolBarButton(new RotateImageAction(kernel)));
		retouches.getToolBar().add(Box.createRigidArea(new Dimension(10, 0)));
		retouches.getToolBar().addSeparator();
		retouches.getToolBar().add(Box.createRigidArea(new Dimension(10, 0)));
		retouches.getToolBar().add(new JToolBarButton(new SaveImageAction(kernel, this)));
		// Printing is offered only when both checks pass. The editing button further down follows
		// the same rule.
		if (PrintImageAction.isJavaVersionCompatible() && PrintImageAction.isDesktopCompatible()) {
			retouches.getToolBar().add(Box.createRigidArea(new Dimension(10, 0)));
			retouches.getToolBar().add(new JToolBarButton(new PrintImageAction(kernel)));
		}
		if (EditImageAction.isJavaVersionCompatible() && EditImageAction.isDesktopCompatible()) {
			retouches.getToolBar().add(Box.createRigidArea(new Dimension(10, 0)));
			retouches.getToolBar().add(new JToolBarButton(new EditImageAction(kernel)));
		}
		retouches.getToolBar().add(Box.createHorizontalGlue());
		retouches.getToolBar().add(new JToolBarButton(new ShowListAction(retouches.getImageList())));
		retouches.getToolBar().add(Box.createRigidArea(new Dimension(10, 0)));

		// Layout the frame
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(retouches, BorderLayout.CENTER);

		// Set frame size
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Builds two candidate sizes from the screen: two thirds of its height with a width
		// derived through goldenRatio, and two thirds of its width with a derived height. For
		// example, a 1920x1080 screen gives 720 and 1280 as the screen-based sides.
		int heightFromScreen = screenSize.height * 2 / 3;
		int widthFromHeight = (int) (heightFromScreen * MathUtilities.goldenRatio);
		// A candidate whose derived side reaches the screen size is zeroed as a pair, so it adds
		// nothing to the values passed to IntUtilities.maximum.
		if (widthFromHeight >= screenSize.width) {
			heightFromScreen = 0;
			widthFromHeight = 0;
		}
		int widthFromScreen = screenSize.width * 2 / 3;
		int heightFromWidth = (int) (widthFromScreen / MathUtilities.goldenRatio);
		if (heightFromWidth >= screenSize.height) {
			heightFromWidth = 0;
			widthFromScreen = 0;
		}
		// Width and height are each combined from both candidates separately, so the final size
		// can take its width from one candidate and its height from the other.
		int width = IntUtilities.maximum(new int[] { widthFromHeight, widthFromScreen });
		int height = IntUtilities.maximum(new int[] { heightFromScreen, heightFromWidth });

		setSize(new Dimension(width, height));
		setLocation((screenSize.width - width) / 2, (screenSize.height - height) / 2);
	}

	public void addImageFile(File imageFile) throws IOException, InvalidImageFormatException {
		kernel.addImage(imageFile);
	}

	public void addImage(ImageIcon image) throws IOException {
		// The suffix is appended as given to the generated name. deleteOnExit removes the file
		// only when the JVM exits, so the kernel can still read it while the dialog is in use.
		File temp = File.createTempFile(TEMP_FILE_PREFIX, PNG_EXTENSION);
		temp.deleteOnExit();
		ImageUtilities.write(image, PNG_EXTENSION, temp);
		try {
			addImageFile(temp);
		}
		catch (InvalidImageFormatException e) {
			// An unreadable format is printed and skipped, while I/O failures from creating or
			// writing the file reach the caller.
			PrintError.print(e);
		}
	}

	public void addImages(ImageIcon[] images) throws IOException {
		// The first IOException stops the loop, leaving any earlier images already added.
		for (ImageIcon image : images) {
			addImage(image);
		}
	}

	public void addImageFiles(File[] imageFiles) throws IOException {
		for (File imageFile : imageFiles) {
			try {
				addImageFile(imageFile);
			}
			catch (InvalidImageFormatException e) {
				// A bad file is reported and the loop moves on to the next one. An IOException
				// still ends the whole call.
				PrintError.print(e);
			}
		}
	}

	public void setSelectedIndex(int i) {
		kernel.setSelectedImage(i);
	}
}
