/*
 * Holds the name and location inputs for an edit IP project, with a summary line showing the
 * resulting full path. Key listeners on both fields and a change listener on the location chooser
 * call updateSummary on a later event-queue turn, so the summary follows each edit. validateInput
 * checks the location, then the name, then asks before overwriting, and stops at the first check
 * that fails.
 */
package ui.dlg.definition.create;

import java.awt.Component;
import java.awt.FontMetrics;
import java.io.File;

import javax.swing.JOptionPane;

import ui.PlanAhead;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.common.chooser.completion.PreviewSetup;
import ui.dlg.export.ProjectNameChooser;
import ui.frmwork.validation.NameValidator;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;

public class EditIPProjectPanel extends GridPanel {
  //--------------------------------------------------------------------------
  // Constants
  //--------------------------------------------------------------------------
  private static final String DIALOG_TITLE = "Edit IP Project";

  //--------------------------------------------------------------------------
  // Private Members
  //--------------------------------------------------------------------------
  private ResourceTextField projectNameField;
  /**
   * Holds the location text, read through getProjectLocation, which expands a leading tilde.
   */
  private FileChooserField locationChooser;
  private Component parentComponent;
  private HLabel locationLabel;
  private HLabel summaryLabel;
  private HLabel projectNameLabel;
  /**
   * The parent directory of this path is computed in initComponents.
   */
  private String projectPath;
  /**
   * Used to build the default project name.
   */
  private String projectBaseName;

  //--------------------------------------------------------------------------
  // Constructors
  //--------------------------------------------------------------------------
  /**
   * Initializes a new instance of the <code>EditIPProjectPanel</code> class.
   * 
   * @param parentComponent parent dialog
   */
  public EditIPProjectPanel(Component parentComponent, String projectPath, String projectBaseName) {
    this.parentComponent = parentComponent;
    this.projectPath = projectPath;
    this.projectBaseName = projectBaseName;
    initComponents();
  }

  // Returns full path + IP management project filename
  public String getProjectFullPath() {
    // A location starting with "$" is returned unchanged, without the project name added.
    // Otherwise the name is added after a file separator and the result made canonical; for
    // example, location /work and name adder_project give the canonical form of
    // /work/adder_project.
    String location = getProjectLocation();
    if (location.startsWith("$")) {
      return location; // Relative path not tackled
    } else {
      String fullPath = HFileUtils.appendFileSeparator(location) + getProjectName();
      return HFileUtils.getCanonicalPath(new File(fullPath));
    }
  }

  public String getProjectName() {
    return projectNameField.getText();
  }

  public String getProjectLocation() {
    // A bare "~" becomes the home directory, and a path that starts with "~" is expanded through
    // PreviewSetup.expandTilde; any other path is returned as read.
    String location = locationChooser.getCheckedPath(false);
    if (location.equals("~")) {
      location = HSystem.getHomeDir();
    } else if (location.startsWith("~")) {
      location = PreviewSetup.expandTilde(location);
    }

    return location;
  }

  public void initComponents() {
    int column = 0;
    int row = 0;

    // For example, a base name of adder gives adder_project.
    final String defaultProjectName = String.format("%s_project", projectBaseName);
    final String name = PlanAhead.sharedInstance().getCurrentProject().getName();

    // The default location is the current project's directory, a "/" separator, the current
    // project's name and ".tmp"; for example, directory /work/top and name top give
    // /work/top/top.tmp.
    final String defaultLocation =
        PlanAhead.sharedInstance().getCurrentProject().getDirectoryName() + HFileUtils.LINUX_FILE_SEPARATOR_STR + name + ".tmp";

    String parentPath = HFileUtils.getParentPath(projectPath);
    String myDocumentsFolder = null;
    if (parentPath != null) {
      File folder = new File(parentPath);
      if (folder.exists() && HFileUtils.isWritable(folder))
        myDocumentsFolder = parentPath;
      else
        myDocumentsFolder = ProjectNameChooser.getProjectsRoot();
    } else
      myDocumentsFolder = ProjectNameChooser.getProjectsRoot();

    projectNameLabel =
        createLabel(column, row, "Project name:", PAResourceEtoH.EditIPProjectNameChooser_PROJECT_NAME, false);
    projectNameField =
        createTextField(column + 1, row, null, defaultProjectName, PAResourceEtoH.EditIPProjectNameChooser_PROJECT_NAME,
            true, true);
    // Project names are capped at 25 characters.
    projectNameField.setMaxLength(25);
    projectNameLabel.setLabelFor(projectNameField);
    projectNameLabel.setDisplayedMnemonic('P');

    ++row;

    locationLabel =
        new HLabel("Project location: ", PAResourceEtoH.EditIPProjectNameChooser_PROJECT_LOCATION);
    // Set project location's tooltip caption to describe the edit IP project file
    HResourceUtils.ms_tipUseCaption = "Choose a directory for edit IP project (.zip) file";
    locationChooser =
        new FileChooserField(parentComponent, "Choose Project Location", defaultLocation, true,
            PAResourceEtoH.EditIPProjectNameChooser_CHOOSE_PROJECT_LOCATION, true);
    locationChooser.setPath(defaultLocation);
    locationLabel.setLabelFor(locationChooser);
    locationLabel.setDisplayedMnemonic('L');
    addComponent(column, row, locationLabel, false);
    addComponent(column + 1, row, locationChooser, true);

    ++row;

    summaryLabel = new HLabel((HResource) null);
    addComponent(column, row, summaryLabel, true);
    // On this first call the label may have no graphics yet, in which case updateSummary returns
    // early and the label keeps no text until a later call.
    updateSummary();

    addListeners();
  }

