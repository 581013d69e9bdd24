package com.lornelin.lib.swing.licenses;

import com.lornelin.lib.licenses.License;
import com.lornelin.lib.swing.ComponentUtilities;
import com.lornelin.lib.swing.layout.VerticalFlowLayout;

import java.awt.Font;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A transparent panel that shows one licence: the library, the name of its licence and the
 * address of the licence text.
 */
public class JLicenseDescription extends JPanel {

	private static final long serialVersionUID = -1317150795530807785L;

	/**
	 * @param owner the window that shows the description
	 * @param license the licence to show
	 */
	public JLicenseDescription(Window owner, License license) {
		// No horizontal gap and 2 pixels between lines. Each label takes the whole width.
		super(new VerticalFlowLayout(VerticalFlowLayout.TOP, 0, 2, true, false));
		// Transparent, so the owner's background shows behind the text.
		ComponentUtilities.setBackgroundTransparent(this);

		final JLabel libraryLabel = new JLabel(license.getLibrary());
		// Derived from the label's own font, so the look and feel's family and size are kept, only
		// in bold.
		libraryLabel.setFont(libraryLabel.getFont().deriveFont(Font.BOLD));
		add(libraryLabel);
		add(new JLabel(license.getName()));
		add(new JLabel(license.getAddress()));
	}
}
