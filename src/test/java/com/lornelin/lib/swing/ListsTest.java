/*
 * Tests list-like components against changes made to their models: the check-box selection list, a
 * combo box kept sorted, a combo box that runs actions placed among its items, and a lines editor
 * with Add and Remove buttons that persists through Properties. Most checks call the component
 * directly inside onEdt. The lines editor is instead driven by clicking its buttons and then
 * waiting for the line count to change.
 */
package com.lornelin.lib.swing;

import static com.lornelin.lib.swing.SwingTests.click;
import static com.lornelin.lib.swing.SwingTests.onEdt;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.event.ActionEvent;
import java.util.Properties;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import org.junit.jupiter.api.Test;

class ListsTest {

	@Test
	void selectionListKeepsTheChecksOfTheRowsLeft() throws Exception {
		DefaultListModel<String> model = new DefaultListModel<>();
		model.addElement("A");
		model.addElement("B");
		model.addElement("C");
		JSelectionList list = onEdt(() -> new JSelectionList(model));
		onEdt(() -> {
			// Traced: B at row 1 is checked; removing A moves B to row 0 and B stays checked;
			// removing row 1 (C) then leaves a single item.
			list.setSelected(1, true);
			assertArrayEquals(new Object[] { "B" }, list.getSelectedItems());
			model.remove(0);
			assertArrayEquals(new Object[] { "B" }, list.getSelectedItems());
			model.remove(1);
			assertEquals(1, list.getItemCount());
			list.setAllSelected(true);
			// D is added after everything was checked, so it arrives unchecked and only row 0
			// stays selected.
			model.addElement("D");
			assertArrayEquals(new int[] { 0 }, list.getSelectedIndex());

			// the data column's renderer leaves the checkbox column's alone
			TableCellRenderer checks = list.getCellRenderer(0, 0);
			DefaultTableCellRenderer data = new DefaultTableCellRenderer();
			list.setCellRenderer(data);
			assertSame(checks, list.getCellRenderer(0, 0));
			assertSame(data, list.getCellRenderer(0, 1));
			return null;
		});
	}

	@Test
	void sortedComboAndComboWithActions() throws Exception {
		JSortedComboBox sorted = onEdt(() -> new JSortedComboBox(new Object[] { "pear", "Apple", "banana" }));
		// The selection stays on pear, the first item given, while the items are listed sorted as
		// Apple, banana, pear.
		assertEquals("pear", sorted.getSelectedItem());
		assertEquals("Apple", sorted.getItemAt(0));
		assertEquals("banana", sorted.getItemAt(1));
		assertEquals("pear", sorted.getItemAt(2));

		Vector<String> ran = new Vector<>();
		JComboBoxWithActions combo = onEdt(() -> new JComboBoxWithActions(new Object[] { "one", "two" }));
		AbstractAction action = new AbstractAction("Other...") {
			public void actionPerformed(ActionEvent e) {
				ran.add(e.getActionCommand() + e.getSource().getClass().getSimpleName());
			}
		};
		onEdt(() -> {
			combo.getComboBoxWithActionsModel().addAction(action);
			combo.setSelectedItem("two");
			// Selecting the action runs it once and does not keep it as the selection, which stays
			// on two.
			combo.setSelectedItem(action);
			return null;
		});
		assertEquals(1, ran.size());
		assertEquals("two", combo.getSelectedItem());
		onEdt(() -> {
			JComboBoxWithActions.ComboBoxWithActionsModel model = combo.getComboBoxWithActionsModel();
			// Removing the selected item clears the selection; so does removeAllElements after one
			// was selected.
			model.removeElement("two");
			assertNull(combo.getSelectedItem());
			model.setSelectedItem("one");
			model.removeAllElements();
			assertNull(combo.getSelectedItem());
			return null;
		});
	}

	@Test
	void multiTextSelectionLinesAndProperties() throws Exception {
		JMultiTextSelection selection = onEdt(JMultiTextSelection::new);
		onEdt(() -> {
			selection.addLine("first");
			selection.addLine("second");
			return null;
		});
		// The Add button appends a line reading New line, found by polling because the click may
		// complete after click returns.
		click(selection, "Add");
		SwingTests.waitUntil(() -> selection.getLines().length == 3);
		assertEquals("New line", selection.getLines()[2]);
		// The properties hold all three lines, and the copy restores them in the same order.
		Properties properties = selection.getProperties();
		JMultiTextSelection copy = onEdt(JMultiTextSelection::new);
		onEdt(() -> {
			copy.setProperties(properties);
			return null;
		});
		assertArrayEquals(new String[] { "first", "second", "New line" }, copy.getLines());
		// Remove takes the line count from three down to two.
		click(selection, "Remove");
		SwingTests.waitUntil(() -> selection.getLines().length == 2);
	}
}
