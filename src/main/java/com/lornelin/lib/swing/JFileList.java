package com.lornelin.lib.swing;

import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.file.FileFilter;
import com.lornelin.lib.file.FileUtilities;
import com.lornelin.lib.swing.dnd.transferable.FileTransferable;
import com.lornelin.lib.swing.dnd.transfertHandler.PatchedTransferHandler;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.TransferHandler;

/**
 * <p>
 * Title: JFileList
 * </p>
 * <p>
 * Description: Una lista che accetta esclusivamente File
 * File Filter e File DRAG&DROP impliti.
 * </p>
 * <BR>
 */
public class JFileList extends JZebraList
{
	// Constants
	private static final long serialVersionUID = -1647703857051917682L;

	/**
	 * Crea una nuova lista di file.
	 */
	public JFileList()
	{
		this(false);
	}

	/**
	 * Crea una nuova lista di file visualizzando il completo Path
	 * se necessario
	 * 
	 * @param displayFullPath Valore a true se il path e da mostrarsi nella lista
	 */
	public JFileList(boolean displayFullPath)
	{
		super(new FileListModel());

		this.setCellRenderer(new FileListCellRenderer(displayFullPath));

		// Dragging out is off, but the handler still accepts dropped files.
		this.setDragEnabled(false);
		this.setTransferHandler(new FileTransferHandler());
	}

	/**
	 * Restituisce una lista di file selezionati al momento.
	 * 
	 * @return Array di File oppure array vuoto se lista vuota
	 */
	public File[] getSelectedFiles()
	{
		// Returns an empty array when nothing is selected. Each element is cast to File, which
		// works because the model only holds Files.
		File[] selectedFiles = new File[this.getSelectedValues().length];

		for (int i = 0; i < this.getSelectedValues().length; i++)
			selectedFiles[i] = (File) this.getSelectedValues()[i];

		return selectedFiles;
	}

	/**
	 * Restituisce un flle selezionato al momento.
	 * 
	 * @return File oppure null se nessun file selezionato.
	 */
	public File getSelectedFile()
	{
		Object selectedValue = this.getSelectedValue();

		if (selectedValue != null)
			return (File) this.getSelectedValue();
		else
			return null;
	}

	/**
	 * Setta il file filter per la lista.
	 * 
	 * @param filter Tipo {@link FileFilter}
	 */
	public void setFileFilter(FileFilter filter)
	{
		this.getModel().setFileFilter(filter);
	}

	/**
	 * Setta il file filter per la lista.
	 * 
	 * @param fileFilter Tipo {@link javax.swing.filechooser.FileFilter}
	 */
	public void setFileFilter(javax.swing.filechooser.FileFilter fileFilter)
	{
		this.getModel().setFileFilter(new FileFilter(fileFilter));
	}

	/**
	 * Setta il file filter per la lista.
	 * 
	 * @param fileFilter Tipo {@link java.io.FileFilter}
	 */
	public void setFileFilter(java.io.FileFilter fileFilter)
	{
		this.getModel().setFileFilter(new FileFilter(fileFilter));
	}

	/**
	 * Restituisce il file filter impostato per la lista.
	 * 
	 * @return Uno dei filtri attraverso cui passa la lista.
	 */
	public FileFilter getFileFilter()
	{
		return this.getModel().getFileFilter();
	}

	/**
	 * Setta la stringa da mostrare all'utente nella lsita.
	 * 
	 * @param d Valore a true se il path e da mostrarsi nella lista
	 */
	public void setFullPathDisplayed(boolean d)
	{
		this.getWrappedCellRenderer().setFullPathDisplayed(d);
	}

	/**
	 * Restituisce il valore relativo al fatto se la stringa da
	 * mostrare all'utente e il path o nome file.
	 * 
	 * @return Valore a true se il path e da mostrarsi nella lista
	 */
	public boolean isFullPathDisplayed()
	{
		return this.getWrappedCellRenderer().isFullPathDisplayed();
	}

	// ---------------------------------------------------------------------------------------------------------------------------

