package com.lornelin.lib.swing.app;

import com.lornelin.lib.app.Application;
import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.licenses.License;
import com.lornelin.lib.licenses.Licenses;
import com.lornelin.lib.swing.ComponentUtilities;
import com.lornelin.lib.swing.layout.VerticalFlowLayout;
import com.lornelin.lib.swing.licenses.JLicenseDescription;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The Class JAcknowledgments.
 */
public class JAcknowledgments
    extends JDialog {
  /** The Constant serialVersionUID. */
  private static final long serialVersionUID = -6553853740215546286L;

  // Constants
  /** The Constant txtAcknowledgments. */
  private static final String txtAcknowledgments;
  static {
    txtAcknowledgments = Messages.getString( "JAcknowledgments.acknowledgments" );
  }

  /**
   * Creates the acknowledgments dialog.
   */
  public JAcknowledgments( Application application ) {
    // Owner comes from the application's main frame, which must already be set.
    super( application.getMainFrame(), txtAcknowledgments );

    // Create a panel
    final JPanel licensesPanel = new JPanel( new VerticalFlowLayout(
        VerticalFlowLayout.TOP, 5, 10, true, false ) );
    ComponentUtilities.setBackgroundTransparent( licensesPanel );

    // Load licenses
    try {
      // Every license becomes one description panel, stacked vertically; if loading fails partway,
      // the panels added so far are still shown.
      for ( final License license : Licenses.getLicenses() ) {
        final JLicenseDescription licenseDescription = new JLicenseDescription(
            this, license );
        // Add the license description to the panel
        licensesPanel.add( licenseDescription );
      }
    } catch ( final IOException e ) {
      PrintError.print( e );
    }

    // Create a scroll panel to add the panel
    final JScrollPane scrollPanel = new JScrollPane( licensesPanel );
    // Both scrollbars appear only when needed, because the height is capped at 400 below.
    scrollPanel.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
    scrollPanel.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
    // Matches the viewport to the text background so transparent license panels blend in.
    scrollPanel.getViewport().setBackground( SystemColor.text );

    // Colors
    this.getContentPane().setBackground( SystemColor.text );

    // Set content pane
    this.getContentPane().setLayout( new BorderLayout() );
    this.getContentPane().add( scrollPanel, BorderLayout.CENTER );

    final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

    // Ensure a minimum size
    this.setMinimumSize( new Dimension( 400, 400 ) );

    // Adjust size
    this.pack();

    // Limit the height to 400
    if ( this.getSize().height > 400 ) {
      // Height is capped at 400 after packing; longer content scrolls.
      this.setSize( this.getSize().width, 400 );
    }

    // Ensure a minimum width of 400
    if ( this.getSize().width < 400 ) {
      // Width is raised to at least 400, then reduced to 50 pixels less than the screen width if
      // it is wider. On a 1280 pixel screen, the width is at most 1230.
      this.setSize( 400, this.getSize().height );
    }

    // Keep the width within the screen
    if ( this.getSize().width > (screenSize.width - 50) ) {
      this.setSize( screenSize.width - 50, this.getSize().height );
    }

    // Center the window
    this.setLocation( (screenSize.width - this.getSize().width) / 2,
                      (screenSize.height - this.getSize().height) / 2 );

    this.setModal( true );
    this.setResizable( false );
  }
}
