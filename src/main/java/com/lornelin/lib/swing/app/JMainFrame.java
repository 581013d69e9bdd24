package com.lornelin.lib.swing.app;

import com.lornelin.lib.IntUtilities;
import com.lornelin.lib.MathUtilities;
import com.lornelin.lib.app.Application;
import com.lornelin.lib.app.ApplicationProperties;
import com.lornelin.lib.awt.Keyboard;
import com.lornelin.lib.exceptions.tools.PrintError;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.UIManager;

/**
 * The Class JMainFrame.
 */
public class JMainFrame
    extends JFrame {
  private static final long serialVersionUID = -7558962938713265080L;

  /** The application. */
  protected Application application;

  /** The content pane. */
  protected JPanel contentPane;

  /** The j tool bar. */
  protected JToolBar jToolBar;

  /** The j menu bar. */
  protected JMenuBar jMenuBar;

  /**
   * Creates a new main frame.
   * 
   * @param application
   *          the GUI application
   */
  public JMainFrame( Application application ) {
    // The frame registers itself with the application before building, because classInit and the
    // menu bar read back through the application.
    this.application = application;
    application.setMainFrame( this );
    // Window events must be enabled so WINDOW_CLOSING reaches processWindowEvent and exits the
    // application.
    this.enableEvents( AWTEvent.WINDOW_EVENT_MASK );
    try {
      this.classInit();
    } catch ( final Throwable e ) {
      PrintError.print( e, true );
    }
  }

  /**
   * Class Initializer.
   */
  private void classInit() {
    new Keyboard();

    // Set icon
    final ImageIcon icon = ApplicationProperties.getApplicationProperties( this.application )
        .getIconResource( "app.icon" );

    this.setTitleFileName( null );

    if ( icon != null ) {
      this.setIconImage( icon.getImage() );
    }

    // When the look and feel can draw its own frame decorations, the native ones are turned off in
    // favor of them.
    if ( UIManager.getLookAndFeel().getSupportsWindowDecorations() ) {
      this.setUndecorated( true );
      this.getRootPane().setWindowDecorationStyle( JRootPane.FRAME );
    }

    // Initialize components
    super.getContentPane().setLayout( new BorderLayout() );

    this.jMenuBar = new JMenuBar( this.application );
    this.setJMenuBar( this.jMenuBar );

    this.jToolBar = new JToolBar();
    this.jToolBar.setFloatable( false );
    this.jToolBar.setVisible( false );

    // The content pane
    this.contentPane = new JPanel();

    super.getContentPane().add( this.jToolBar, BorderLayout.NORTH );
    super.getContentPane().add( this.contentPane, BorderLayout.CENTER );

    // Enable toolbar
    this.setToolBarVisible( true );

    // Set initial state based on golden ratio
    final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Tries height = 7/8 of screen height and width = height times the golden ratio. A candidate
    // is dropped (set to 0,0) if its other side would not fit on the screen.
    int heightByHeight = (screenSize.height * 7) / 8;
    int widthByHeight = (int) ( heightByHeight * MathUtilities.goldenRatio );

    if ( widthByHeight >= screenSize.width ) {
      heightByHeight = 0;
      widthByHeight = 0;
    }

    // Tries width = 7/8 of screen width and height = width divided by the ratio. On a 1920x1080
    // screen, the first candidate gives 945 high and about 1529 wide, and this one gives 1680 wide
    // and about 1038 high.
    int widthByWidth = (screenSize.width * 7) / 8;
    int heightByWidth = (int) ( widthByWidth / MathUtilities.goldenRatio );

    if ( heightByWidth >= screenSize.height ) {
      heightByWidth = 0;
      widthByWidth = 0;
    }

    // Takes the larger of each side, which can pair sides from different candidates; both are 0 if
    // neither candidate fits.
    final int width = IntUtilities.maximum( new int[] { widthByHeight, widthByWidth } );
    final int height = IntUtilities.maximum( new int[] { heightByHeight, heightByWidth } );

    this.setPreferredSize( new Dimension( width, height ) );
    this.setLocation( (screenSize.width - width) / 2,
                      (screenSize.height - height) / 2 );
  }

  /**
   * Sets if the tool bar is visible.
   * 
   * @param visible
   *          true if the tool bar is visible, false otherwise
   */
  public void setToolBarVisible( boolean visible ) {
    this.jToolBar.setVisible( visible );
    this.validate();
  }

  /**
   * Gets the tool bar.
   * 
   * @return the tool bar
   */
  public JToolBar getToolBar() {
    return this.jToolBar;
  }

  /**
   * Sets the tool bar.
   * 
   * @param toolBar
   *          the tool bar
   */
  public void setToolBar( JToolBar toolBar ) {
    // The old toolbar must be removed from the real content pane, since the overridden
    // getContentPane returns the inner panel.
    super.getContentPane().remove( this.jToolBar );
    this.jToolBar = toolBar;
    super.getContentPane().add( this.jToolBar, BorderLayout.NORTH );
    this.validate();
  }

  /**
   * Sets the title of the main frame considering a file name.
   * 
   * @param fileName
   *          the new title file name
   */
  public void setTitleFileName( String fileName ) {
    final String applicationName = this.application.getProperties()
        .get( "app.name" );
    final String company = this.application.getProperties()
        .get( "company.name" );

    // A missing application name or company shows as "null" instead of failing.
    if ( fileName == null ) {
      this.setTitle( applicationName + " - " + company );
    }
    else {
      this.setTitle( fileName + " - " + applicationName + " - " + company );
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see javax.swing.JFrame#getContentPane()
   */
  @Override
  public Container getContentPane() {
    // Returns the inner panel, so callers add their components below the toolbar.
    return this.contentPane;
  }

  /*
   * (non-Javadoc)
   * 
   * @see javax.swing.JFrame#getJMenuBar()
   */
  @Override
  public JMenuBar getJMenuBar() {
    return this.jMenuBar;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.awt.Window#processWindowEvent(java.awt.event.WindowEvent)
   */
  @Override
  protected void processWindowEvent( WindowEvent e ) {
    // The super call runs before exit, so the default close handling happens first.
    super.processWindowEvent( e );
    if ( e.getID() == WindowEvent.WINDOW_CLOSING ) {
      this.application.exit();
    }
  }

  /**
   * Sets the enabled flag on the menu bar, toolbar, and content panel only, not on their children.
   */
  public void setComponentsEnabled( boolean enabled ) {
    this.getJMenuBar().setEnabled( enabled );
    this.getToolBar().setEnabled( enabled );
    this.getContentPane().setEnabled( enabled );
  }
}
