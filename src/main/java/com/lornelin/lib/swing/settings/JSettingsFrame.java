/*
 * Modal dialog that shows settings pages as a single row of icon entries above a CardLayout work
 * area, and switching entries in the list brings the matching page to the front. SettingListModel
 * holds the pages in list order and gives each one a unique id, which also serves as its card
 * name. Adding a page registers it in the model first and then in the card area, and the first
 * page added is selected at once. Closing the window with its close control calls save on every
 * page in list order.
 */
package com.lornelin.lib.swing.settings;

import com.lornelin.lib.images.ImageUtilities;
import com.lornelin.lib.swing.renderers.AbstractRenderer;
import com.lornelin.resources.ApplicationColor;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Simple option frame.
 * 
 * Provide option access by using a simple JList and a CardLayout.
 * 
 */
public class JSettingsFrame extends JDialog {

	private static final long serialVersionUID = -2100692833711263723L;

	/**
	 * List model backing the entry strip. The Vector order is the order shown in the list and the
	 * order used by the index-based methods of the frame.
	 */
	private class SettingListModel extends AbstractListModel {

		private static final long serialVersionUID = 3952611809228187273L;

		private final Vector<JSettingsPanel> settingPanels;

		public SettingListModel() {
			settingPanels = new Vector<JSettingsPanel>();
		}

		/**
		 * 
		 * @param panel Element to add
		 * 
		 * @return TRUE if the element has been added successfully, FALSE otherwise.
		 */
		public boolean addElement(JSettingsPanel panel) {
			// The id is generated before the panel joins the Vector, so it is checked only against
			// the pages already present.
			String id = generateID(panel.getClass().getName());
			if (settingPanels.add(panel)) {
				panel.setId(id);
				// The new panel is always the last element, so the event covers a single index,
				// e.g. size 3 gives the interval 2..2.
				fireIntervalAdded(this, settingPanels.size() - 1, settingPanels.size() - 1);
				return true;
			}
			return false;
		}

		/**
		 * 
		 * @param panel Element to remove
		 * 
		 * @return TRUE if the specified panel has been removed, FALSE otherwise.
		 */
		public boolean removeElement(JSettingsPanel panel) {
			// The position is read before removal because the removal event must name the index
			// the panel had.
			int pos = settingPanels.indexOf(panel);
			if (pos >= 0 && settingPanels.remove(panel)) {
				fireIntervalRemoved(this, pos, pos);
				return true;
			}
			return false;
		}

		public boolean containsElement(JSettingsPanel panel) {
			return settingPanels.contains(panel);
		}

		/**
		 * Tries className.0, className.1 and so on until no existing page has that id. For
		 * example, with "a.P.0" taken and "a.P.1" free, the loop runs twice and returns "a.P.1".
		 * An id freed by a removal can be handed out again.
		 */
		private String generateID(String className) {
			int c = 0;
			String id = null;
			boolean searchFlag = true;
			while (searchFlag) {
				searchFlag = false;
				id = new StringBuilder(className).append(".").append(c++).toString();
				for (JSettingsPanel panel : settingPanels) {
					if (panel.getId().equals(id)) {
						searchFlag = true;
						break;
					}
				}
			}
			return id;
		}

		@Override
		public JSettingsPanel getElementAt(int index) {
			return settingPanels.get(index);
		}

		@Override
		public int getSize() {
			return settingPanels.size();
		}
	}

	/**
	 * Resolved once when the class loads. A missing key shows as the key wrapped in exclamation
	 * marks.
	 */
	private static final String txtTitle = Messages.getString("JSettingsFrame.title");

	private static final String txtTitleMessage = Messages.getString("JSettingsFrame.restart.title");
	private static final String txtMessage = Messages.getString("JSettingsFrame.restart.message");

	private JPanel workAreaPanel;
	private CardLayout workAreaLayout;
	private JList settingList;
	private SettingListModel model;

	public JSettingsFrame() {
		this((Frame) null);
	}

	public JSettingsFrame(Frame parent) {
		// The third argument makes the dialog modal.
		super(parent, txtTitle, true);
		init();
	}

	public JSettingsFrame(Dialog parent) {
		super(parent, txtTitle, true);
		init();
	}

