package com.lornelin.lib.swing.app;

import com.lornelin.lib.app.Application;
import com.lornelin.lib.app.ApplicationProperties;
import com.lornelin.lib.exceptions.tools.PrintError;
import com.lornelin.lib.images.ImageUtilities;
import com.lornelin.lib.swing.ComponentUtilities;
import com.lornelin.lib.swing.layout.VerticalFlowLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * The Class JAboutBox.
 */
public class JAboutBox
    extends JDialog {
  /** The Constant serialVersionUID. */
  private static final long serialVersionUID = -8950556776165849533L;

  // Texts
  /** The Constant txtAbout. */
  private static final String txtAbout;
  static {
    // classInit passes this to String.format with the product name to build the dialog title.
    txtAbout = Messages.getString( "JAboutBox.about" );
  }

  // Components
  /** The j label icon application. */
  protected JLabel jLabelIconApp;

  /** The j label product. */
  protected JLabel jLabelProduct;

  /** The j label version. */
  protected JLabel jLabelVersion;

  /** The j label copyright. */
  protected JLabel jLabelCopyright;

  /** The j label webpage. */
  protected JLabel jLabelWebpage;

  /** The j text pane comments. */
  protected JTextPane jTextPaneComments;

  /** The j scroll pane comments. */
  protected JScrollPane jScrollPaneComments;

  /** The web page URI. */
  private URI webpage;

  /**
   * Creates the about box dialog.
   * 
   * @param application
   *          the application
   */
  public JAboutBox( Application application ) {
    super( application.getMainFrame() );
    // Enables window events so that processWindowEvent below receives WINDOW_CLOSING and can
    // dispose the dialog.
    this.enableEvents( AWTEvent.WINDOW_EVENT_MASK );

    try {
      this.classInit( application.getProperties() );
    } catch ( final Throwable e ) {
      // A failure while building the components is printed and swallowed, so the sizing and
      // centring below still run.
      PrintError.print( e );
    }

    // Ensure a minimum size
    this.setMinimumSize( new Dimension( 300, 300 ) );

    // Adjust size
    this.pack();

    // Ensure a minimum width
    if ( this.getSize().width < 300 ) {
      // pack can return a narrower dialog, for example 240x320. The width is then raised to 300
      // and the packed height of 320 is kept.
      this.setSize( 300, this.getSize().height );
    }

    // Center the dialog
    final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Centres on the full screen size. For example, a 1920x1080 screen and a 300x320 dialog give
    // the location (810, 380).
    this.setLocation( (screenSize.width - this.getSize().width) / 2,
                      (screenSize.height - this.getSize().height) / 2 );

    // Configure dialog
    this.setModal( true );
    // Resizing is turned off after packing, so the size computed above is final.
    this.setResizable( false );
  }

  /**
   * Class initializer.
   * 
   * @param properties
   *          the properties
   */
  protected void classInit( ApplicationProperties properties ) {
    // Get application strings
    String product;
    String version;
    String copyright;
    String webpageAddress;
    String comments;
    ImageIcon iconApp;

    product = properties.get( "app.name" );
    version = properties.get( "app.version" );
    // Copyright
    copyright = properties.get( "copyright" );
    // Product web page
    webpageAddress = properties.get( "app.website" );
    try {
      // A malformed address leaves webpage null, so the link label still shows the text but
      // clicking it does nothing.
      // Without an address there is no web page.
      if ( webpageAddress != null ) {
        // The click listener reads this field when the label is clicked and does nothing while it
        // is null.
        this.webpage = new URI( webpageAddress );
      }
    } catch ( final URISyntaxException e ) {
      PrintError.print( e, false );
    }
    // Comments
    comments = properties.get( "app.comments" );

    // Product icon
    iconApp = properties.getIconResource( "app.icon" );
    // Get application strings - END

    // Set title
    this.setTitle( String.format( JAboutBox.txtAbout, product ) );

    // Initialize components
    this.jLabelIconApp = new JLabel( ImageUtilities.resize( iconApp, 64 ) );
    this.jLabelIconApp.setHorizontalAlignment( SwingConstants.CENTER );

    this.jLabelProduct = new JLabel( product );
    // The product name is bold and two sizes larger than the default label font, so a 13-point
    // default becomes 15.
    this.jLabelProduct.setFont( new Font( this.jLabelProduct.getFont().getName(),
                                          Font.BOLD,
                                          this.jLabelProduct.getFont().getSize() + 2 ) );
    this.jLabelProduct.setHorizontalAlignment( SwingConstants.CENTER );

    this.jLabelVersion = new JLabel( version );
    this.jLabelVersion.setHorizontalAlignment( SwingConstants.CENTER );

    this.jLabelCopyright = new JLabel( copyright );
    this.jLabelCopyright.setHorizontalAlignment( SwingConstants.CENTER );

    // The HTML is built from the raw address string rather than the parsed URI, so the link text
    // appears even when parsing failed.
    this.jLabelWebpage = new JLabel(
        "<html><a href=\"" + webpageAddress + "\">" + webpageAddress
            + "</a></html>" );
    this.jLabelWebpage.setHorizontalAlignment( SwingConstants.CENTER );
    this.jLabelWebpage.setCursor(
        Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ) );
    // JLabel does not follow the href itself. Any click on the label goes to
    // AboutBoxLinkLabelListener.mouseClicked.
    this.jLabelWebpage.addMouseListener( new AboutBoxLinkLabelListener() );

    this.jTextPaneComments = new JTextPane();
    this.jScrollPaneComments = new JScrollPane( this.jTextPaneComments );
    if ( comments != null ) {
      this.jTextPaneComments.setText( comments );
    }
    else {
      // Hiding the scroll pane here is what keeps it and its spacer out of the panel at the
      // isVisible check further down.
      this.jScrollPaneComments.setVisible( false );
    }
    this.jTextPaneComments.setBorder( null );
    this.jTextPaneComments.setEditable( false );
    ComponentUtilities.setBackgroundTransparent( this.jTextPaneComments );
    // The comments use the version label's font name and style, two sizes smaller.
    this.jTextPaneComments.setFont( new Font( this.jLabelVersion.getFont()
        .getName(), this.jLabelVersion.getFont().getStyle(),
                                              this.jLabelVersion.getFont()
                                                  .getSize() - 2 ) );
    this.jScrollPaneComments.setBorder( BorderFactory.createEmptyBorder( 0, 3,
                                                                         0, 3 ) );
    ComponentUtilities.setBackgroundTransparent( this.jScrollPaneComments );
    ComponentUtilities.setBackgroundTransparent( this.jScrollPaneComments
        .getViewport() );
    // The size limits keep long comments inside a small scrolling area so they do not stretch the
    // dialog. With horizontal scrolling off, the text wraps in the text pane.
    this.jScrollPaneComments.setMaximumSize( new Dimension( 100, 100 ) );
    this.jScrollPaneComments.setPreferredSize( new Dimension( 50, 50 ) );
    this.jScrollPaneComments.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
    this.jScrollPaneComments.setVerticalScrollBarPolicy( ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED );

    final JPanel panel = new JPanel( new VerticalFlowLayout(
        VerticalFlowLayout.MIDDLE, 0, 0, true, false ) );
    panel.setBorder( BorderFactory.createEmptyBorder( 8, 8, 8, 8 ) );
    panel.add( this.jLabelIconApp );
    // Empty JPanels placed between the rows act as spacers.
    panel.add( new JPanel() );
    panel.add( this.jLabelProduct );
    panel.add( new JPanel() );
    panel.add( this.jLabelVersion );
    panel.add( new JPanel() );
    panel.add( this.jLabelCopyright );
    panel.add( this.jLabelWebpage );
    // This depends on the visibility set above: when there are no comments, neither the spacer nor
    // the scroll pane is added.
    if ( this.jScrollPaneComments.isVisible() ) {
      panel.add( new JPanel() );
      panel.add( this.jScrollPaneComments );
    }
    // The layout is set on the content pane because the panel is the only child, placed at CENTER.
    this.getContentPane().setLayout( new BorderLayout() );
    this.getContentPane().add( panel, BorderLayout.CENTER );
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.Window#processWindowEvent(java.awt.event.WindowEvent)
   */
  @Override
  protected void processWindowEvent( WindowEvent e ) {
    // Disposes on WINDOW_CLOSING before the superclass handles the event as usual.
    if ( e.getID() == WindowEvent.WINDOW_CLOSING ) {
      this.dispose();
    }
    super.processWindowEvent( e );
  }

  /**
   * An inner class so it can read the enclosing dialog's webpage field at click time.
   */
  private class AboutBoxLinkLabelListener
      implements MouseListener {
    AboutBoxLinkLabelListener() {
      super();
    }

    @Override
    public void mouseClicked( MouseEvent e ) {
      // Opening the browser needs three things: a parsed URI, desktop support and the BROWSE
      // action. If any of them is missing, the click does nothing, and a failed browser launch is
      // only printed.
      if ( (JAboutBox.this.webpage != null)
          && Desktop.isDesktopSupported() ) {
        // Check if necessary and possible to browse
        if ( Desktop.getDesktop().isSupported( Desktop.Action.BROWSE ) ) {
          try {
            Desktop.getDesktop().browse( JAboutBox.this.webpage );
          } catch ( final IOException ex ) {
            PrintError.print( ex, false );
          }
        }
      }
    }

    /**
     * The remaining callbacks are required by MouseListener and do nothing.
     */
    @Override
    public void mouseEntered( MouseEvent e ) {
    }

    @Override
    public void mouseExited( MouseEvent e ) {
    }

    @Override
    public void mousePressed( MouseEvent e ) {
    }

    @Override
    public void mouseReleased( MouseEvent e ) {
    }
  }
}
