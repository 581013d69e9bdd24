/*
 * Shows a modal dialog with a description tab and a system information tab, and turns the user's
 * text into a mailto URI for the support address. The constructor builds the widgets, then sets
 * the title and leaves the website line empty until callers supply real values. Send checks that
 * the desktop can mail. createMailURI then appends the error log, when the file exists, and
 * encodes the subject and the body. Send on success and Cancel only hide the dialog, so it keeps
 * its text if shown again.
 */
package com.lornelin.lib.exceptions.swing;

import com.lornelin.lib.StringUtilities;
import com.lornelin.lib.exceptions.tools.PrintError;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

/**
 * Dialog in which the user describes a fault. Send hands a mail to the support address, with the
 * description and the error log, to the desktop's mail program.
 */
public class JBugReport extends JDialog {

	private static final long serialVersionUID = 4418432095427826376L;

	/**
	 * Read once at class load; title, destination, support web site and subject are String.format
	 * patterns.
	 */
	private static final String txtTitle = Messages.getString("JBugReport.title");
	private static final String txtDescription = Messages.getString("JBugReport.description");
	private static final String txtDescribe = Messages.getString("JBugReport.describe");
	private static final String txtDestination = Messages.getString("JBugReport.destination");
	private static final String txtSystemInformation = Messages.getString("JBugReport.systemInformation");
	private static final String txtSupportWebSite = Messages.getString("JBugReport.supportWebSite");
	private static final String txtSend = Messages.getString("JBugReport.send");
	private static final String txtCancel = Messages.getString("JBugReport.cancel");
	private static final String txtSubject = Messages.getString("JBugReport.subject");
	private static final String txtErrorLog = Messages.getString("JBugReport.errorLog");
	private static final String txtNoMailProgram = Messages.getString("JBugReport.noMailProgram");

	private final String supportEmail;

	/**
	 * Also formatted into the mail subject, so set it before Send.
	 */
	private String applicationName;

	private final JLabel descriptionLabel = new JLabel(txtDescribe);

	private final JTextArea descriptionArea = new JTextArea(10, 40);

	private final JLabel supportWebSiteLabel = new JLabel();

	public JBugReport(String supportEmail) {
		this(null, supportEmail);
	}

	public JBugReport(Frame owner, String supportEmail) {
		// Modal: setVisible(true) blocks the caller until the dialog is hidden.
		super(owner, true);
		this.supportEmail = supportEmail;

		descriptionArea.setLineWrap(true);
		descriptionArea.setWrapStyleWord(true);
		final JPanel descriptionPanel = new JPanel(new BorderLayout(5, 5));
		descriptionPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		descriptionPanel.add(descriptionLabel, BorderLayout.PAGE_START);
		descriptionPanel.add(new JScrollPane(descriptionArea), BorderLayout.CENTER);
		descriptionPanel.add(supportWebSiteLabel, BorderLayout.PAGE_END);

		final JTabbedPane tabs = new JTabbedPane();
		tabs.addTab(txtDescription, descriptionPanel);
		tabs.addTab(txtSystemInformation, new JSystemInformation());

		final JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(new JButton(new SendAction()));
		buttons.add(new JButton(new CancelAction()));

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(tabs, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.PAGE_END);

		// Run before pack so the size accounts for the title and the label; null leaves the
		// website line empty.
		setApplicationName(null);
		setSupportWebSite(null);
		// Packing first gives the dialog its size, which setLocationRelativeTo needs; a null owner
		// centres it on the screen.
		pack();
		setLocationRelativeTo(owner);
	}

	public void setApplicationName(String applicationName) {
		this.applicationName = applicationName;
		setTitle(String.format(txtTitle, applicationName));
	}

	/**
	 * @param destinationName the name of the one who receives the report
	 */
	public void setDestinationName(String destinationName) {
		descriptionLabel.setText(String.format(txtDestination, destinationName));
	}

	public void setSupportWebSite(String supportWebSite) {
		supportWebSiteLabel.setText(supportWebSite == null ? null : String.format(txtSupportWebSite, supportWebSite));
	}

	/**
	 * @return the mail to the support address, with the description and the error log
	 */
	public URI createMailURI() throws IOException {
		// The body is the description, then two line ends, the log heading, one line end and the
		// log text.
		final StringBuilder body = new StringBuilder(descriptionArea.getText());
		final File errorFile = PrintError.getErrorFile();
		if (errorFile != null && errorFile.exists()) {
			// ISO-8859-1 maps every byte to a character, so reading never fails on malformed text;
			// other I/O errors propagate to send.
			body.append(StringUtilities.END_OF_LINE).append(StringUtilities.END_OF_LINE).append(txtErrorLog)
					.append(StringUtilities.END_OF_LINE).append(Files.readString(errorFile.toPath(), StandardCharsets.ISO_8859_1));
		}
		// Subject and body are percent-encoded; the address goes in as given.
		return URI.create("mailto:" + supportEmail + "?subject=" + encode(String.format(txtSubject, applicationName))
				+ "&body=" + encode(body.toString()));
	}

	private static String encode(String text) {
		// URLEncoder writes a space as +, which mail programs keep literally: "a b" becomes "a+b",
		// then "a%20b". A real + was already encoded as %2B, so the replace leaves it intact.
		return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
	}

	/**
	 * Hands the mail to the desktop's mail program, or tells the user that there is none.
	 */
	protected void send() {
		// Both checks come first because getDesktop throws when the desktop is unsupported.
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.MAIL)) {
			JOptionPane.showMessageDialog(this, txtNoMailProgram, getTitle(), JOptionPane.WARNING_MESSAGE);
			return;
		}
		try {
			Desktop.getDesktop().mail(createMailURI());
			// Hidden only once the mail program has the message, so after a failure the user keeps
			// the dialog and its text.
			setVisible(false);
		} catch (IOException e) {
			PrintError.print(e, false);
			JOptionPane.showMessageDialog(this, txtNoMailProgram, getTitle(), JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Calls the enclosing dialog's protected send, so a subclass override takes effect.
	 */
	private class SendAction extends AbstractAction {
		private static final long serialVersionUID = -3163651233506862652L;

		SendAction() {
			super(txtSend);
		}

		public void actionPerformed(ActionEvent e) {
			send();
		}
	}

	private class CancelAction extends AbstractAction {
		private static final long serialVersionUID = 2213716305384337427L;

		CancelAction() {
			super(txtCancel);
		}

		public void actionPerformed(ActionEvent e) {
			setVisible(false);
		}
	}
}