  public void updateSummary() {
    String prefixTxt;
    String fileTxt = "";
    PAResourceEtoH resource;

    String location = getProjectLocation();
    String defLabel = getProjectName();
    final String invalidText = "Project name is currently unspecified";
    final String text =
        "Edit IP project will be created at";
    // A path is shown only when both the location and the name hold non-blank text; otherwise the
    // unspecified-name message is shown.
    if (!(location.trim().isEmpty()) && !(defLabel.trim().isEmpty())) {
      // [Edit IP project] will be created at
      prefixTxt = text + ": ";
      resource = PAResourceEtoH.EditIPProjectNameChooser_EDIT_IP_PROJECT_WILL_BE_CREATED;

      Component parent = summaryLabel.getParent();
      if ((parent == null) || (parent.getGraphics() == null))
        parent = parentComponent;

      // If both the graphics are null we are not ready to show
      if ((summaryLabel.getGraphics() == null) && (parent.getGraphics() == null)) {
        return;
      }

      // The font metrics come from the label if it has graphics, and otherwise from its parent or
      // the parentComponent fallback.
      FontMetrics fm =
          (summaryLabel.getGraphics() != null) ? summaryLabel.getGraphics().getFontMetrics() : parent
              .getGraphics().getFontMetrics();
      int width;
      if (summaryLabel.getGraphics() == null) {
        // Default width while the label has no graphics yet
        final int length = 55;
        width = length * fm.charWidth('Z');
      } else {
        // The available width is the parent's width minus the prefix width. For example, a 600 px
        // parent and a 200 px prefix leave 400 px.
        int maxWidth = (int) parent.getSize().getWidth();
        if (maxWidth == 0)
          maxWidth = 315; // Fallback when the parent has not been laid out yet
        width = maxWidth - fm.stringWidth(prefixTxt);
      }

      int maxTextLen = 1000;
      // For example, a parent that has not been laid out gives 315 - 200 = 115, which is raised to
      // 150; very wide parents are capped at 1000 px.
      width = Math.min(maxTextLen, Math.max(150, width)); // Limit the width to at least 150 but no
      // more than maxTextLen

      fileTxt =
          HFileUtils.getOSIndependentPath(Strings.truncateFromFront(getProjectFullPath(), fm, width, true));
    } else {
      // Project name is currently unspecified
      prefixTxt = invalidText;
      resource = PAResourceEtoH.EditIPProjectNameChooser_PROJECT_NAME_CURRENTLY_UNSPECIFIED;
    }

    summaryLabel.setText(prefixTxt + fileTxt, resource);
  }

  private void addListeners() {
    locationChooser.getTextField().addKeyListener(new ProjectLocationKeyListener(this));
    projectNameField.addKeyListener(new ProjectNameKeyListener(this));
    locationChooser.setChangeListener(new ProjectLocationChangeListener(this));
  }

  /**
   * The checks run in a fixed order and each one shows its own message, so at most one failure is
   * reported per call.
   */
  public boolean validateInput() {
    if (!validateLocation())
      return false;
    if (!validateProjectName())
      return false;

    if (!confirmOverwrite())
      return false;

    return true;
  }

  private boolean validateLocation() {
    String location = getProjectLocation();

    if (!Strings.isValid(location)) {
      MessageDialogs.showTypedMessage(parentComponent, "Please specify a valid location for the edit IP project.",
          DIALOG_TITLE, JOptionPane.ERROR_MESSAGE);
      return false;
    }

    // Check every directory name from the location up to its root
    File parentPath = new File(location);
    // For example, /a/b checks "b", then "a", then the root's empty name, which
    // validateDirectoryName accepts.
    do {
      String directoryName = parentPath.getName();
      if (!validateDirectoryName(directoryName, location))
        return false;

      parentPath = parentPath.getParentFile();
    } while (parentPath != null);

    // After every directory name passes, the whole location is checked by
    // FileChooserDialogs.validateNewDirectory.
    return FileChooserDialogs.validateNewDirectory(location, false, false, parentComponent);
  }

  private boolean validateProjectName() {
    if (!NameValidator.isValidName(projectNameField.getText(), null)) {
      MessageDialogs.showTypedMessage(parentComponent, "Please specify a valid project name.", DIALOG_TITLE,
          JOptionPane.ERROR_MESSAGE);
      return false;
    }

    return true;
  }

  private boolean validateDirectoryName(String directoryName, String location) {
    // An empty name, as returned by getName for a file-system root, is accepted.
    if (directoryName.isEmpty())
      return true;

    if (!HFileUtils.isValidPath(directoryName)) {
      MessageDialogs.showTypedMessage(parentComponent, "Invalid directory name: " + location, DIALOG_TITLE,
          JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }

  public boolean confirmOverwrite() {
    String fullName = getProjectFullPath();
    File f = new File(fullName);
    // The user is asked only when the full path already exists; any answer other than OK,
    // including closing the prompt, stops validation.
    if (f.exists()) {
      String message = "The location '" + fullName + "' already exists.\nOK to overwrite?";
      int ret =
          MessageDialogs.showTypedOptionDialog(parentComponent, message, "Confirm Overwrite",
              JOptionPane.OK_CANCEL_OPTION);
      if (ret != JOptionPane.OK_OPTION)
        return false;
    }
    return true;
  }

  @Override
  public void setEnabled(boolean b) {
    // Enabling or disabling the panel applies to each of its five child components.
    projectNameField.setEnabled(b);
    locationChooser.setEnabled(b);
    projectNameLabel.setEnabled(b);
    locationLabel.setEnabled(b);
    summaryLabel.setEnabled(b);
  }
}
