/*
 * A tray icon whose displayMessage builds its own notification when OperatingSystem.getOS()
 * returns a MacOSX instance. In that case it puts a bold caption label and the plain text into
 * JNotificationPane at NORTH_EAST. On any other system it uses the standard TrayIcon balloon. The
 * constructors only pass their arguments on to TrayIcon.
 */
package com.lornelin.lib.swing;

import com.lornelin.lib.os.MacOSX;
import com.lornelin.lib.os.OperatingSystem;

import java.awt.Font;
import java.awt.Image;
import java.awt.PopupMenu;
import java.awt.TrayIcon;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class JXTrayIcon
    extends TrayIcon {
  public JXTrayIcon( Image image ) {
    super( image );
  }

  public JXTrayIcon( Image image, String tooltip ) {
    super( image, tooltip );
  }

  public JXTrayIcon( Image image, String tooltip, PopupMenu popup ) {
    super( image, tooltip, popup );
  }

  @Override
  public void displayMessage( String caption, String text,
                              TrayIcon.MessageType messageType ) {
    // On Mac OS X, show the message in a notification pane
    if ( OperatingSystem.getOS() instanceof MacOSX ) {
      if ( (caption == null) && (text == null) ) {
        // This follows the TrayIcon.displayMessage contract: at least one of caption or text is
        // required, and either one alone is accepted.
        throw new NullPointerException();
      }

      // The caption goes in first and the text second, so the pane shows the title above the body.
      // With only text, the array holds a single string.
      Vector<Object> content = new Vector<Object>();

      if ( caption != null ) {
        JLabel label = new JLabel( caption );
        // Rebuilds the label's default font in bold, keeping its name and size.
        label.setFont( new Font( label.getFont().getFontName(), Font.BOLD,
                                 label.getFont().getSize() ) );
        ComponentUtilities.setBackgroundTransparent( label );
        content.add( label );
      }

      if ( text != null ) {
        content.add( text );
      }

      // Maps the message type to the message types JNotificationPane takes, with a plain
      // message for NONE or any other type.
      int type = JOptionPane.PLAIN_MESSAGE;
      switch ( messageType ) {
        case ERROR:
          type = JOptionPane.ERROR_MESSAGE;
          break;
        case WARNING:
          type = JOptionPane.WARNING_MESSAGE;
          break;
        case INFO:
          type = JOptionPane.INFORMATION_MESSAGE;
          break;
        case NONE:
        default:
          type = JOptionPane.PLAIN_MESSAGE;
          break;
      }

      JNotificationPane.showNotification( content.toArray(), type, 5000, JNotificationPane.NORTH_EAST );
    }
    else {
      super.displayMessage( caption, text, messageType );
    }
  }
}
