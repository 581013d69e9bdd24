/*
 * A settings panel that offers a choice among the installed look and feels and a button that
 * resets notifications. guiInit wraps each installed LookAndFeelInfo in a described object named
 * after it. It then preselects the entry whose class name matches the active look and feel and
 * listens for later selections. A selection stores the chosen class name under
 * UserPreferences.LOOK_AND_FEEL and reveals a restart notice at the bottom, without switching the
 * look and feel in place. Inside this class, LookAndFeel means the private wrapper type;
 * javax.swing.LookAndFeel is reached only through UIManager.
 */
package com.lornelin.lib.swing.app;

import com.lornelin.lib.DescribedObject;
import com.lornelin.lib.app.Application;
import com.lornelin.lib.app.UserPreferences;
import com.lornelin.lib.swing.JNotificationOptionPane;
import com.lornelin.lib.swing.JSortedComboBox;
import com.lornelin.lib.swing.layout.VerticalFlowLayout;
import com.lornelin.lib.swing.settings.JSettingsPanel;
import com.lornelin.resources.IconFactory;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UIManager.LookAndFeelInfo;

import org.jdesktop.swingx.JXLabel;

public class JGeneralPreferencesPanel
    extends JSettingsPanel {
  private static final long serialVersionUID = 347625642674361877L;

  private static final String txtTitle;
  private static final String txtLookAndFeel;
  private static final String txtRestart;
  private static final String txtResetNotifications;
  private static final String txtResetNotificationsButton;
  static {
    txtTitle = Messages.getString( "JGeneralPreferencesPanel.title" );
    txtLookAndFeel = Messages.getString( "JGeneralPreferencesPanel.looknfeel" );
    txtRestart = Messages.getString( "JGeneralPreferencesPanel.restart" );
    txtResetNotifications = Messages.getString( "JGeneralPreferencesPanel.resetNotification" );
    txtResetNotificationsButton = Messages.getString( "JGeneralPreferencesPanel.resetNotification.button" );
  }

  private JLabel lnfLabel;

  private JSortedComboBox lnfComboBox;

  private JLabel resetNotificationLabel;

  private JButton resetNotificationsButton;

  private JLabel restartLabel;

  public JGeneralPreferencesPanel( Application application ) {
    this.guiInit();
  }

  protected void guiInit() {
    this.lnfLabel = new JLabel( JGeneralPreferencesPanel.txtLookAndFeel );

    // This class name is compared with each LookAndFeelInfo's getClassName to find the entry that
    // is currently active.
    final String currentLookAndFeelName = UIManager.getLookAndFeel()
        .getClass().getName();

    // Stays null when the active look and feel is not among the installed ones. In that case the
    // combo falls back to index 0, provided the list is not empty.
    LookAndFeel currentLookAndFeel = null;

    final LookAndFeel lnfs[];
    final UIManager.LookAndFeelInfo lnfInfos[] = UIManager.getInstalledLookAndFeels();
    lnfs = new LookAndFeel[lnfInfos.length];
    for ( int i = 0; i < lnfInfos.length; i++ ) {
      lnfs[i] = new LookAndFeel( lnfInfos[i] );
      if ( currentLookAndFeelName.equals( lnfInfos[i].getClassName() ) ) {
        currentLookAndFeel = lnfs[i];
      }
    }

    this.lnfComboBox = new JSortedComboBox( lnfs );
    if ( currentLookAndFeel != null ) {
      this.lnfComboBox.setSelectedItem( currentLookAndFeel );
    }
    else if ( lnfs.length > 0 ) {
      this.lnfComboBox.setSelectedIndex( 0 );
    }
    // The listener is attached after the initial selection, so preselecting neither writes a
    // preference nor shows the restart notice.
    this.lnfComboBox.addItemListener( new LookAndFeelAdapter() );

    final JPanel lnfPanel = new JPanel( new FlowLayout( FlowLayout.LEADING ) );
    lnfPanel.add( this.lnfLabel );
    lnfPanel.add( this.lnfComboBox );

    this.resetNotificationsButton = new JButton( new ResetNotificationsAction() );
    this.resetNotificationLabel = new JLabel( JGeneralPreferencesPanel.txtResetNotifications );
    final JPanel resetNotificationsPanel = new JPanel( new FlowLayout(
        FlowLayout.LEADING ) );
    resetNotificationsPanel.add( this.resetNotificationLabel );
    resetNotificationsPanel.add( this.resetNotificationsButton );

    final JPanel mainPanel = new JPanel( new VerticalFlowLayout() );

    mainPanel.add( lnfPanel );
    mainPanel.add( resetNotificationsPanel );

    this.restartLabel = new JXLabel( IconFactory.createIcon( IconFactory.ICON_STATUS_INFO, 20 ) );
    this.restartLabel.setText( JGeneralPreferencesPanel.txtRestart );
    // Stays hidden until setLookAndFeelProperty makes it visible.
    this.restartLabel.setVisible( false );

    this.setLayout( new BorderLayout() );
    this.add( mainPanel, BorderLayout.CENTER );
    this.add( this.restartLabel, BorderLayout.PAGE_END );
  }

  /**
   * Only stores the class name and reveals the restart label. It does not call
   * UIManager.setLookAndFeel, so the running interface keeps its current look.
   */
  public void setLookAndFeelProperty( LookAndFeelInfo lookAndFeel ) {
    // Set the property to new look and feel class name
    UserPreferences.put( UserPreferences.LOOK_AND_FEEL, lookAndFeel.getClassName() );
    // Notify the user to restart the software
    this.restartLabel.setVisible( true );
  }

  @Override
  public String getTitle() {
    return JGeneralPreferencesPanel.txtTitle;
  }

  @Override
  public ImageIcon getIcon() {
    return IconFactory.createIcon( IconFactory.ICON_APPS_SETTINGS, 32 );
  }

  /**
   * Passes the info as the data and its getName as the description. The listener gets the info
   * back through getData.
   */
  private class LookAndFeel
      extends DescribedObject<LookAndFeelInfo> {
    public LookAndFeel( LookAndFeelInfo data ) {
      super( data, data.getName() );
    }
  }

  private class LookAndFeelAdapter
      implements ItemListener {
    public LookAndFeelAdapter() {
      super();
    }

    @Override
    public void itemStateChanged( ItemEvent e ) {
      // Only SELECTED events act. The DESELECTED event for the previous item is ignored, so each
      // change writes the preference once.
      if ( e.getStateChange() == ItemEvent.SELECTED ) {
        // Reads the combo's current selection rather than e.getItem(). The cast holds because the
        // combo is filled only with LookAndFeel wrappers.
        JGeneralPreferencesPanel.this.setLookAndFeelProperty( ((LookAndFeel) JGeneralPreferencesPanel.this.lnfComboBox
            .getSelectedItem()).getData() );
      }
    }
  }

  private class ResetNotificationsAction
      extends AbstractAction {
    private static final long serialVersionUID = 8128838318599145391L;

    public ResetNotificationsAction() {
      // The button's label comes from the resource text loaded in the static block.
      super( txtResetNotificationsButton );
    }

    @Override
    public void actionPerformed( ActionEvent event ) {
      // Hands the reset entirely to JNotificationOptionPane. The panel itself shows no
      // confirmation.
      JNotificationOptionPane.resetAllNotifications();
    }
  }
}
