package com.lornelin.lib.swing.viewers;

import com.lornelin.lib.MathUtilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;

/**
 * A simple text viewer.
 * 
 * <p>Can display any text.
 * 
 */
@Deprecated
public class JFrameTextViewer extends JDialog {

	private static final long serialVersionUID = -5549195721535700586L;

	/**
	 * The multi-line text displaying area.
	 */
	protected JTextArea textArea;

	/**
	 * Create a new empty window.
	 */
	public JFrameTextViewer() {
		this(new String(), new String());
	}

	/**
	 * Create a new empty text window with a title.
	 * 
	 * @param title
	 */
	public JFrameTextViewer(String title) {
		this(title, new String());
	}

	/**
	 * Create a new text window with a title and a given content.
	 * 
	 * @param title
	 * @param content
	 */
	public JFrameTextViewer(String title, String content) {
		init();
		setTitle(title);
		setText(content);
	}

	/**
	 * Create a new empty window.
	 * 
	 * @param owner
	 * the frame from which the dialog is displayed
	 */
	public JFrameTextViewer(JFrame owner) {
		this(owner, new String(), new String());
	}

	/**
	 * Create a new empty text window with a title.
	 * 
	 * @param owner
	 * the frame from which the dialog is displayed
	 * @param title
	 * 
	 */
	public JFrameTextViewer(JFrame owner, String title) {
		this(owner, title, new String());
	}

	/**
	 * Create a new text window with a title and a given content.
	 * 
	 * @param owner
	 * the frame from which the dialog is displayed
	 * @param title
	 * @param content
	 */
	public JFrameTextViewer(JFrame owner, String title, String content) {
		super(owner);
		init();
		setTitle(title);
		setText(content);
	}

	/**
	 * Create a new empty window.
	 * 
	 * @param owner
	 * the dialog from which the dialog is displayed
	 */
	public JFrameTextViewer(JDialog owner) {
		this(owner, new String(), new String());
	}

	/**
	 * Create a new empty text window with a title.
	 * 
	 * @param owner
	 * the dialog from which the dialog is displayed
	 * @param title
	 * 
	 */
	public JFrameTextViewer(JDialog owner, String title) {
		this(owner, title, new String());
	}

	/**
	 * Create a new text window with a title and a given content.
	 * 
	 * @param owner
	 * the dialog from which the dialog is displayed
	 * @param title
	 * @param content
	 */
	public JFrameTextViewer(JDialog owner, String title, String content) {
		super(owner);
		init();
		setTitle(title);
		setText(content);
	}

	/**
	 * Initialization
	 */
	private void init() {
		// Non-modal and always on top, so the viewer stays visible while the user keeps working in
		// the owner window.
		setModal(false);
		setAlwaysOnTop(true);
		setResizable(false);
		getContentPane().setLayout(new BorderLayout());
		// text area
		textArea = new JTextArea();
		textArea.setEditable(false);
		// scroll pane on it
		JScrollPane scrollPane = new JScrollPane(textArea);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		// compute the window size
		pack();
		// fixed height, width from the golden ratio
		setSize((int) (300 * MathUtilities.goldenRatio), 300);

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension frameSize = getSize();
		// The window is centred with the fixed size set above.
		setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
	}

	/**
	 * Set the text content.
	 * 
	 * @param text
	 */
	public void setText(String text) {
		textArea.setText(text);
		// Moves the caret back to the start so long text opens scrolled to the top instead of the
		// end.
		textArea.setCaretPosition(0);
	}

	/**
	 * Return the text content.
	 * 
	 * @return the content
	 * 
	 */
	public String getText() {
		return textArea.getText();
	}

}