	@Override
	public FileListModel getModel()
	{
		return (FileListModel) super.getModel();
	}

	/**
	 * Il model della lista non e personalizzabile.
	 * 
	 * @see javax.swing.JList#setModel(javax.swing.ListModel)
	 */
	public void setModel(ListModel model)
	{
		// Any other model is ignored silently, which keeps the cast in getModel from failing.
		if (model instanceof FileListModel)
			super.setModel(model);
	}

	@Override
	public FileListCellRenderer getWrappedCellRenderer()
	{
		return (FileListCellRenderer) super.getWrappedCellRenderer();
	}

	/**
	 * Il ListCellRenderer della lista non e personalizzabile.
	 * 
	 * @see javax.swing.JList#setCellRenderer(javax.swing.ListCellRenderer)
	 */
	public void setCellRenderer(ListCellRenderer cellRenderer)
	{
		// Any renderer that is not a FileListCellRenderer is ignored silently.
		if (cellRenderer instanceof FileListCellRenderer)
			super.setCellRenderer(cellRenderer);
	}

	// ---------------------------------------------------------------------------------------------------------------------------

	public static class FileListModel extends AbstractListModel
	{
		private static final long serialVersionUID = 5461609375129312280L;

		// Private Attributes
		private FileFilter filter;
		private final Vector<File> files = new Vector<File>();

		public FileListModel()
		{
			this(null);
		}

		public FileListModel(FileFilter filter)
		{
			this.setFileFilter(filter);
		}

		/**
		 * Aggiunge un file e solo quelli consetiti dal filtro.
		 * Se filtro false il file viene scartato silenziosamente.
		 * 
		 * @param file File
		 * @return Valore a true se il file e stato aggiunto altrimenti false
		 */
		public boolean addFile(File file)
		{
			// A null filter accepts every file. The filter is checked only when a file is added or
			// set; files already in the list are never filtered again.
			if (filter != null)
				if (!filter.accept(file))
					return false;

			// A file that is already listed is refused.
			if (!files.contains(file) && files.add(file))
			{
				int index = this.indexOf(file);
				this.fireIntervalAdded(this, index, index);
				return true;
			}

			return false;
		}

		/**
		 * Aggiunge un file e solo quelli consetiti dal filtro nella posizione specificata.
		 * Se filtro false il file viene scartato silenziosamente.
		 * 
		 * @param file  File
		 * @param index Indice dove inserire il File
		 * @return Valore a true se il file e stato aggiunto altrimenti false
		 */
		public boolean addFileAt(File file, int index)
		{
			if (filter != null)
				if (!filter.accept(file))
					return false;

			// The index must be between 0 and the size, or Vector throws before any event fires.
			files.add(index, file);
			this.fireIntervalAdded(this, index, index);

			return true;
		}

		/**
		 * Sostituisce un file e solo uno consentito dal filtro nella posizione specificata.
		 * Se filtro false il file viene scartato silenziosamente.
		 * 
		 * @param file  File
		 * @param index Indice dove inserire il File
		 * @return Valore a true se il file e stato aggiunto altrimenti false
		 */
		public boolean setFileAt(File file, int index)
		{
			if (filter != null)
				if (!filter.accept(file))
					return false;

			// The index must be an existing position, from 0 to size-1.
			files.set(index, file);
			this.fireContentsChanged(this, index, index);

			return true;
		}

		/**
		 * Rimuove un file.
		 * 
		 * @param file File
		 * @return valore true se il file e stato rimosso altrimenti false
		 */
		public boolean removeFile(File file)
		{
			// The index is read before removal, because afterwards the file is gone. If the file
			// is absent, remove returns false and no event uses the -1.
			int index = this.indexOf(file);

			if (files.remove(file))
			{
				this.fireIntervalRemoved(this, index, index);
				return true;
			}

			return false;
		}

		/**
		 * Rimuove un file nella posizione specificata.
		 * 
		 * @param index Posizione del file
		 * @return File rimosso
		 */
		public File removeFile(int index)
		{
			File file = files.remove(index);
			this.fireIntervalRemoved(this, index, index);

			return file;
		}