	protected void init() {
		addWindowListener(new WindowAdapter());

		model = new SettingListModel();
		settingList = new JList(model);
		settingList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		settingList.setCellRenderer(new SettingListCellRenderer());
		// HORIZONTAL_WRAP with one visible row lays the entries out side by side, so the scroll
		// pane only ever needs a horizontal bar.
		settingList.setLayoutOrientation(JList.HORIZONTAL_WRAP);
		settingList.setVisibleRowCount(1);
		settingList.addListSelectionListener(new SettingListSelectionAdapter());

		settingList.setBackground(ApplicationColor.library);
		JScrollPane listScrollPane = new JScrollPane(settingList);
		listScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		listScrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		workAreaLayout = new CardLayout();
		workAreaPanel = new JPanel(workAreaLayout);
		workAreaPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		getContentPane().setLayout(new BorderLayout());
		// This preferred size is what pack uses. The list takes the top edge and the cards fill
		// the rest.
		getContentPane().setPreferredSize(new Dimension(700, 500));
		getContentPane().add(listScrollPane, BorderLayout.PAGE_START);
		getContentPane().add(workAreaPanel, BorderLayout.CENTER);

		// Calls the overridden pack, so the dialog is also centred on the screen.
		pack();
	}

	public void addSettingsPanel(JSettingsPanel settingPanel) {
		if (model.addElement(settingPanel)) {
			// The card is named by the id just set in addElement, which is the name setSelected
			// later passes to show.
			workAreaPanel.add(settingPanel, settingPanel.getId());
			workAreaPanel.validate();
			// Selecting the first page fires the selection listener, which routes to setSelected
			// and shows its card. Without this the work area would start with no chosen entry.
			if (model.getSize() == 1) {
				settingList.setSelectedValue(model.getElementAt(0), true);
			}
		}
	}

	public void removeSettingsPanel(JSettingsPanel settingsPanel) {
		if (model.removeElement(settingsPanel)) {
			workAreaPanel.remove(settingsPanel);
			workAreaPanel.validate();
		}
	}

	public int countSettingsPanel() {
		return model.getSize();
	}

	public boolean containsSettingsPanel(JSettingsPanel optionPanel) {
		return model.containsElement(optionPanel);
	}

	/**
	 * Indexes follow list order. An index outside 0..size-1 makes Vector.get throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public JSettingsPanel getSettingsPanel(int i) {
		return model.getElementAt(i);
	}

	/**
	 * Shows the given panel, adding it first if it is not yet part of the frame.
	 * 
	 * @param panel
	 */
	public void setSelected(JSettingsPanel panel) {
		// Entry point for both callers and the list listener. A page not yet known is added first,
		// so it gets an id before show is called.
		if (!containsSettingsPanel(panel)) {
			addSettingsPanel(panel);
		}
		// Setting the list selection fires valueChanged, which calls this method again. On that
		// inner call the panel already equals the selection, so the branch is skipped and the
		// recursion stops after one level.
		if (!panel.equals(settingList.getSelectedValue())) {
			settingList.setSelectedValue(panel, true);
		}
		workAreaLayout.show(workAreaPanel, panel.getId());
	}

	@Override
	public void pack() {
		super.pack();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres using the packed size. For example, a 720x540 dialog on a 1920x1080 screen is
		// placed at (600, 270).
		setLocation((int) (screenSize.getWidth() - getSize().getWidth()) / 2, (int) (screenSize.getHeight() - getSize().getHeight()) / 2);
	}

	/**
	 * Draws each page as its title under its icon. Any icon taller or wider than 32 pixels goes
	 * through ImageUtilities.resize with 32, and smaller icons are left as they are. Selection
	 * colours are applied here rather than by getLabelRenderer, which receives false for the
	 * selected flag. Values that are not pages yield null.
	 */
	private class SettingListCellRenderer extends AbstractRenderer<JSettingsPanel> {

