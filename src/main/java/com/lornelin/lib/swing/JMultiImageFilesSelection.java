/*
 * Turns the file list into a wrapping grid of image thumbnails whose size is set by a slider shown
 * in the accessory area. The constructor picks the file filter from the image formats
 * ImageUtilities reports as readable (open dialogs) or writable (save dialogs). It also installs a
 * renderer that asks ImageThumb for each file's thumbnail and scales it to the slider value. When
 * a thumbnail becomes available, the thumb listener repaints the panel so the cell is drawn again.
 */
package com.lornelin.lib.swing;

import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.images.ImageThumb;
import com.lornelin.lib.images.ImageUtilities;
import com.lornelin.lib.images.InvalidImageFormatException;
import com.lornelin.lib.images.ThumbListener;
import com.lornelin.lib.images.filters.ResizeFilter;
import com.lornelin.resources.IconFactory;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;

public class JMultiImageFilesSelection  extends JMultiFilesSelection{ 

	private static final long serialVersionUID = -5321302139692607288L;

	/**
	 * Created on first use by getFileChooser.
	 */
	protected JImageFileChooser imageFileChooser;

	/**
	 * Edge length in pixels of the square thumbnails, from 16 to 128, starting at 64.
	 */
	protected JSlider sizeSlider;

	public JMultiImageFilesSelection() {
		this(JMultiImageFilesSelection.OPEN_DIALOG );
	}
	public JMultiImageFilesSelection(int dialogType) {
		// The filter offers readable formats for open dialogs and writable formats for save
		// dialogs; other types keep no filter.
		super(FILES_ONLY,dialogType);
		if(dialogType==JMultiImageFilesSelection.OPEN_DIALOG){
			setFileFilter((FileFilter)ImageUtilities.getReaderFormatMimeType().getFileFilter());
		}else{
			if(dialogType==JMultiImageFilesSelection.SAVE_DIALOG){
				setFileFilter((FileFilter)ImageUtilities.getWriterFormatMimeType().getFileFilter());
			}
		}
		setCellRenderer(new ImageFileListCellRenderer());
		sizeSlider=new JSlider(JSlider.HORIZONTAL,16,128,64);
		sizeSlider.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e) {
				// The 4 extra pixels match the 2-pixel empty border the renderer puts on each
				// side; for example, a value of 64 gives 68 by 68 cells.
				fileList.setFixedCellWidth(sizeSlider.getValue()+4);
				fileList.setFixedCellHeight(sizeSlider.getValue()+4);
				repaint();
			}
		});
		fileList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		// With HORIZONTAL_WRAP, a visible row count of -1 makes the list fill the available width
		// before starting a new row.
		fileList.setVisibleRowCount(-1);
		fileList.setStripesVisible(false);
		// This local panel hides the inherited field of the same name; it becomes the accessory,
		// placed inside the inherited panel.
		JPanel accessoryPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		JLabel labelMin=new JLabel(IconFactory.createIcon(IconFactory.ICON_ACTIONS_VIEW_MAG_MINUS,8));
		JLabel labelMax=new JLabel(IconFactory.createIcon(IconFactory.ICON_ACTIONS_VIEW_MAG_PLUS,16));
		accessoryPanel.add(labelMin);
		accessoryPanel.add(sizeSlider);
		accessoryPanel.add(labelMax);
		this.setAccessory(accessoryPanel);
		
		// Triples the preferred height computed from the layout built so far and keeps the width.
		this.setPreferredSize(new Dimension(getPreferredSize().width,getPreferredSize().height*3));
	}

	/**
	 * Unlike the base method, this does not copy the selection mode or the list's filter onto the
	 * chooser.
	 */
	@Override
	public JImageFileChooser getFileChooser() {
		if(imageFileChooser==null){
			imageFileChooser= new JImageFileChooser();
		}
		return imageFileChooser;
	}
	
	protected class ImageFileListCellRenderer extends JFileList.FileListCellRenderer{
		
		private static final long serialVersionUID = 3401148817447139062L;

		public ImageFileListCellRenderer(){
			super(false);
		}
		
		@Override
		public Component getListCellRendererComponent(
				JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus) {
			
			JLabel component =(JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
			component.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
			component.setHorizontalAlignment(SwingConstants.CENTER);
			component.setVerticalAlignment(SwingConstants.CENTER);
			component.setVerticalTextPosition(SwingConstants.BOTTOM);
			component.setHorizontalTextPosition(SwingConstants.CENTER);
			if(isFullPathDisplayed()){
				component.setText(((File)value).getPath());
			}else{
				component.setText(((File)value).getName());
			}
			 
			ImageIcon icon=null;
			try {
				// When null is returned no thumbnail icon is set; the listener repaints the panel
				// once a thumbnail is available, which renders the list again.
				BufferedImage th=ImageThumb.getThumb((File) value, new ThumbListener(){
					public void thumbAvailable(BufferedImage thumb) {
						JMultiImageFilesSelection.this.repaint();
					}
					public void thumbCreationFailed() {
					}
				});
				if(th!=null){
					// Scales to a square of the slider value, with at least 1 pixel per side.
					int newSize =Math.max(1, sizeSlider.getValue());
					BufferedImage bi=new ResizeFilter(newSize,newSize).filter(th);
					icon =ImageUtilities.toImageIcon(bi);
				}
				if(icon!=null){
					component.setIcon(icon);
				}
			} catch (InvalidImageFormatException e) {
				// For an unreadable image the error is printed and the cell keeps its text without
				// a thumbnail.
				PrintError.print(e,false);
			}
			// Fixed cell sizes only grow here: a long file name or tall label widens or heightens
			// every cell, and a smaller size set by the slider is raised again at the next render
			// if a label needs more room.
			fileList.setFixedCellHeight(Math.max(component.getPreferredSize().height, fileList.getFixedCellHeight()));
			fileList.setFixedCellWidth(Math.max(component.getPreferredSize().width, fileList.getFixedCellWidth()));

			return component;
		}		
	}
	

}
