/*
 * Builds a menu bar that always keeps its File menu first and its Option and Help menus last, with
 * any other menus in between. The constructor creates the three fixed menus from the application
 * and adds each one through the overridden add. Each call to add clears the bar and lays it out
 * again from the three fields and the jMenus list. Those fields and that list are the shared state
 * that add, remove and removeAll must keep in step.
 */
package com.lornelin.lib.swing.app;

import com.lornelin.lib.app.Application;
import com.lornelin.lib.swing.app.menus.JFileMenu;
import com.lornelin.lib.swing.app.menus.JHelpMenu;
import com.lornelin.lib.swing.app.menus.JOptionMenu;

import java.util.Vector;

import javax.swing.JMenu;

public class JMenuBar extends javax.swing.JMenuBar {
	private static final long serialVersionUID = -6001745608059036661L;
	private JMenu jFileMenu;
	private JMenu jOptionMenu;
	private JMenu jHelpMenu;
	
	/**
	 * Menus added through add other than the three fixed ones, kept in the order they were added.
	 */
	private final Vector<JMenu> jMenus = new Vector<JMenu>();
	
	/**
	 * Each field is set before its add call, so add sees the menu as fixed and does not put it in
	 * jMenus. When the File menu is added, the Option and Help fields are still null, so the bar
	 * holds only that menu.
	 */
	public JMenuBar(final Application application) {
		super();
		
		jFileMenu = new JFileMenu(application);
		add(jFileMenu);
		jOptionMenu = new JOptionMenu(application);
		add(jOptionMenu);
		jHelpMenu = new JHelpMenu(application);
		add(jHelpMenu);
	}

	@Override
	public JMenu add(JMenu m) {
		// Rebuild the bar: file menu first, custom menus next, option and help menus last
		super.removeAll();

		final JMenu fileMenu = getFileMenu();
		final JMenu optionMenu = getOptionMenu();
		final JMenu helpMenu = getHelpMenu();

		// m must not be null, since equals is called on it. A fixed menu is never stored in the
		// list, so it appears only in its own slot.
		if (!(m.equals(fileMenu) || m.equals(optionMenu) || m.equals(helpMenu))) {
			jMenus.add(m);
		}
		
		if (fileMenu != null) super.add(fileMenu);

		for (JMenu menu: jMenus) super.add(menu);

		if (optionMenu != null) super.add(optionMenu);
		if (helpMenu != null) super.add(helpMenu);
		
		return m;
	}
	
	@Override
	public void removeAll() {
		jHelpMenu = null;
		jFileMenu = null;
		jOptionMenu = null;
		jMenus.clear();
		
		super.removeAll();
	}
	
	/**
	 * The three fixed menus keep their fields here, so if one is removed, the next add puts it
	 * back in its slot.
	 */
	public void remove(JMenu jMenu) {
		jMenus.remove(jMenu);
		
		super.remove(jMenu);
	}

	@Override
	public JMenu getHelpMenu() {
		return jHelpMenu;
	}

	public JMenu getFileMenu() {
		return jFileMenu;
	}

	public JMenu getOptionMenu() {
		return jOptionMenu;
	}
}
