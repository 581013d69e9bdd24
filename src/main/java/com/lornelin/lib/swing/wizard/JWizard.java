/*
 * Presents a WizardMap as a Swing panel with three parts: a left-hand list of the map's visible
 * trail pages, a bordered content area showing the current page's view, and Cancel, Previous and
 * Next/Finish buttons. The buttons only ask the map to move, finish or cancel. The map answers
 * through WizardMapAdapter, which swaps the current page or records the final State, so the panel
 * follows the map rather than driving it. WizardPageAdapter repaints list cells or the buttons
 * when a page reports a change. runWizard wraps a new panel in a modal dialog that closes once the
 * map finishes or cancels.
 */
package com.lornelin.lib.swing.wizard;

import com.lornelin.lib.images.ImageUtilities;
import com.lornelin.lib.swing.ComponentUtilities;
import com.lornelin.lib.swing.renderers.AbstractRenderer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

public class JWizard extends JPanel {

	private static final long serialVersionUID = -8957589039423669532L;
	/**
	 * Starts as IN_PROGRESS and changes only when the map reports a finish or cancel that is not
	 * marked canceled.
	 */
	public enum State { IN_PROGRESS, FINISHED, CANCELLED }

	/**
	 * Builds the panel and shows it in a modal dialog owned by the parent's window, or by no
	 * window when parent is null. setVisible(true) blocks until the dialog is disposed, so the
	 * returned state reflects how the map ended.
	 */
	public static State runWizard(Component parent, WizardMap map, String title) {
		JDialog dialog;
		JWizard content = new JWizard(map);
		if (parent != null) {
			Window window = ComponentUtilities.getWindowForComponent(parent);
			// A Frame owner uses the Frame constructor; any other window is cast to Dialog.
			if (window instanceof Frame) {
				dialog = new JDialog((Frame)window, title, true);
			}
			else {
				dialog = new JDialog((Dialog)window, title, true);
			}
		}
		else {
			dialog = new JDialog((Frame)null, title, true);
		}
		// Disposes the dialog on a finish or cancel that is not marked canceled, which ends the
		// blocking setVisible call below.
		map.addWizardMapListener(new StaticDialogWizardMapAdapter(dialog));
		dialog.getContentPane().setLayout(new BorderLayout());
		dialog.getContentPane().add(content, BorderLayout.CENTER);
		// The window's close button does nothing, so the dialog closes only through the map's
		// finish or cancel.
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		// The content pane is fixed at 600 by 400 and the dialog is packed around it, so the
		// dialog's size is that plus its decorations.
		dialog.getContentPane().setPreferredSize(new Dimension(600, 400));
		dialog.setResizable(false);
		dialog.pack();
		// Centres the dialog on the screen; for a 1920 by 1080 screen and a 616 by 440 dialog the
		// location is (652, 320).
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		dialog.setLocation(
				(screenSize.width - dialog.getSize().width) / 2,
				(screenSize.height - dialog.getSize().height) / 2);
		dialog.setVisible(true);
		return content.getState();
	}

	private JPanel contentPane;
	private JPanel mapPane;
	private JButton cancelButton, previousButton, nextButton;
	private JList mapList;

	private WizardMap map;
	private WizardPage currentPage;
	/**
	 * A single instance of each listener is kept, so exactly the object that was added to the old
	 * page or map can be removed from it.
	 */
	private WizardPageAdapter pageAdapter = new WizardPageAdapter();
	private WizardMapAdapter mapAdapter = new WizardMapAdapter();
	private State state = State.IN_PROGRESS;

	public JWizard(WizardMap map) {
		super(new BorderLayout(5, 5));
		// The components must exist before setMap, which fills mapList and puts the first page's
		// view into contentPane.
		swingInit();
		setMap(map);
		refresh();
	}

