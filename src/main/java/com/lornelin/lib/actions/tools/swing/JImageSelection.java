/*
 * Shows a preview label above an image combo box and keeps the two in step. The combo box lists
 * images loaded from static files plus an "other" entry that lets the user pick any image file.
 * When the combo box fires an action event, the panel re-fires it to its own listeners and then
 * redraws the preview from the selected value. Loading always goes through getImage, both for
 * static files and for files picked through the "other" entry, and properties are delegated to the
 * combo box.
 */
package com.lornelin.lib.actions.tools.swing;

import com.lornelin.lib.PropertiesOwner;
import com.lornelin.lib.actions.workflow.Workflow;
import com.lornelin.lib.images.ImageUtilities;
import com.lornelin.lib.swing.ComponentUtilities;
import com.lornelin.lib.swing.JImageFileChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JImageSelection extends JPanel implements PropertiesOwner {

    private static final long serialVersionUID = 948142847854909808L;
    private static final String txtNoImageSelected = Messages.getString("JImageSelection.noImage"); //$NON-NLS-1$
    private static final String txtOther = Messages.getString("JImageSelection.other"); //$NON-NLS-1$
    private final Vector<ActionListener> actionListeners = new Vector<ActionListener>();
    private JLabel imageLabel;
    private JImageComboBox imageVariableComboBox;
    private JImageSelection_SelectImagePersonalizedItem chooseImagePersonalizedItem;
    /**
     * Maps each static file to the exact Image object given to the combo box, because removal
     * identifies the combo item by that object. Adding the same file twice overwrites the entry,
     * so only the most recently loaded Image can be looked up afterwards.
     */
    private final Hashtable<File, Image> staticImages = new Hashtable<File, Image>();

    public JImageSelection(Workflow workflow) {
        this(workflow, null);
    }

    public JImageSelection() {
        this((File)null);
    }

    public JImageSelection(File defaultImage) {
        this(null, defaultImage);
    }

    /**
     * init must run first: setWorkflow dereferences imageVariableComboBox, which init creates.
     */
    public JImageSelection(Workflow workflow, File defaultImage) {
        init(defaultImage);
        setWorkflow(workflow);
    }

    protected void init(File defaultImage) {
        imageLabel = new JLabel();
        ComponentUtilities.setBackgroundTransparent(imageLabel);
        imageLabel.setBackground(Color.WHITE);
        imageLabel.setBorder(BorderFactory.createLineBorder(Color.GRAY));
        imageLabel.setText(txtNoImageSelected);
        imageLabel.setIcon(null);
        imageLabel.setHorizontalAlignment(JLabel.CENTER);
        imageLabel.setVerticalAlignment(JLabel.CENTER);
        imageLabel.setHorizontalTextPosition(JLabel.CENTER);
        imageLabel.setVerticalTextPosition(JLabel.CENTER);
        imageLabel.setForeground(Color.GRAY);
        // Built without a workflow; the constructor supplies it afterwards through setWorkflow.
        imageVariableComboBox = new JImageComboBox(null);
        chooseImagePersonalizedItem = new JImageSelection_SelectImagePersonalizedItem();
        imageVariableComboBox.addPersonalizedItem(chooseImagePersonalizedItem);
        // Every selection change in the combo box is routed to fireActionPerformed and refresh
        // through this listener.
        imageVariableComboBox.addActionListener(new JPanelFileSelection_JComboBox_ActionListener());
        if (defaultImage != null) {
            addStaticImageFile(defaultImage);
        }
        JPanel imagePanel = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 2));
        imagePanel.add(imageLabel);
        setLayout(new BorderLayout(0, 0));
        add(imagePanel, BorderLayout.CENTER);
        add(imageVariableComboBox, BorderLayout.PAGE_END);
        ComponentUtilities.setBackgroundTransparent(this);
        // The 50x50 preferred size is the height refresh falls back to before the label has been
        // laid out.
        imageLabel.setPreferredSize(new Dimension(50, 50));
        // Doubles only the preferred width of the combo box and keeps its height.
        imageVariableComboBox.setPreferredSize(new Dimension(imageVariableComboBox.getPreferredSize().width * 2, imageVariableComboBox.getPreferredSize().height));
    }

    /**
     * Override this method to implement special image file reading
     */
    protected Image getImage(File file) {
        // Besides subclasses, the "other" entry also calls this for files chosen in its dialog.
        return new ImageIcon(file.getPath()).getImage();
    }

    public void addStaticImageFile(File file) {
        Image image = getImage(file);
        staticImages.put(file, image);
        imageVariableComboBox.addStaticItem(image);
    }

    public void removeStaticImageFile(File file) {
        // The Image is looked up before the map entry is removed, since the combo box needs that
        // object to find its item.
        imageVariableComboBox.removeStaticItem(staticImages.get(file));
        staticImages.remove(file);
    }

    public void setWorkflow(Workflow workflow) {
        imageVariableComboBox.setWorkflow(workflow);
    }

    public Image getSelectedImage() {
        return imageVariableComboBox.getSelectedValue();
    }

    @Override
    public Properties getProperties() {
        return imageVariableComboBox.getProperties();
    }

    @Override
    public void setProperties(Properties properties) {
        imageVariableComboBox.setProperties(properties);
    }

    /**
     * Only the combo box is switched on or off here, and the argument is returned as given.
     */
    public boolean setEditable(boolean e) {
        imageVariableComboBox.setEnabled(e);
        return e;
    }

    @Override
    public void setEnabled(boolean e) {
        super.setEnabled(e);
        imageVariableComboBox.setEnabled(e);
        imageLabel.setEnabled(e);
    }

    /**
     * With no selection the preview shows the placeholder text at 50x50. Otherwise an image is
     * shrunk only when it is taller than the label: on a 50-pixel-high label a 200x100 image is
     * resized to height 50, while a 30x20 image is kept and the label becomes 30x50.
     */
    protected void refresh() {
        Image selectedImage = getSelectedImage();
        if (selectedImage == null) {
            imageLabel.setIcon(null);
            imageLabel.setText(txtNoImageSelected);
            imageLabel.setPreferredSize(new Dimension(50, 50));
        } else {
            // getHeight is 0 before the first layout, so the preferred height is used instead.
            int height = imageLabel.getHeight();
            if (height <= 0) {
                height = imageLabel.getPreferredSize().height;
            }
            ImageIcon icon = ImageUtilities.toImageIcon(selectedImage);
            if (icon.getIconHeight() > height) {
                icon = ImageUtilities.resize(icon, height);
            }
            // The width follows the icon, but the height stays at the label height, so taller
            // images never enlarge the panel.
            imageLabel.setPreferredSize(new Dimension(icon.getIconWidth(), height));
            imageLabel.setIcon(icon);
            imageLabel.setText(null);
        }
    }

    public void addActionListener(ActionListener l) {
        actionListeners.add(l);
    }

    public void removeActionListener(ActionListener l) {
        actionListeners.remove(l);
    }

    /**
     * The event carries a null command string, and listeners run on the calling thread in the
     * order they were added.
     */
    public void fireActionPerformed() {
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null);
        for (ActionListener l : actionListeners) {
            l.actionPerformed(event);
        }

    }

    /**
     * The "other" combo entry. Selecting it opens an image file chooser and keeps the chosen file
     * together with the image that the outer getImage loads for it; only the file path is
     * persisted.
     */
    private class JImageSelection_SelectImagePersonalizedItem extends VComboBoxPersonalizedItem<Image> {

        private static final long serialVersionUID = -4824526179195560694L;
        private static final String PROPERTY_PREFIX = "SelectFilePersonalizedItem"; //$NON-NLS-1$
        private static final String PROPERTY_FILE = PROPERTY_PREFIX + ".file"; //$NON-NLS-1$
        private final JImageFileChooser fileChooser;
        private File selectedFile;
        private Image selectedImage;

        JImageSelection_SelectImagePersonalizedItem() {
            super(txtOther);
            setEnabled(true);
            fileChooser = new JImageFileChooser();
        }

        public File getSelectedFile() {
            return selectedFile;
        }

        /**
         * An image is loaded only for an existing regular file; a null, missing or directory path
         * leaves the image null. The file itself is stored either way, so its path is still saved.
         */
        public void setSelectedFile(File selectedFile) {
            if (selectedFile != null && selectedFile.exists() && selectedFile.isFile()) {
                selectedImage = JImageSelection.this.getImage(selectedFile);
            } else {
                selectedImage = null;
            }
            this.selectedFile = selectedFile;
            // The preview is redrawn only while this entry is the current selection; otherwise it
            // shows another item.
            if (imageVariableComboBox.getSelectedItem().equals(this)) {
                JImageSelection.this.refresh();
            }
        }

        @Override
        public Image getValue() {
            return selectedImage;
        }

        @Override
        public void itemSelected() {
            if (isEnabled()) {
                selectFile();
            }
        }

        /**
         * Any result other than APPROVE_OPTION, such as cancel, clears the current file and image.
         */
        public int selectFile(Component parent, String title) {
            fileChooser.setMultiSelectionEnabled(false);
            fileChooser.setDialogTitle(title);
            int fileSelectionResult = fileChooser.showOpenDialog(parent);
            if (fileSelectionResult == JFileChooser.APPROVE_OPTION) {
                setSelectedFile(fileChooser.getSelectedFile());
            } else {
                setSelectedFile(null);
            }
            return fileSelectionResult;
        }

        public int selectFile() {
            // The dialog is placed relative to the panel's parent and reuses the chooser's current
            // title.
            return selectFile(JImageSelection.this.getParent(), fileChooser.getDialogTitle());
        }

        @Override
        public Properties getProperties() {
            Properties properties = new Properties();
            // With no file, no key is written, and setProperties then keeps whatever file is
            // current.
            if (selectedFile != null) {
                properties.setProperty(PROPERTY_FILE, getSelectedFile().getPath());
            }
            return properties;
        }

        @Override
        public void setProperties(Properties properties) {
            String filePath = properties.getProperty(PROPERTY_FILE);
            // A stored path is applied even if the file no longer exists, which gives a null
            // image.
            if (filePath != null) {
                File f = new File(filePath);
                setSelectedFile(f);
            }
        }
    }

    private class JPanelFileSelection_JComboBox_ActionListener implements ActionListener {

        JPanelFileSelection_JComboBox_ActionListener() {
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Outer listeners are notified before refresh runs, so while they run,
            // getSelectedImage already returns the new value but the preview still shows the old
            // one.
            if (e.getID() == ActionEvent.ACTION_PERFORMED) {
                JImageSelection.this.fireActionPerformed();
                JImageSelection.this.refresh();
            }
        }
    }
}
