/*
 * Builds a read-only, sortable two-column table of every Java system property name and its value,
 * inside a scroll pane that fills the panel. The column headers are localized through the
 * package's message bundle, and the rows are collected once, when the panel is constructed.
 */
package com.lornelin.lib.exceptions.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.SortOrder;

public class JSystemInformation extends JPanel {

	private static final long serialVersionUID = -2049728647210957328L;

	/**
	 * Display the java System properties
	 */
	public JSystemInformation() {
		Properties properties = System.getProperties();

		Vector<String> columsName = new Vector<String>();
		// txtKey and txtValue are declared below, but Java runs field initializers before the
		// constructor body, so both headers already hold their localized text here.
		columsName.add(txtKey);
		columsName.add(txtValue);

		Vector<Vector<String>> contents = new Vector<Vector<String>>();
		// propertyNames also lists names that come only from the default properties, and
		// System.getProperty resolves those as well.
		Enumeration<?> e = properties.propertyNames();

		while (e.hasMoreElements()) {
			Vector<String> sub = new Vector<String>();
			String key = (String) e.nextElement();
			sub.add(key);
			sub.add(System.getProperty(key));
			contents.add(sub);
		}
		
		JXTable jTableProperties = new JXTable(contents, columsName);
		jTableProperties.setEditable(false);
		jTableProperties.setSortable(true);
		// Column 0 holds the property names, so the rows start out in alphabetical key order.
		jTableProperties.setSortOrder(0, SortOrder.ASCENDING);
		
		JScrollPane jScrollPaneProperties = new JScrollPane(jTableProperties);
		jScrollPaneProperties.setPreferredSize(new Dimension(400, 300));

		this.setLayout(new BorderLayout());
		this.add(jScrollPaneProperties, BorderLayout.CENTER);
	}

	public String txtKey = Messages.getString("JSystemInformation.key");

	public String txtValue = Messages.getString("JSystemInformation.value");

}
