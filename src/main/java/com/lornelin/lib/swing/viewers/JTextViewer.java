package com.lornelin.lib.swing.viewers;

import com.lornelin.lib.MathUtilities;
import com.lornelin.lib.PrintUtilities;
import com.lornelin.lib.exceptions.tools.PrintError;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;

/**
 * Shows a scrollable text in a dialog.
 * 
 */
public class JTextViewer extends JDialog {
    private static final long serialVersionUID = -1360451960674570370L;
    private static final String txtDefaultTitle = Messages.getString("JTextViewer.title.default"); //$NON-NLS-1$

    private static final String txtSelectAll = Messages.getString("JTextViewer.action.selectAll"); //$NON-NLS-1$
    private static final String txtCopy = Messages.getString("JTextViewer.action.copy"); //$NON-NLS-1$
    private static final String txtPrint = Messages.getString("JTextViewer.action.print"); //$NON-NLS-1$

    protected JTextPane textPane;
    private JScrollPane scrollPane;

    private TextPane_PopupMenu textPanePopupMenu;

    /**
     * Creates a text viewer with an empty dialog. Use setTitle() for the title and setContent() for the text content.
     */
    public JTextViewer() {
        // Both title and content start empty; the no-owner constructor is reached, so the dialog
        // has no owner.
        this(new String(), new String());
    }

    /**
     * Creates a text viewer with a dialog with the given content and a default title.
     * 
     * @param content
     *            content of the text pane.
     */
    public JTextViewer(String content) {
        this(txtDefaultTitle, content);
    }

    /**
     * Creates a text viewer with a dialog with the given title and content.
     * 
     * @param title
     *            title of the dialog.
     * @param content
     *            content of the text pane.
     */
    public JTextViewer(String title, String content) {
        // guiInit must run first: setContent and setWrapText dereference textPane and scrollPane,
        // which are null until it builds them.
        guiInit();
        setTitle(title);
        setContent(content);
    }

    /**
     * Creates a text viewer with an empty dialog.
     * 
     * @param owner
     *            owner frame of the dialog. Can be null.
     */
    public JTextViewer(Frame owner) {
        this(owner, new String(), new String());
    }

    /**
     * Creates a text viewer with a dialog with the given content and a default title.
     * 
     * @param owner
     *            owner frame of the dialog. Can be null.
     * @param content
     *            content of the text pane.
     */
    public JTextViewer(Frame owner, String content) {
        this(owner, txtDefaultTitle, content);
    }

    /**
     * Creates a text viewer with a dialog with the given title and content.
     * 
     * @param owner
     *            owner frame of the dialog. Can be null.
     * @param title
     *            title of the dialog.
     * @param content
     *            content of the text pane.
     */
    public JTextViewer(Frame owner, String title, String content) {
        super(owner);
        guiInit();
        setTitle(title);
        setContent(content);
    }

    /**
     * Creates a text viewer with an empty dialog.
     * 
     * @param owner
     *            owner dialog of the dialog. Can be null.
     */
    public JTextViewer(Dialog owner) {
        this(owner, new String(), new String());
    }

    /**
     * Creates a text viewer with a dialog with the given content and a default title.
     * 
     * @param owner
     *            owner dialog of the dialog. Can be null.
     * @param content
     *            content of the text pane.
     */
    public JTextViewer(Dialog owner, String content) {
        this(owner, txtDefaultTitle, content);
    }

    /**
     * Creates a text viewer with a dialog with the given title and content.
     * 
     * @param owner
     *            owner dialog of the dialog. Can be null.
     * @param title
     *            title of the dialog.
     * @param content
     *            content of the text pane.
     */
    public JTextViewer(Dialog owner, String title, String content) {
        super(owner);
        guiInit();
        setTitle(title);
        setContent(content);
    }

    /**
     * Initialize the GUI elements.
     */
    private void guiInit() {
        // Non-modal, so showing the viewer does not block the code or windows behind it.
        setModal(false);
        getContentPane().setLayout(new BorderLayout());

        textPane = new JTextPane() {
            private static final long serialVersionUID = 1L;

            // Without wrapping, the text keeps its own width and only fills a wider viewport.
            @Override
            public boolean getScrollableTracksViewportWidth() {
                if (isWrapText(true)) {
                    return super.getScrollableTracksViewportWidth();
                }
                return getUI().getPreferredSize(this).width <= getParent().getSize().width;
            }
        };
        textPane.setEditable(false);
        textPane.addMouseListener(new TextPane_MouseAdapter());
        scrollPane = new JScrollPane(textPane);
        // The vertical bar is always shown, so the width left for the text does not jump when the
        // content grows past one screen.
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // Must follow the creation of scrollPane, since setWrapText only changes that pane's
        // horizontal bar policy.
        setWrapText(true);
        getContentPane().add(scrollPane, BorderLayout.CENTER);

        textPanePopupMenu = new TextPane_PopupMenu();

        // pack lays out the components first; the fixed size set next overrides the packed size.
        pack();
        // Width is the height times MathUtilities.goldenRatio; at a ratio near 1.618 this gives
        // about 485 by 300 pixels.
        setSize((int) (300 * MathUtilities.goldenRatio), 300);
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension frameSize = getSize();
        // Centres on the whole screen, not on the owner; a dialog larger than the screen gets a
        // negative coordinate.
        setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    }

