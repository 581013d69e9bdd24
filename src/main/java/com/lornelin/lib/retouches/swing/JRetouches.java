package com.lornelin.lib.retouches.swing;

import com.lornelin.lib.retouches.RetouchesKernel;
import com.lornelin.lib.swing.app.JToolBar;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The view of a retouches kernel: its tool bar, the list of the images and the current image,
 * in a scroll pane. It follows the kernel, and choosing in the list selects in the kernel.
 */
public class JRetouches extends JPanel {

	private static final long serialVersionUID = 3264046993036806618L;

	private final RetouchesKernel kernel;

	private final JToolBar toolBar = new JToolBar();

	private final DefaultListModel listModel = new DefaultListModel();

	private final JList imageList = new JList(listModel);

	private final JImageArea imageArea = new JImageArea();

	private final JScrollPane imageScrollPane;

	public JRetouches(RetouchesKernel kernel) {
		super(new BorderLayout());
		this.kernel = kernel;

		toolBar.setFloatable(false);
		imageList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		imageList.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Intermediate events and a cleared selection are not passed on to the kernel.
				if (!e.getValueIsAdjusting() && imageList.getSelectedIndex() >= 0) {
					JRetouches.this.kernel.setSelectedImage(imageList.getSelectedIndex());
				}
			}
		});

		// The image is centred in a panel that the scroll pane shows
		JPanel imagePanel = new JPanel(new GridBagLayout());
		imagePanel.add(imageArea);
		imageScrollPane = new JScrollPane(imagePanel);
		// Fitting to the viewport rather than the panel scales the image to the visible area
		// instead of to the content it grows.
		imageArea.fitIn(imageScrollPane.getViewport());

		add(toolBar, BorderLayout.PAGE_START);
		add(new JScrollPane(imageList), BorderLayout.LINE_START);
		add(imageScrollPane, BorderLayout.CENTER);

		kernel.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				refresh();
			}
		});
		// Shows what the kernel already holds before any change event.
		refresh();
	}

	/**
	 * Shows the kernel's images and its current one.
	 */
	protected void refresh() {
		// Only the length is synchronised: the kernel only appends, so existing names stay in
		// place and only the missing ones are added.
		while (listModel.size() > kernel.getImagesCount()) {
			listModel.removeElementAt(listModel.size() - 1);
		}
		for (int i = listModel.size(); i < kernel.getImagesCount(); i++) {
			listModel.addElement(kernel.getImageFile(i).getName());
		}
		// Setting it only when it differs keeps a selection event from looping back into the
		// kernel. A kernel index of -1 clears the list's selection.
		if (imageList.getSelectedIndex() != kernel.getSelectedIndex()) {
			imageList.setSelectedIndex(kernel.getSelectedIndex());
		}
		imageArea.setImage(kernel.getSelectedImage());
	}

	/**
	 * @return the tool bar, empty until it is filled
	 */
	public javax.swing.JToolBar getToolBar() {
		return toolBar;
	}

	public JImageArea getImageArea() {
		return imageArea;
	}

	/**
	 * @return the component whose visible size is the size an image is fitted into
	 */
	public Component getSizeReferenceArea() {
		return imageScrollPane.getViewport();
	}

	public JList getImageList() {
		return imageList;
	}
}