	private void swingInit() {
		contentPane = new JPanel(new BorderLayout());
		contentPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		ComponentUtilities.setBackgroundTransparent(contentPane);
		JPanel upperContentPane = new JPanel(new BorderLayout());
		ComponentUtilities.setBackgroundTransparent(upperContentPane);
		upperContentPane.setBorder(BorderFactory.createLoweredBevelBorder());
		upperContentPane.add(contentPane, BorderLayout.CENTER);
		add(upperContentPane, BorderLayout.CENTER);
		mapPane = new JPanel(new BorderLayout());
		ComponentUtilities.setBackgroundTransparent(mapPane);
		mapList = new JList();
		ComponentUtilities.setBackgroundTransparent(mapList);
		mapList.setCellRenderer(new PageRenderer());
		// The list only displays the trail; moving between pages happens through the buttons.
		mapList.setEnabled(false);
		ComponentUtilities.setBackgroundTransparent(mapList);
		mapPane.add(mapList, BorderLayout.CENTER);
		add(mapPane, BorderLayout.LINE_START);
		cancelButton = new JButton();
		cancelButton.addActionListener(new CancelActionAdapter());
		nextButton = new JButton();
		nextButton.addActionListener(new NavigateNextActionAdapter());
		previousButton = new JButton();
		previousButton.addActionListener(new NavigatePreviousActionAdapter());
		JPanel navigationPane = new JPanel(new FlowLayout(FlowLayout.TRAILING, 5, 5));
		ComponentUtilities.setBackgroundTransparent(navigationPane);
		navigationPane.add(cancelButton);
		// A 40-pixel gap separates Cancel from Previous and Next.
		navigationPane.add(Box.createRigidArea(new Dimension(40, 0)));
		navigationPane.add(previousButton);
		navigationPane.add(nextButton);
		add(navigationPane, BorderLayout.PAGE_END);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
	}

	/**
	 * Updates the buttons, redraws the current page's list cell and takes the current page's
	 * background colour; each step reads getCurrentPage, so a page must already be set.
	 */
	public void refresh() {
		refreshNavigation();
		refreshList();
		refreshBackground();
	}

	private void refreshNavigation() {
		cancelButton.setText(getCurrentPage().getNavigationText(WizardPage.Navigation.CANCEL));
		cancelButton.setEnabled(getCurrentPage().getNavigationAllowed(WizardPage.Navigation.CANCEL));
		previousButton.setText(getCurrentPage().getNavigationText(WizardPage.Navigation.PREVIOUS));
		// Previous is enabled only when the map has a page before this one and the page allows
		// going back; on the first page it stays disabled whatever the page says.
		if (getMap().getPrecedingPage(getCurrentPage()) != null) {
			previousButton.setEnabled(getCurrentPage().getNavigationAllowed(WizardPage.Navigation.PREVIOUS));
		}
		else {
			previousButton.setEnabled(false);
		}
		// With no following page, the Next button shows the page's FINISH text and permission; its
		// click handler then finishes the wizard because getNextPage returns null.
		if (getMap().getFollowingPage(getCurrentPage()) == null) {
			nextButton.setText(getCurrentPage().getNavigationText(WizardPage.Navigation.FINISH));
			nextButton.setEnabled(getCurrentPage().getNavigationAllowed(WizardPage.Navigation.FINISH));
		}
		else { 
			nextButton.setText(getCurrentPage().getNavigationText(WizardPage.Navigation.NEXT));
			nextButton.setEnabled(getCurrentPage().getNavigationAllowed(WizardPage.Navigation.NEXT));
		}
	}

	private void refreshList() {
		MapListModel model = (MapListModel)mapList.getModel();
		// Tells the list that the current page's cell changed, so it is redrawn with the bold
		// title and selected icon.
		model.fireContentChanged(getCurrentPage());
	}

	private void refreshBackground() {
		setBackground(getCurrentPage().getBackground());
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (getCurrentPage() != null) {
			Icon icon = getCurrentPage().getBackgroundIcon();
			if (icon != null) {
				g.drawImage(ImageUtilities.toImage(icon), 
						0, getHeight() - icon.getIconHeight(),
						icon.getIconWidth(), icon.getIconHeight(), 
						this);
			}
		}
	}

	public WizardMap getMap() {
		return map;
	}

	/**
	 * Moves mapAdapter from the old map to the new one, rebuilds the list from the new map's trail
	 * and opens its first page; map must not be null.
	 */
	public void setMap(WizardMap map) {
		if (this.map != null) {
			this.map.removeWizardMapListener(mapAdapter);
		}
		this.map = map;
		mapList.setModel(new MapListModel(map));
		map.addWizardMapListener(mapAdapter);
		setCurrentPage(map.getFirstPage());
	}