		/**
		 * @see javax.swing.ListModel#getElementAt(int)
		 */
		public File getFileAt(int index)
		{
			return files.elementAt(index);
		}

		/**
		 * Restituisce un array dei file della lista.
		 */
		public File[] getFiles()
		{
			return files.toArray(new File[files.size()]);
		}

		public int indexOf(File file)
		{
			return files.indexOf(file);
		}

		/**
		 * Rimuove tutti gli elementi dalla lista.
		 */
		public void clear()
		{
			// The size is captured before clearing so the event can cover 0..size-1. An empty list
			// fires no event.
			int size = files.size();
			files.clear();
			if (size > 0)
				this.fireIntervalRemoved(this, 0, size - 1);
		}

		// --------------------------------------------------

		/**
		 * @see javax.swing.ListModel#getElementAt(int)
		 */
		public Object getElementAt(int index)
		{
			return this.getFileAt(index);
		}

		/**
		 * @see javax.swing.ListModel#getSize()
		 */
		public int getSize()
		{
			return files.size();
		}

		// --------------------------------------------------

		public void setFileFilter(FileFilter filter)
		{
			this.filter = filter;
		}

		public FileFilter getFileFilter()
		{
			return this.filter;
		}
	}

	// ---------------------------------------------------------------------------------------------------------------------------

	protected static class FileListCellRenderer extends DefaultListCellRenderer
	{
		// Constants
		private static final long serialVersionUID = 3401148817447139062L;

		private boolean fullPathDisplay;

		public FileListCellRenderer()
		{
			this(false);
		}

		public FileListCellRenderer(boolean fullPathDisplay)
		{
			this.setFullPathDisplayed(fullPathDisplay);
		}

		public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus)
		{
			// Casts value to File, relying on the model holding only Files.
			JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

			// Recupera l'icona del File
			Icon icon = FileUtilities.getFileIcon((File) value);

			// Setta l'icona prima della stringa
			label.setIcon(icon);

			// Shows the whole path, or only the last name element; for example, /tmp/a.txt becomes
			// "a.txt".
			if (fullPathDisplay)
				label.setText(((File) value).getPath());
			else
				label.setText(((File) value).getName());

			return label;
		}

		// --------------------------------------------------

		public void setFullPathDisplayed(boolean d)
		{
			this.fullPathDisplay = d;
		}

		public boolean isFullPathDisplayed()
		{
			return this.fullPathDisplay;
		}
	}

	// ---------------------------------------------------------------------------------------------------------------------------

	public class FileTransferHandler extends PatchedTransferHandler
	{
		private static final long serialVersionUID = -3925826435816046880L;

		@Override
		protected Transferable createTransferable(JComponent comp)
		{
			// Any component that is not a JFileList offers nothing to transfer.
			if (comp instanceof JFileList)
				return new FileTransferable(((JFileList) comp).getSelectedFiles());

			return null;
		}

		@Override
		public boolean canImport(JComponent comp, DataFlavor[] transferFlavors)
		{
			for (DataFlavor flavor : transferFlavors)
				if (flavor.equals(DataFlavor.javaFileListFlavor))
					return true;
			return false;
		}

		@Override
		public boolean importData(JComponent comp, Transferable t)
		{
			for (DataFlavor flavor : t.getTransferDataFlavors())
			{
				if (flavor.equals(DataFlavor.javaFileListFlavor))
				{
					try
					{
						// Each file goes through addFile, so files the filter rejects are dropped
						// silently and the import still returns true.
						List<File> files = (List<File>) t.getTransferData(flavor);

						for (File f : files)
							getModel().addFile(f);

						return true;
					}
					catch (Exception ex)
					{
						// A failure while reading the data is printed, and the method ends up
						// returning false.
						PrintError.print(ex, false);
					}
				}
			}
			return false;
		}

		@Override
		public int getSourceActions(JComponent c)
		{
			// Only copying is offered; files are never removed from this list by a drag.
			return TransferHandler.COPY;
		}
	}
}
