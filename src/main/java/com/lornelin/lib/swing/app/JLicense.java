package com.lornelin.lib.swing.app;

import com.lornelin.lib.PrintUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.SystemColor;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

/**
 * Option pane that asks the user to agree to, decline, or print a license text.
 */
public class JLicense
    extends JOptionPane {
  /** The Constant serialVersionUID. */
  private static final long serialVersionUID = -8833249369258467720L;

  // Texts
  /** The Constant txtAgreeText. */
  private static final String txtAgreeText;

  /** The Constant txtDeclineText. */
  private static final String txtDeclineText;

  /** The Constant txtPrintText. */
  private static final String txtPrintText;

  /** The Constant txtLicenseTitle. */
  private static final String txtLicenseTitle;
  static {
    txtAgreeText = Messages.getString( "JLicense.agree" );
    txtDeclineText = Messages.getString( "JLicense.decline" );
    txtPrintText = Messages.getString( "JLicense.print" );
    txtLicenseTitle = Messages.getString( "JLicense.title" );
  }

  /** The Constant AGREE_OPTION. */
  public static final int AGREE_OPTION = 0;

  /** The Constant DECLINE_OPTION. */
  public static final int DECLINE_OPTION = 1;

  /** The Constant PRINT_OPTION. */
  protected static final int PRINT_OPTION = 2;

  /**
   * Creates the license dialog.
   * 
   * @param applicationLicense
   *          the application license
   */
  public JLicense( String applicationLicense ) {
    final JTextPane licenseTextArea = new JTextPane();
    licenseTextArea.setText( applicationLicense );
    licenseTextArea.setEditable( false );

    final JScrollPane scrollPanel = new JScrollPane( licenseTextArea );
    scrollPanel.setPreferredSize( new Dimension( 600, 400 ) );
    scrollPanel.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
    scrollPanel.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_ALWAYS );
    scrollPanel.getViewport().setBackground( SystemColor.text );
    this.setMessage( scrollPanel );

    this.setMessageType( JOptionPane.PLAIN_MESSAGE );

    // Order must match AGREE_OPTION, DECLINE_OPTION and PRINT_OPTION, because showLicenseDialog
    // returns the index of the chosen button.
    final Object[] options = { JLicense.txtAgreeText, JLicense.txtDeclineText,
        JLicense.txtPrintText };
    this.setOptions( options );

    // The initial value is the Decline label, the option at DECLINE_OPTION.
    this.setInitialValue( options[JLicense.DECLINE_OPTION] );

    this.setIcon( null );
  }

  /**
   * Show a modal dialog with the default look and feel.
   * 
   * @param parentComponent
   *          the parent component
   * @param applicationName
   *          the application name
   * @param license
   *          the application license
   * 
   * @return the chosen option
   */
  public static int showLicenseDialog( Component parentComponent,
                                       String applicationName,
                                       String license ) {
    // Returns AGREE_OPTION or DECLINE_OPTION, or -1 if the dialog is closed without a choice.
    final JLicense pane = new JLicense( license );

    final JDialog dialog = pane.createDialog( parentComponent,
                                              String.format( JLicense.txtLicenseTitle,
                                                             applicationName ) );

    dialog.setVisible( true );

    final Object selectedValue = pane.getValue();

    // The value is null when the dialog is closed without a button press.
    if ( selectedValue == null ) {
      return -1;
    }

    final int maxCounter = pane.getOptions().length;
    for ( int counter = 0; counter < maxCounter; counter++ ) {
      if ( pane.getOptions()[counter].equals( selectedValue ) ) {
        if ( counter == JLicense.PRINT_OPTION ) {
          // The user has selected the print option
          PrintUtilities.printString( license );
          // After printing, the dialog opens again, so print never ends the prompt; each print
          // adds a level of recursion.
          return showLicenseDialog( parentComponent, applicationName, license );
        }
        return counter;
      }
    }

    return -1;
  }
}