	public WizardPage getCurrentPage() {
		return currentPage;
	}

	/**
	 * Moves pageAdapter to the new page, puts the page's view in the content area and refreshes
	 * the buttons, list and background; currentPage must not be null.
	 */
	public void setCurrentPage(WizardPage currentPage) {
		if (this.currentPage != null) {
			this.currentPage.removeWizardPageListener(pageAdapter);
		}
		this.currentPage = currentPage;
		currentPage.addWizardPageListener(pageAdapter);
		contentPane.removeAll();
		contentPane.add(currentPage.getView(), BorderLayout.CENTER);
		// Lays out the newly added view so it is sized right after removeAll and add.
		contentPane.validate();
		refreshNavigation();
		refresh();
	}

	public void setState(State state) {
		this.state = state;
	}

	public State getState() {
		return state;
	}

	/**
	 * Reads the map's selected page rather than currentPage; the two match after each
	 * selectionChanged event that is not marked canceled.
	 */
	public WizardPage getNextPage() {
		return map.getFollowingPage(map.getSelectedPage());
	}

	public WizardPage getPreviousPage() {
		return map.getPrecedingPage(map.getSelectedPage());
	}

	/**
	 * Only asks the map. The panel changes page when the map fires selectionChanged back to
	 * mapAdapter, so without that event the current page stays.
	 */
	public void goToPage(WizardPage page) {
		map.setSelectedPage(page);
	}

	/**
	 * As with goToPage, State changes only when the map fires finished or canceled back to
	 * mapAdapter.
	 */
	public void finish() {
		map.finish();
	}

	public void cancel() {
		map.cancel();
	}

