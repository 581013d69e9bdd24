package com.lornelin.lib.swing;

import java.awt.Component;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * The standard <code>JMenu</code> class does not allow placing dynamically contents ensuring their
 * position doing operations like <code>menu.add()</code>.<br>
 * The standard Java platform allows the possibility by means of <code>getPopupMenu()</code>, which is
 * strange because placing the beginning contents can be done modifying the code and using <code>add(Item, 0)</code>.
 * Ending items cannot be put there because their number could change along the execution.<br><br>
 * This class allows items to be put at the beginning and end of the menu, using the methods
 * <code>addAtBeginning()</code> and <code>addAtEnd()</code>, respectively.
 * The default <code>add()</code> method will add the item just before the ending ones, so items
 * are placed between the two sets of menu items.<br><br> 
 */

public class JXMenu extends JMenu {

    /********************/
    /*		Fields 		*/
    /********************/
    
	private static final long serialVersionUID = 2489981160717657117L;

	/**
	 * Keeps track of the starting components.
	 */
	private Vector<Component> starting;
	
	/**
	 * Keeps track of the ending components.
	 */
	private Vector<Component> ending;

	/********************/
	/*   Constructors 	*/
	/********************/
	
	/**
	 * Same as the superclass one plus initialization of data fields.
	 */
	public JXMenu() {
		super();
		
		starting = new Vector<Component>();
		ending = new Vector<Component>();
	}

	/**
	 * Same as the superclass one plus initialization of data fields.
	 * @see JMenu#JMenu(Action)
	 */
	public JXMenu(Action a) {
		super(a);
		
		starting = new Vector<Component>();
		ending = new Vector<Component>();
	}

	/**
	 * Same as the superclass one plus initialization of data fields.
	 * @see JMenu#JMenu(String)
	 */
	public JXMenu(String s) {
		super(s);
		
		starting = new Vector<Component>();
		ending = new Vector<Component>();
	}

	/**
	 * Same as the superclass one plus initialization of data fields.
	 * @see JMenu#JMenu(String, boolean)
	 */
	public JXMenu(String s, boolean b) {
		super(s, b);
		
		starting = new Vector<Component>();
		ending = new Vector<Component>();
	}
	
	/**
	 * A new component is appended after the current beginning ones of the menu.
	 * @param c the component to insert
	 */
	public Component addAtBeginning(Component c) {
		// Inserts after the existing starting components, so beginning items keep the order they
		// were added in.
		Component r = super.add(c, starting.size());
		starting.add(c);
		return r;
	}
	
	/**
	 * Removes a component from the set of beginning ones.
	 * @param c the component to remove
	 */
	public void removeFromBegin(Component c) {
		// The component is removed from the menu only if it was tracked as a starting one.
		if (starting.remove(c))
			remove(c);
	}
	
	/**
	 * A new component is appended at the end of the menu.<br>
	 * The <code>add()</code> command will place entries before the ending ones.
	 * @param c the component to insert
	 */
	public Component addAtEnd(Component c) {
		// Calls super.add, because the overridden add would place the component before the ending
		// ones.
		Component r = super.add(c);
		ending.add(c);
		return r;
	}

	/**
	 * Removes a component from the set of ending ones.
	 * @param c the component to remove
	 */
	public void removeFromEnd(Component c) {
		// The component is removed from the menu only if it was tracked as an ending one.
		if (ending.remove(c))
			remove(c);
	}

	/**
	 * A new <code>JMenuItem</code> is appended to the menu and returned.<br>
	 * The <code>JMenuItem</code> is placed before the ending items.
	 * @param menuItem a <code>JMenuItem</code> object to insert
	 */
    @Override
	public JMenuItem add(JMenuItem menuItem) {
		return (JMenuItem)addItem(menuItem);
	}

	/**
	 * The component is placed before the ending items.
	 */
    @Override
	public Component add(Component item) {
		return addItem(item);
	}

	/**
	 * Appends a new <code>JMenuItem</code> with the specified <code>Action</code>
	 * before the ending items.
	 * @param a the <code>Action</code> for the menu item to be added
	 * @see Action
	 */
    @Override
	public JMenuItem add(Action a) {
	    return add(new JMenuItem(a));
	}
	  
	/**
	 * Appends a new menu item with the specified text.<br>
	 * The new <code>JMenuItem</code> is placed before the ending items.
	 * @param s the string for the menu item to be added
	 */
    @Override
	public JMenuItem add(final String s) {
	  return add(new JMenuItem(s));
	}
	
	/**
     * Appends a new separator.<br>
     * The separator is placed before the ending items.
     */
    @Override
	public void addSeparator(){
    	// Goes through the overridden add, so the separator lands before the ending items.
    	add(new JSeparator());
    }

	/**
	 * Inserts the given component right before the ending components.
	 * @param item the component to be added
	 * @return the component <code>item</code>
	 */
	private Component addItem(final Component item){
		// The insert index is the item count minus the number of ending components. This assumes
		// ending components are never removed through plain remove(); removing one that way shifts
		// this index.
		return super.add(item, getItemCount() - ending.size());
	}

}
