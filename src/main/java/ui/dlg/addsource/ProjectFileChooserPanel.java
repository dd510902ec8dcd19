/*
 * Lets the user choose a script, either from the project's existing utility sources or by typing
 * or browsing for a new file, and decide whether to copy it into the project. init lays out a
 * three-row grid and wires small listener classes that work directly on this panel's
 * package-private fields. getFile and getFileName read whichever radio option is selected, and
 * validateInput checks that choice and shows warnings. isCopySourcesSelected reports copying only
 * when the checkbox is both enabled and ticked, and updateCopyEnabled controls that enabled state.
 */
package ui.dlg.addsource;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;

import ui.data.design.SourceFile;
import ui.dlg.common.GridPanel;
import ui.frmwork.validation.NameValidator;
import ui.project.Project;
import ui.resource.FileChooserResources;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.button.BrowseButton;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.radio.ResourceRadioButton;
import ui.utils.swing.textfield.ResourceTextField;

public class ProjectFileChooserPanel extends GridPanel {

  Project m_project;
  /**
   * The component that owns the browse file chooser.
   */
  Component parent;

  private String m_title;

  String defaultFileName;

  /**
   * validateInput treats an existing file with exactly this name as no selection and rejects it.
   */
  private static final String NO_EXISTING_SOURCES = "No Existing Utility Sources";

  /**
   * Puts both radio buttons in one group, so selecting one deselects the other.
   */
  private ButtonGroup scriptGroup = new ButtonGroup();

  ResourceRadioButton existingScriptButton;
  HComboBox existingScriptCombo;
  ResourceRadioButton newScriptButton;
  ResourceTextField newScriptField;
  ResourceButton browseButton;
  ResourceCheckBox copySourcesCheckBox;

  public ProjectFileChooserPanel(Component p, String t, Project project, String fileName) {
    parent = p;
    m_title = t;
    m_project = project;
    defaultFileName = fileName;

    this.init();
  }

  private void init() {
    // Grid row being filled; it goes from 0 to 2 as each row is added.
    int row = 0;

    existingScriptButton = new ResourceRadioButton("Existing script", scriptGroup, true, FileChooserResources.ProjectFileChooserPanel_EXISTING_SCRIPT);
    existingScriptButton.addActionListener(new ExistingScriptFocusListener(this));
    addComponent(0, row, existingScriptButton, false);

    existingScriptCombo = new UtilitySourceComboBox(this, FileChooserResources.ProjectFileChooserPanel_EXISTING_SCRIPT);
    existingScriptCombo.addActionListener(new ExistingScriptSelectListener(this));
    addComponent(1, row, existingScriptCombo, true);
    row++;

    newScriptButton = new ResourceRadioButton("New script", scriptGroup, false, FileChooserResources.ProjectFileChooserPanel_NEW_SCRIPT);
    newScriptButton.addActionListener(new NewScriptFocusListener(this));
    addComponent(0, row, newScriptButton, false);

    newScriptField = new ResourceTextField("", FileChooserResources.ProjectFileChooserPanel_NEW_SCRIPT);
    newScriptField.getDocument().addDocumentListener(new NewScriptDocumentListener(this));
    // The field takes the remaining width with weight 2.0, while the browse button takes the last
    // cell with weight 0.0, so only the field grows when the panel widens.
    addComponent(1, row, GridBagConstraints.RELATIVE, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 2.0, newScriptField);

    browseButton = new BrowseButton(FileChooserResources.ProjectFileChooserPanel_NEW_SCRIPT);
    browseButton.addActionListener(new BrowseSourceListener(this));

    // The browse button is made square at the field's height: a field 24 pixels tall gives a 24 by
    // 24 button.
    int size = newScriptField.getPreferredSize().height;
    browseButton.setPreferredSize(new Dimension(size, size));
    addComponent(2, row, GridBagConstraints.REMAINDER, GridBagConstraints.EAST, GridBagConstraints.NONE, 0.0, browseButton);
    row++;

    copySourcesCheckBox = new ResourceCheckBox("Copy sources into project", false, FileChooserResources.ProjectFileChooserPanel_COPY_SOURCES_INTO_PROJECT);
    copySourcesCheckBox.setMnemonic('I');
    addComponent(0, row, copySourcesCheckBox, true);

    // When the panel is shown, the listener picks the starting radio button and the focus.
    this.addAncestorListener(new UtilitySourcesAncestorListener(this));
  }

  /********************************************************
   * Helper methods
   ********************************************************/
  final void selectNewScript() {
    // Guards against calls before init has created the button.
    if (newScriptButton != null) {
      newScriptButton.setSelected(true);
    }
  }

  // Copying is only offered when the file is not already local to the project
  final void updateCopyEnabled(SourceFile source) {
    // A null source leaves the checkbox's enabled state as it is.
    if (source == null) {
      return;
    }
    SourceFile oldSource = m_project.getDesignMgr().findSourceFile(source.getFile());

    // A file the project does not have yet, or has but not locally, can be copied; a file that is
    // already local disables the checkbox.
    boolean enabled = (oldSource == null || !oldSource.isLocal());
    copySourcesCheckBox.setEnabled(enabled);
  }

  public String getFileName() {
    // Only the last path element is returned: a chosen "/work/run.tcl" gives "run.tcl". Null means
    // nothing usable is chosen.
    File file = getFile();
    if (file != null) {
      return file.getName();
    }
    return null;
  }

  public File getFile() {
    // The existing option yields a file only when the combo holds a SourceFile. The new option
    // turns the trimmed text into a File, so a bare name stays relative and blank text yields
    // null. If neither option is selected, the result is null.
    if (existingScriptButton.isSelected()) {
      if (existingScriptCombo.getSelectedItem() instanceof SourceFile) {
        return ((SourceFile)existingScriptCombo.getSelectedItem()).getFile();
      }
    }
    else if (newScriptButton.isSelected()) {
      String name = newScriptField.getText().trim();
      if (!name.isEmpty()) {
        return new File(name);
      }
    }
    return null;
  }

  /********************************************************
   * Validation
   ********************************************************/
  public boolean validateInput() {
    String fileName = getFileName();

    // Each branch checks only the option that is selected, so a half-filled field under the other
    // option does not block the dialog.
    if (existingScriptButton.isSelected()) {
      if (fileName == null || fileName.equals(NO_EXISTING_SOURCES)) {
        MessageDialogs.showMessage(this, "Please select an existing file.", m_title, JOptionPane.WARNING_MESSAGE);
        return false;
      }
    }
    else if (newScriptButton.isSelected()) {
      if (fileName == null) {
        MessageDialogs.showMessage(this, "Please enter a file name.", m_title, JOptionPane.WARNING_MESSAGE);
        return false;
      }

      StringBuffer errors = new StringBuffer();
      // Only the file name is checked, not its directory; NameValidator's messages are collected
      // in the buffer and shown together.
      if (!NameValidator.isValidName(fileName, errors)) {
        MessageDialogs.showMessageDialog(this, errors, m_title, JOptionPane.WARNING_MESSAGE);
        return false;
      }
    }
    return true;
  }

  /********************************************************
   * Misc
   ********************************************************/
  public boolean isCopySourcesSelected() {
    // A ticked checkbox that has been disabled, for example after picking a local existing source,
    // counts as no copy. The null check covers calls made before init.
    return copySourcesCheckBox != null && copySourcesCheckBox.isEnabled() && copySourcesCheckBox.isSelected();
  }

  public boolean isNewScriptSelected() {
    return newScriptButton.isSelected();
  }

}