	/**
	 * Moves to the following page, or finishes the wizard when the map has no page after the
	 * selected one.
	 */
	private class NavigateNextActionAdapter implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getID() == ActionEvent.ACTION_PERFORMED) {
				WizardPage nextPage = JWizard.this.getNextPage();
				if (nextPage != null) {
					JWizard.this.goToPage(nextPage);
				}
				else {
					JWizard.this.finish();
				}
			}
		}
	}

	private class NavigatePreviousActionAdapter implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getID() == ActionEvent.ACTION_PERFORMED) {
				WizardPage previousPage = JWizard.this.getPreviousPage();
				if (previousPage != null) {
					JWizard.this.goToPage(previousPage);
				}
			}
		}
	}

	private class CancelActionAdapter implements ActionListener {
		public void actionPerformed(ActionEvent e) {
			if (e.getID() == ActionEvent.ACTION_PERFORMED) {
				JWizard.this.cancel();
			}
		}
	}

	private class WizardMapAdapter implements WizardMapListener {
		/**
		 * Page events for pages that are added also reach this wizard, so changes to their titles
		 * and icons redraw the list. The list is rebuilt and the navigation refreshed, since the
		 * trail has changed.
		 */
		public void pageAdded(WizardMapEvent event) {
			event.getPage().addWizardPageListener(pageAdapter);
			mapList.setModel(new MapListModel(JWizard.this.getMap()));
			JWizard.this.refreshNavigation();
		}
		public void pageRemoved(WizardMapEvent event) {
			event.getOldPage().removeWizardPageListener(pageAdapter);
			mapList.setModel(new MapListModel(JWizard.this.getMap()));
			JWizard.this.refreshNavigation();
		}
		/**
		 * A selection marked canceled is ignored, so the panel keeps showing the old page.
		 */
		public void selectionChanged(WizardMapEvent event) {
			if (!event.isActionCanceled()) {
				setCurrentPage(event.getPage());
			}
		}
		public void finished(WizardMapEvent event) {
			if (!event.isActionCanceled()) {
				setState(State.FINISHED);
			}
		}
		public void canceled(WizardMapEvent event) {
			if (!event.isActionCanceled()) {
				setState(State.CANCELLED);
			}
		}
	}

	/**
	 * Attached to the current page and to each page added through the map. List-cell updates can
	 * therefore come from any of these pages, while navigation updates are filtered to the current
	 * page.
	 */
	private class WizardPageAdapter implements WizardPageListener {
		public void titleChanged(WizardPageEvent event) {
			MapListModel model = (MapListModel)mapList.getModel();
			model.fireContentChanged(event.getPage());
		}
		public void iconChanged(WizardPageEvent event) {
			MapListModel model = (MapListModel)mapList.getModel();
			model.fireContentChanged(event.getPage());
		}
		public void iconSelectedChanged(WizardPageEvent event) {
			MapListModel model = (MapListModel)mapList.getModel();
			model.fireContentChanged(event.getPage());
		}
		public void iconDoneChanged(WizardPageEvent event) {
			MapListModel model = (MapListModel)mapList.getModel();
			model.fireContentChanged(event.getPage());
		}
		/**
		 * Re-installs currentPage's view, whichever page sent the event.
		 */
		public void viewChanged(WizardPageEvent event) {
			contentPane.removeAll();
			contentPane.add(currentPage.getView(), BorderLayout.CENTER);
			contentPane.validate();
		}
		public void visibleInPageListChanged(WizardPageEvent event) {
			// A visibility change alters which pages the list holds, so the model is rebuilt from
			// the trail.
			mapList.setModel(new MapListModel(JWizard.this.getMap()));
		}
		public void navigationTextChanged(WizardPageNavigationEvent event) {
			// Pages other than the current one are ignored, since the buttons show only the
			// current page's text and permissions.
			if (event.getPage().equals(JWizard.this.getCurrentPage())) {
				JWizard.this.refreshNavigation();
			}
		}
		public void navigationAllowedChanged(WizardPageNavigationEvent event) {
			if (event.getPage().equals(JWizard.this.getCurrentPage())) {
				JWizard.this.refreshNavigation();
			}
		}
	}

	/**
	 * Holds the map's trail in order, skipping pages hidden from the page list. It is filled once
	 * in the constructor, so trail or visibility changes need a new model.
	 */
	private class MapListModel extends DefaultListModel {

		private static final long serialVersionUID = 5619603607076572026L;

		public MapListModel(WizardMap map) {
			for (WizardPage page : map.getTrail()) {
				if (page.isVisibleInPageList()) {
					addElement(page);
				}
			}
		}
		public void fireContentChanged(WizardPage page) {
			// indexOf finds the page by equals; both ends of the range are that index, so exactly
			// one cell is redrawn.
			fireContentsChanged(this, indexOf(page), indexOf(page));
		}
	}

	/**
	 * The current page gets a bold title and its selected icon, pages before it in the list get
	 * their done icon, and later pages are grey with their normal icon. If the current page is
	 * hidden from the list, indexOf gives -1, no page counts as earlier, and every other page is
	 * grey. Values that are not pages are shown by toString.
	 */
	private class PageRenderer extends AbstractRenderer<WizardPage> {
		public Component getRendererComponent(Object value, boolean isSelected, boolean hasFocus) {
			if (value instanceof WizardPage) {
				WizardPage page = (WizardPage)value;
				MapListModel model = (MapListModel)mapList.getModel();
				JLabel renderer = getLabelRenderer(page.getTitle(), page.getIcon(), false, false);
				if (getCurrentPage().equals(page)) {
					renderer.setIcon(page.getIconSelected());
					renderer.setFont(new Font(
							renderer.getFont().getFontName(), 
							Font.BOLD, 
							renderer.getFont().getSize()));
				}
				else {
					if (model.indexOf(page) < model.indexOf(getCurrentPage())) {
						renderer.setIcon(page.getIconDone());
					}
					else {
						renderer.setForeground(Color.GRAY);
					}
				}
				return renderer;
			}
			else {
				return getLabelRenderer(value.toString(), false, false);
			}
		}
	}

	/**
	 * Closes the runWizard dialog on an unvetoed finish or cancel; page and selection events are
	 * ignored.
	 */
	private static class StaticDialogWizardMapAdapter implements WizardMapListener {
		private JDialog adaptee;
		public StaticDialogWizardMapAdapter(JDialog adaptee) {
			this.adaptee = adaptee;
		}
		public void pageAdded(WizardMapEvent event) {
		}
		public void pageRemoved(WizardMapEvent event) {
		}
		public void selectionChanged(WizardMapEvent event) {
		}
		public void finished(WizardMapEvent event) {
			if (!event.isActionCanceled()) {
				adaptee.dispose();
			}
		}
		public void canceled(WizardMapEvent event) {
			if (!event.isActionCanceled()) {
				adaptee.dispose();
			}
		}
	}
}
