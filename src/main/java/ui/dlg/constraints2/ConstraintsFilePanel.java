/*
 * Form for a new constraints file: a file type combo, a name field, and either a free directory
 * chooser or a location combo. getFileName turns the typed name into a file name, adding a default
 * extension when none is given, and can prefix the location. getFile and validateInput resolve the
 * folder the same way: the chooser path, else a directory picked in the combo, else for Local to
 * Project the canonical project directory if there is one. validateInput shows a warning dialog
 * and returns false at the first problem it finds.
 */
package ui.dlg.constraints2;

import java.awt.Component;
import java.awt.Insets;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.event.DocumentListener;

import ui.data.design.ConstraintSetType;
import ui.data.design.SrcFileType;
import ui.dlg.addsource.DesignSourceComboBox2;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.frmwork.validation.NameValidator;
import ui.resource.ResourceStrings;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.textfield.ResourceTextField;

// New Constraints File panel
public class ConstraintsFilePanel extends GridPanel {
  public static final String LOCAL_TO_PROJECT = "<Local to Project>";
  private static final String CHOOSE_LOCATION_ITEM = "Choose Location...";
  
  private DesignSourceComboBox2 fileTypeCombo;
  private ResourceTextField fileNameField;
  private HComboBox locationCombo;
  private FileChooserField locationChooser;
  /**
   * May be null. Local to Project then resolves to no folder, and getFile returns a bare name.
   */
  private File /* nullable */ projectDirectory;
  private ConstraintSetType design;
  private String m_title;
  private Component parent;
  /**
   * True swaps the location combo for a directory chooser. init creates exactly one of
   * locationCombo and locationChooser.
   */
  private boolean customLocation;
  
  public ConstraintsFilePanel(File /* nullable */projectDir, ConstraintSetType design, String title, Component parent, boolean showTitle, boolean customLocation) {
    super(showTitle ? SwingUtils.createTitledBorder("File type, name and location") : null,
          new Insets(3, 3, 3, 3));
    
    this.projectDirectory = projectDir;
    this.design = design;
    this.m_title = title;
    this.parent = parent;
    this.customLocation = customLocation;
    
    init();
  }
  
  //### PUBLIC: ConstraintsFilePanel API
  //###
  
  public void addDocumentListener (DocumentListener listener)
  { fileNameField.getDocument().addDocumentListener(listener); }
  
  public void removeDocumentListener (DocumentListener listener)
  { fileNameField.getDocument().removeDocumentListener(listener); }
  
  public boolean isLocalToProject () {
    // locationCombo is null when customLocation is set, so in that case this returns false.
    Object item = locationCombo != null ? locationCombo.getSelectedItem() : null;
    return LOCAL_TO_PROJECT.equals(item);
  }
  
  public String getFileName(boolean includeLocation) {
    String name = fileNameField.getText().trim();
    // Blank or whitespace-only text yields null, which callers treat as no name.
    if (name.isEmpty()) { return null; }
    
    boolean hasExtension = Strings.isValid(HFileUtils.getExtension(name));
    if (!hasExtension) {
      // Without an XDC design, the UCF default extension is used; otherwise the extension of the
      // selected file type is used. For example, 'top' becomes 'top.' followed by that extension.
      String extension = design == null || !design.isXdc()
                       ? SrcFileType.getUcf().getDefaultTypeExt()
                       : ((SrcFileType)fileTypeCombo.getSelectedItem()).getDefaultTypeExt();
      name = name + "." + extension;
    }
    if (includeLocation) {
      if (customLocation) {
        String loc = locationChooser.getCheckedPathWithFlags(false, false);
        name = HFileUtils.appendFileSeparator(loc) + name;
      } else if (locationCombo.getSelectedItem().equals(LOCAL_TO_PROJECT)) {
        // Local to Project is kept as a symbolic prefix rather than a real path: the marker, a
        // forward slash, then the name.
        name = LOCAL_TO_PROJECT + HFileUtils.LINUX_FILE_SEPARATOR_STR + name;
      } else {
        name = HFileUtils.appendFileSeparator((String)locationCombo.getSelectedItem()) + name;
      }
    }
    return name;
  }
  