    /**
     * Sets the text to be shown.
     * 
     * @param text
     *            text content to be shown.
     */
    public void setContent(String text) {
        textPane.setText(text);
        // Moves the caret to the start, so the view opens scrolled to the top rather than at the
        // end of long text.
        textPane.setCaretPosition(0);
    }

    /**
     * Returns the currently shown text.
     * 
     * @return text content of the text pane.
     */
    public String getContent() {
        return textPane.getText();
    }

    /**
     * Sets whether the shown text should be wrapped.
     * 
     * @param wrapContent
     *            if <code>true</code> text is wrapped.
     */
    public void setWrapText(boolean wrapContent) {
        // Wrapping follows the horizontal scroll bar policy: without the bar the text pane takes
        // the viewport's width; with it, long lines keep their width and scroll sideways.
        if (wrapContent) {
            scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        } else {
            scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        }
    }

    /**
     * Returns whether the text is wrapped or not.
     * 
     * @return <code>true</code> if text is wrapped.
     */
    public boolean isWrapText(boolean wrapContent) {
        // The argument is ignored; the answer comes only from the current horizontal scroll bar
        // policy.
        if (scrollPane.getHorizontalScrollBarPolicy() == ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Popup menu when right clicking into the text pane.
     * 
     */
    private class TextPane_PopupMenu extends JPopupMenu {

        private static final long serialVersionUID = -2882947000647079671L;

        public TextPane_PopupMenu() {
            add(new SelectAllAction());
            add(new CopyAction());
            add(new PrintAction());
        }

        //
        // Actions
        //

        private class SelectAllAction extends AbstractAction {
            private static final long serialVersionUID = -5063248414728349707L;

            public SelectAllAction() {
                super(txtSelectAll);
            }

            public void actionPerformed(ActionEvent e) {
                // Only plain ACTION_PERFORMED events act; any other event id is ignored.
                if (e.getID() == ActionEvent.ACTION_PERFORMED) {
                    textPane.selectAll();
                }
            }
        }

        private class CopyAction extends AbstractAction {
            private static final long serialVersionUID = 1927937330218733368L;

            public CopyAction() {
                super(txtCopy);
            }

            public void actionPerformed(ActionEvent e) {
                if (e.getID() == ActionEvent.ACTION_PERFORMED) {

                    String textToCopy = textPane.getSelectedText();
                    // With no selection, or an empty one, the whole text is copied instead.
                    if ((textToCopy == null) || (textToCopy.length() == 0)) {
                        textToCopy = getContent();
                    }
                    try {
                        StringSelection ss = new StringSelection(textToCopy);
                        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(ss, null);
                    } catch (IllegalStateException ex) {
                        PrintError.print(ex);
                    }
                }
            }
        }

        private class PrintAction extends AbstractAction {
            private static final long serialVersionUID = 604162729973494866L;

            public PrintAction() {
                super(txtPrint);
            }

            public void actionPerformed(ActionEvent e) {
                if (e.getID() == ActionEvent.ACTION_PERFORMED) {
                    // Always prints the whole text, whatever is selected.
                    PrintUtilities.printString(getContent());
                }
            }
        }
    }

    /**
     * Mouse adapter to consume mouse events for the popup menu.
     * 
     * @see TextPane_PopupMenu
     */
    private class TextPane_MouseAdapter implements MouseListener {
        public void mouseClicked(MouseEvent e) {
        }

        public void mouseEntered(MouseEvent e) {
        }

        public void mouseExited(MouseEvent e) {
        }

        /**
         * Checked on both press and release because platforms differ on which of the two is the
         * popup trigger.
         */
        public void mousePressed(MouseEvent e) {
            mayShowPopup(e);
        }

        public void mouseReleased(MouseEvent e) {
            mayShowPopup(e);
        }

        protected void mayShowPopup(MouseEvent e) {
            if (e.isPopupTrigger()) {
                textPanePopupMenu.show(e.getComponent(), e.getX(), e.getY());
            }
        }
    }
}