		@Override
		public Component getRendererComponent(Object value, boolean isSelected, boolean hasFocus) {
			if (value instanceof JSettingsPanel) {
				String title = ((JSettingsPanel) value).getTitle();
				Icon icon = ((JSettingsPanel) value).getIcon();
				if (icon != null && (icon.getIconHeight() > 32 || icon.getIconWidth() > 32)) {
					icon = ImageUtilities.resize(icon, 32);
				}
				JLabel label = getLabelRenderer(title, icon, false, hasFocus);
				label.setHorizontalAlignment(SwingConstants.CENTER);
				label.setVerticalAlignment(SwingConstants.CENTER);
				label.setHorizontalTextPosition(SwingConstants.CENTER);
				label.setVerticalTextPosition(SwingConstants.BOTTOM);
				label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
				label.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
				label.setOpaque(true);
				if (isSelected) {
					label.setBackground(ApplicationColor.librarySelection);
					label.setForeground(ApplicationColor.librarySelectionText);
				} else {
					label.setBackground(ApplicationColor.library);
					label.setForeground(ApplicationColor.libraryText);
				}
				return label;
			}
			return null;
		}
	}

	private class SettingListSelectionAdapter implements ListSelectionListener {

		@Override
		public void valueChanged(ListSelectionEvent event) {
			// Events fired while nothing is selected are ignored, so setSelected never receives
			// null.
			if (settingList.getSelectedValue() != null) {
				JSettingsPanel selectedPanel = (JSettingsPanel) settingList.getSelectedValue();
				setSelected(selectedPanel);
			}
		}

	}

	/**
	 * Of all the window events, only the close request is acted on. A dispose call does not
	 * produce windowClosing, so pages are saved by this path only when the user closes the window.
	 */
	private class WindowAdapter implements WindowListener {

		@Override
		public void windowActivated(WindowEvent event) {
		}

		@Override
		public void windowClosed(WindowEvent event) {
		}

		@Override
		public void windowClosing(WindowEvent event) {
			for (int i = 0; i < countSettingsPanel(); i++) {
				getSettingsPanel(i).save();
			}
		}

		@Override
		public void windowDeactivated(WindowEvent event) {
		}

		@Override
		public void windowDeiconified(WindowEvent event) {
		}

		@Override
		public void windowIconified(WindowEvent event) {
		}

		@Override
		public void windowOpened(WindowEvent event) {
		}

	}

	@Deprecated
	protected void jbInit() {
		init();
	}

	@Deprecated
	public void setSelectedSettingsPanel(JSettingsPanel optionPanel) {
		setSelected(optionPanel);
	}

	/**
	 * Marked deprecated. Asks every page to reset in list order.
	 */
	@Deprecated
	protected void reset() {
		for (int i = 0; i < countSettingsPanel(); i++) {
			getSettingsPanel(i).reset();
		}
	}

	@Deprecated
	protected void cancel() {
		// Closes without saving any page.
		dispose();
	}

	@Deprecated
	protected void save() {
		// Saves every page, then shows the restart notice and closes the dialog. The notice is
		// modal, so dispose runs only after it is dismissed.
		for (int i = 0; i < countSettingsPanel(); i++) {
			getSettingsPanel(i).save();
		}
		// Show restart message
		JOptionPane.showMessageDialog(this, txtMessage, txtTitleMessage, JOptionPane.INFORMATION_MESSAGE);
		// Close the frame
		dispose();
	}

	/**
	 * Marked deprecated. Each adapter forwards a button action to reset, cancel or save on the
	 * frame it was given.
	 */
	@Deprecated
	class BnpOptionsWindow_jButtonReset_actionAdapter implements ActionListener {

		JSettingsFrame adaptee;

		BnpOptionsWindow_jButtonReset_actionAdapter(JSettingsFrame adaptee) {
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			adaptee.reset();
		}

	}

	@Deprecated
	class BnpOptionsWindow_jButtonCancel_actionAdapter implements ActionListener {

		JSettingsFrame adaptee;

		BnpOptionsWindow_jButtonCancel_actionAdapter(JSettingsFrame adaptee) {
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			adaptee.cancel();
		}

	}

	@Deprecated
	class BnpOptionsWindow_jButtonOK_actionAdapter implements ActionListener {

		JSettingsFrame adaptee;

		BnpOptionsWindow_jButtonOK_actionAdapter(JSettingsFrame adaptee) {
			this.adaptee = adaptee;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			adaptee.save();
		}
	}
}