  public File getFile() {
    String loc = null;
    
    // Location precedence is the custom chooser, then a directory picked in the combo, then the
    // project directory. With none of these, the File is relative to the working directory.
    if (customLocation) {
      loc = locationChooser.getCheckedPathWithFlags(false, false);
    } else if (!locationCombo.getSelectedItem().equals(LOCAL_TO_PROJECT)) {
      loc = (String)locationCombo.getSelectedItem();
    } else if (projectDirectory != null) {
      loc = HFileUtils.getCanonicalPath(projectDirectory, false);
    }
    
    if (loc != null) {
      String name = getFileName(false);
      return new File(HFileUtils.appendFileSeparator(loc) + name);
    } else {
      return new File(getFileName(false));
    }
  }
  
  public boolean validateInput() {
    String name = getFileName(false);
    if (name == null || name.isEmpty()) {
      MessageDialogs.showTypedMessage(this, "Please enter a file name.", m_title, JOptionPane.WARNING_MESSAGE);
      return false;
    }
    // isValidFileName has already shown its ASCII message, so no further dialog is needed here.
    if (!isValidFileName(name)) { return false; }
    
    // Collect messages about illegal file/folder characters.
    StringBuffer msg = new StringBuffer();
    // Any text this adds to msg is shown when the name is invalid, or together with a later
    // slash or already-exists warning.
    if (!NameValidator.isValidName(name, msg)) {
      MessageDialogs.showMessageDialog(this, msg, m_title, JOptionPane.WARNING_MESSAGE);
      return false;
    }
    // The name must be a plain file name, because folders come only from the location controls.
    if (name.contains("/") || name.contains("\\")) {
      msg.append(" '" + name + "' cannot have slashes.");
      MessageDialogs.showMessageDialog(this, msg, m_title, JOptionPane.WARNING_MESSAGE);
      return false;
    }
    String loc = null;
    if (customLocation) {
      loc = locationChooser.getCheckedPathWithFlags(false, false);
    } else if (!locationCombo.getSelectedItem().equals(LOCAL_TO_PROJECT)) {
      loc = (String)locationCombo.getSelectedItem();
    } else if (projectDirectory != null) {
      loc = HFileUtils.getCanonicalPath(projectDirectory, false);
    }
    // The existence check is skipped when no folder resolves, for example Local to Project without
    // a project directory.
    if ((loc != null) && new File(HFileUtils.appendFileSeparator(loc) + name).exists()) {
      msg.append(" '" + name + "' already exists. Please enter another name.");
      MessageDialogs.showMessageDialog(this, msg, m_title, JOptionPane.WARNING_MESSAGE);
      return false;
    }
    return true;
  }

  private boolean isValidFileName(String name)
  {
    boolean isValidPath = HFileUtils.isValidPath(name);
    if (!isValidPath) {
      SwingUtils.issueUseASCIIMessage(this, "in your file name");
    }
    return isValidPath;
  }

  
  //### PRIVATE: Initialization
  //###

  private void init() {
    int curY = 0;
    
    fileTypeCombo = new DesignSourceComboBox2(Arrays.asList(SrcFileType.getXdc()), ResourceStrings.CreateConstraintsFilePanel_FILE_TYPE);
    JLabel fileTypeLabel = createLabel(0, curY, "File type:", ResourceStrings.CreateConstraintsFilePanel_FILE_TYPE, fileTypeCombo, null /*tooltip*/);
    addComponent(1, curY, fileTypeCombo, true);
    fileTypeLabel.setLabelFor(fileTypeCombo);
    
    curY++;
    fileNameField = createTextField(0, curY, "File name:", "", ResourceStrings.CreateConstraintsFilePanel_FILE_NAME, true, true);
    
    curY++;
    ArrayList ls = new LocationList(this,3);
    if (customLocation) {
      createLabel(0, curY, "File location: ", ResourceStrings.CreateConstraintsFilePanel_FILE_LOCATION);
      locationChooser = new FileChooserField(this.getParent(), "Specify file directory", "", true, ResourceStrings.CreateConstraintsFilePanel_SPECIFY_FILE_DIRECTORY, true);
      addComponent(1, curY++, locationChooser, true);
    } else {
      // Offers the LocationList entries. isLocalToProject, getFile and validateInput compare the
      // selection with LOCAL_TO_PROJECT.
      locationCombo = createDirectoryChooserComboBox(0, curY, "File location:", ResourceStrings.CreateConstraintsFilePanel_FILE_LOCATION, ls.iterator(), LOCAL_TO_PROJECT, parent, true);
    }
    getLastLabel().setDisplayedMnemonic('E');
    fileNameField.requestFocusInWindow(); // Must request *after* panel built
  }
}
