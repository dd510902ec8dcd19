package ui.dlg.export;

import java.awt.Component;
import java.awt.FontMetrics;
import java.io.File;
import java.io.IOException;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.common.chooser.completion.PreviewSetup;
import ui.dlg.options.GeneralOptionsPage;
import ui.dlg.settings.ProjectSettingsPage;
import ui.frmwork.Preferences;
import ui.frmwork.validation.NameValidator;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.DateLocaleHelper;
import ui.utils.GuiUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Pairs a project name field with a location chooser and derives the final project directory from
 * both plus the subdirectory checkbox. Components exist only after addComponents, so most methods
 * must not be called before it.
 */
public class ProjectNameChooser
{
/** project name field */
private ResourceTextField projectNameField;

/** file location chooser */
FileChooserField locationChooser;

/** parent dialog */
private Component parent;

/** dialog title */
private String m_title;

private HLabel locationLabel, createdPathLabel, nameLabel;

ResourceCheckBox subdirectoryCheckBox;

/** indicates user has chosen an as-yet-nonexistent target */
private boolean targetIsNew;

/**
 * Set once the user types in the name field; after that, location changes no longer replace the
 * name with a suggestion.
 */
boolean nameEdited;

/**
 * Passed to the location chooser in addComponents; changing it later has no effect on an already
 * built chooser.
 */
private boolean allowNewDirectory = true;

/**
 * When null, addComponents starts from getProjectsRoot() instead.
 */
private String rootDirectory;

/**
 * Constructor.
 *
 * @param  parent parent component
 * @param  title dialog title
 */
public ProjectNameChooser(Component parent, String title)
{
    this.parent = parent;
    m_title = title;
}

/**
 * Constructor.
 *
 * @param  parent parent component
 * @param  title dialog title
 * @param  allowNewDirectory indicates whether to allow creation of new project location by user
 */
public ProjectNameChooser(Component parent, String title, boolean allowNewDirectory)
{
    this.parent = parent;
    m_title = title;
    this.allowNewDirectory = allowNewDirectory;
}

/**
 * Constructor.
 *
 * @param  parent parent component
 * @param  title dialog title
 * @param  allowNewDirectory indicates whether to allow creation of new project location by user
 * @param  rootDirectory directory as starting point in the panel
 */
public ProjectNameChooser(Component parent, String title, boolean allowNewDirectory, String rootDirectory)
{
    this.parent = parent;
    m_title = title;
    this.allowNewDirectory = allowNewDirectory;
    this.rootDirectory = rootDirectory;
}

/**
 * Validates the project name and location. If the name or location is invalid then a message
 * is displayed. If the project file or its data directory already exists at the destination
 * location, the user is either asked to confirm the overwrite or told to choose another location.
 *
 * @param  confirmOverwrite    boolean flag to indicate if user is required to confirm overwrite operation
 *
 * @return true if the input is valid, false otherwise
 */
public boolean validateInput(boolean confirmOverwrite)
{
    String projectName = getProjectName();
    StringBuffer errorMsg = new StringBuffer();

    // Names with non-ASCII characters pass only when the locale helper allows them; both failures
    // show the same ASCII message.
    if(!NameValidator.isValidName(projectName, errorMsg) || (!Strings.isPureAscii(projectName) && !DateLocaleHelper.allowNonAsciiNames()))
    {
        SwingUtils.issueUseASCIIMessage(parent, m_title, "for project name");
        return false ;
    }

    // Checked after the name validator, so an empty name may already be reported by the first
    // check.
    if(!Strings.isValid(projectName))
    {
        MessageDialogs.showMessage(parent, "Please choose a project name.", m_title, JOptionPane.ERROR_MESSAGE);
        return false;
    }

    String projectLocation = locationChooser.getResolvedText();
    if(!HFileUtils.isValidPath(projectLocation) || (!Strings.isPureAscii(projectLocation) && !DateLocaleHelper.allowNonAsciiNames()))
    {
        SwingUtils.issueUseASCIIMessage(parent, m_title, "for project directory");
        return false ;
    }

    // The path checked here already includes the project subdirectory when the checkbox is
    // selected.
    String rootLocation = getProjectLocation(false);
    String xprName = PlanAhead.createProjFileName(projectName, rootLocation);
    // A project file that is already open cannot be reused even when overwrite is confirmed.
    if (PlanAhead.sharedInstance().findProjectByFilename(xprName) != null)
    {
        errorMsg.append("Project '" + xprName + "' is already open. Please choose another project file location.");
        MessageDialogs.showMessageDialog(parent, errorMsg, m_title, JOptionPane.ERROR_MESSAGE);
        return false;
    }

    File dataDir = new File(rootLocation, projectName + ".data");
    File xprFile = new File(xprName);

    // Either the project file or its ".data" directory alone is enough to count as an existing
    // project.
    if(xprFile.exists() || dataDir.exists())
    {
        if(confirmOverwrite)
        {
            errorMsg.append("The project '" + xprName + "' already exists. Would you like to overwrite the existing project?");
            // Only the first choice (index 0) is treated as consent; any other answer or closing
            // the dialog rejects.
            return MessageDialogs.showChoice(parent, errorMsg.toString(), "Overwrite Existing Project", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
        }
        else
        {
            StringBuilder buf = new StringBuilder("The file '");
            buf.append(xprName);
            buf.append("' and/or the sub-directory '");
            buf.append(dataDir.getName());
            buf.append("' already exists. Please remove them or choose another project location.");
            MessageDialogs.showMessage(parent, buf.toString(), m_title, JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }
    return true;
}

/**
 * Retrieves the project name.
 *
 * @return name of project
 */
public String getProjectName()
{
    return projectNameField.getText();
}

/**
 * Adds project creation components to panel.
 *
 * @param panel grid panel
 * @param x column
 * @param y row
 *
 * @return the next row
 */
public int addComponents(GridPanel panel, int x, int y)
{
    // The same root seeds both the suggested name and the chooser, so the first suggestion does
    // not clash with that directory.
    String projectsRoot = rootDirectory != null ? rootDirectory : getProjectsRoot();
    String projectName = GuiUtils.nextProjectName(projectsRoot)[0];

    nameLabel = panel.createLabel(x, y, "Project name:", PAResourceKey2.ProjectNameChooser_PROJECT_NAME, false);
    projectNameField = panel.createTextField(x + 1, y, null, projectName, PAResourceKey2.ProjectNameChooser_PROJECT_NAME, true, true);
    // Caps typed names at 25 characters; names set by code elsewhere go through setText.
    projectNameField.setMaxLength(25);

    nameLabel.setLabelFor(projectNameField);
    nameLabel.setDisplayedMnemonic('P');

    y++;

    locationLabel = new HLabel("Project location: ", PAResourceKey2.ProjectNameChooser_PROJECT_LOCATION);
    // Set before the chooser is built so that its tooltip picks up this caption.
    HResourceUtils.ms_tipUseCaption = "Choose a directory for project file and associated data files";
    locationChooser = new FileChooserField(parent, "Choose project location", projectsRoot, allowNewDirectory, PAResourceKey2.ProjectNameChooser_CHOOSE_PROJECT_LOCATION, true);
    // This Enter filter is added before the listeners in addListeners, so it sees key events
    // first.
    locationChooser.getTextComponent().addKeyListener(new ProjectNameEnterKeyFilter(this));
    locationChooser.setPath(projectsRoot);

    locationLabel.setLabelFor(locationChooser);
    locationLabel.setDisplayedMnemonic('L');

    panel.addComponent(x, y, locationLabel, false);
    panel.addComponent(x + 1, y, locationChooser, true);

    y++;

    // The checkbox starts from the saved preference, defaulting to true; the toggle listener
    // writes it back.
    boolean createSubdir = Preferences.getInstance().getPreference("CREATE_PROJECT_SUBDIRECTORY", true);
    subdirectoryCheckBox = panel.createCheckBox(x, y++,
                                                "Create project subdirectory",
                                                createSubdir,
                                                PAResourceKey2.ProjectNameChooser_CREATE_PROJECT_SUBDIRECTORY, true, true);
    subdirectoryCheckBox.addActionListener(new SubdirectoryToggleListener(this));

    createdPathLabel = new HLabel((HResource)null);
    panel.addComponent(x, y, createdPathLabel, true);
    // Runs before the label is shown, when it may have no graphics yet; updateCreatedPath then
    // falls back to the parent or returns.
    updateCreatedPath();

    addListeners();

    // y was already advanced past the checkbox row, so this is the row of the path label.
    return y;
}

/**
 * Updates the "project will be created at" label during interactive location entry
 */
public void updateCreatedPath()
{
    String projectPath = getProjectLocation(false);
    int maxPathLength = 1000, minPathLength = 150;
    String prefix = "Project will be created at", message = prefix + ": ";
    String truncatedPath = "";
    PAResourceKey2 resourceKey = PAResourceKey2.ProjectNameChooser_PROJECT_WILL_BE_CREATED;

    // use parent if createdPathLabel is no longer in view hierarchy (e.g., dialog is closing)
    Component parentComponent = createdPathLabel.getParent();
    if (parentComponent == null || parentComponent.getGraphics() == null)
        parentComponent = parent;
    // Without any graphics context no font metrics exist, so the label is left unchanged.
    if (createdPathLabel.getGraphics() == null &&
        parentComponent.getGraphics() == null)
        return;

    FontMetrics metrics = createdPathLabel.getGraphics() != null ?
        createdPathLabel.getGraphics().getFontMetrics() :
        parentComponent.getGraphics().getFontMetrics();

    // guess minimum parent width based on initial layout
    int truncationWidth = 0;
    if (createdPathLabel.getGraphics() == null)
    {
        // Before layout the label width is unknown, so room for 55 'Z' characters is assumed.
        truncationWidth = metrics.charWidth('Z') * 55;
    }
    else
    {
        int parentWidth = (int)parentComponent.getSize().getWidth();
        String prefixWidth = message;
        // A zero width means the parent is not laid out yet; 315 pixels is used instead.
        if (parentWidth == 0) parentWidth = 315;
        truncationWidth = parentWidth - metrics.stringWidth(prefixWidth);
    }

    // clamp truncation length for pathological cases
    truncationWidth = Math.min(maxPathLength, Math.max(minPathLength, truncationWidth));

    // Truncating from the front keeps the end of the path, which holds the project directory name.
    truncatedPath = Strings.truncateFromFront(projectPath, metrics, truncationWidth, true);

    createdPathLabel.setText(prefix + ": " + HFileUtils.getOSIndependentPath(truncatedPath), resourceKey);
}

/**
 * Adds listeners to the project location chooser and the project name field.
 */
private void addListeners()
{
    // add listener for the location chooser to detect when a key is released
    locationChooser.getTextComponent().addKeyListener(new LocationKeyReleaseListener(this));
    projectNameField.addKeyListener(new NameKeyReleaseListener(this));
    // add listener for directory change event
    locationChooser.setChangeListener(new ProjectLocationChangeListener(this));
}

/**
 * Updates the project name based on the given location
 */
final void updateNameFromLocation()
{
    // Only suggests names while the user has not typed in the name field.
    if(!nameEdited)
    {
        String projectLocation = locationChooser.getCheckedPath(false);
        // don't make a name suggestion for a UNC location
        if(Strings.isValid(projectLocation) &&
           HSystem.isWindows() && HFileUtils.isUNCPath(projectLocation))
        {
            return;
        }

        String projectName = GuiUtils.nextProjectName(projectLocation)[0];
        projectNameField.setText(projectName);
    }
}

/**
 * Sets the project name from the given suggestion, avoiding name conflicts in the chosen location,
 * and refreshes the resulting location label.
 * @param pathSuggestion suggested name
 */
public void applyPathSuggestion(String pathSuggestion)
{
    if (!Strings.isValid(pathSuggestion)) return;
    // Index 0 of the returned array is the name used; a blank suggestion was rejected above.
    String[] newName = GuiUtils.nextUniqueName(locationChooser.getCheckedPath(false), pathSuggestion);
    projectNameField.setText(newName[0]);

    // Deferred so the label is recomputed after the name field has processed its update.
    SwingUtilities.invokeLater(
        ()->
        {
            updateCreatedPath();
        });
}

/**
 * Retrieves the project location.  If the subdirectory creation checkbox is selected then the
 * chosen location is appended with the project name, otherwise the chosen location itself is used.
 *
 * @param saveAsRoot save location as start point of future activity
 *
 * @return the canonical project location
 */
public String getProjectLocation(boolean saveAsRoot)
{
    String path = locationChooser.getCheckedPath(false), finalLocation;
    // Empty and Windows UNC paths are returned unchanged, without the project name, canonical form
    // or root save.
    if (!Strings.isValid(path) || (HSystem.isWindows() && HFileUtils.isUNCPath(path)))
        return path;

    // "~" alone becomes the home directory; "~/x" is expanded; a "$" path is returned raw for
    // later resolution.
    if (path.equals("~"))
    {
        path = HSystem.getHomeDir();
    }
    else if (path.startsWith("~"))
    {
        // expand a home-relative path
        path = PreviewSetup.expandTilde(path);
    }
    else if (path.startsWith("$"))
    {
        return path;
    }

    // Stores the chosen root (before the project name is appended) as the start point for later
    // dialogs.
    if (saveAsRoot)
    {
        PlanAhead.sharedInstance().setProjectsRoot(path, projectNameField.getText());
    }

    // A null checkbox, before addComponents, counts as selected, so the project name is appended
    // by default.
    if (subdirectoryCheckBox == null || subdirectoryCheckBox.isSelected())
    {
        finalLocation = HFileUtils.appendFileSeparator(path) + getProjectName();
    }
    else
    {
        finalLocation = HFileUtils.appendFileSeparator(path);
    }

    try
    {        
        // Resolves "." and ".." segments; on an IOException the uncanonicalized path is returned
        // instead.
        path = (new File(finalLocation)).getCanonicalPath();        
    }
    catch(IOException exp)
    {
        //- use the path as it is.
        return finalLocation;
    }          

    return HFileUtils.getOSIndependentPath(path);
}

/**
 * Verifies that the directory name is valid.
 *
 * @param dirName name of directory
 * @param location directory location
 *
 * @return true if the directory is valid, otherwise false
 */
private boolean isValidDirectory(String dirName, String location)
{
    // Empty names come from a root such as "/" or a drive letter and are accepted.
    if(dirName.equals(""))
    {
        return true;
    }
    else if(!HFileUtils.isValidPath(dirName))
    {
        MessageDialogs.showMessage(parent, "Invalid directory name: " + location, m_title, JOptionPane.ERROR_MESSAGE);
        return false;
    }
    else
    {
        return true;
    }
}

/**
 * Makes sure the resulting project path does not contain characters that might prevent
 * Tcl script execution.
 * @return boolean true if name is valid, false otherwise.
 */
public boolean isValidProjectPath()
{
    // The project name is appended again here, after getProjectLocation may already have appended
    // it.
    String projectPath = getProjectLocation(false) + HFileUtils.LINUX_FILE_SEPARATOR_STR + getProjectName();

    if (HSystem.isWindows() && HFileUtils.isUNCPath(projectPath))
    {
        return false ;
    }

    // A non-ASCII path shows a warning but continues, so the illegal-character dialog can still
    // appear; the result is false either way.
    boolean pureAscii = Strings.isPureAscii(projectPath) || DateLocaleHelper.allowNonAsciiNames();

    if (!pureAscii)
    {
        SwingUtils.issueUseASCIIMessage(parent, "in your project path");
    }

    StringBuffer errorMsg = new StringBuffer();
    if (!NameValidator.isValidName(new File(projectPath).getName(), errorMsg) || !HFileUtils.isValidPath(projectPath))
    {
        // Uses the validator's message when it gave one, otherwise a generic one.
        MessageDialogs.showMessageDialog(parent,
                                         Strings.isValid(errorMsg) ? errorMsg :
                                         "Project name and location cannot end with periods or contain characters that might prevent Tcl script execution.",
                                         "Illegal Characters", JOptionPane.ERROR_MESSAGE);

        return false;
    }

    return pureAscii;
}

/**
 * Checks for validity of location of project
 *
 * @return true if the location is valid, otherwise false
 */
public boolean checkLocation()
{
    String location = getProjectLocation(false);

    if(!Strings.isValid(location))
    {
        MessageDialogs.showMessage(parent, "Please specify a valid location for project files.", m_title, JOptionPane.ERROR_MESSAGE);
        return false;
    }

    // UNC paths are not supported
    if(HSystem.isWindows() && HFileUtils.isUNCPath(location))
    {
        MessageDialogs.showMessage(parent, "UNC paths are not supported. Please use a mapped drive.", "Project Location", JOptionPane.ERROR_MESSAGE);
        return false;
    }

    File locationFile = new File(location);
    // Checks every element from the leaf up to the root; getParentFile returns null at the top,
    // ending the loop.
    do
    {
        // make sure path elements are valid
        if(!isValidDirectory(locationFile.getName(), location))
        {
            return false;
        }

        // move up a directory
        locationFile = locationFile.getParentFile();
    }
    while(locationFile != null);

    // Recorded before validateNewDirectory, which may create the directory, so it reflects the
    // state the user chose.
    targetIsNew = !new File(location).exists();

    return FileChooserDialogs.validateNewDirectory(location, false, false, parent);
}

/**
 * Indicates whether selected target is a newly-created target (i.e, it does not yet exist)
 */
public boolean isNewTarget()
{
    return targetIsNew;
}

/**
 * Returns the name field.
 */
public ResourceTextField getNameField()
{
    return projectNameField;
}

/**
 * Returns the location chooser.
 */
public FileChooserField getLocationChooser()
{
    return locationChooser;
}

/**
 * Returns the subdirectory checkbox.
 */
public JCheckBox getSubdirectoryCheckBox()
{
    return subdirectoryCheckBox;
}

/**
 * Returns the createdPathLabel.
 */
public JLabel getCreatedPathLabel()
{
    return createdPathLabel;
}

/**
 * Sets the enabled state of the name field, location chooser and their labels.
 *
 * @param enabled flag that indicates enabled state
 */
public void setEnabled(boolean enabled)
{
    projectNameField.setEnabled(enabled);
    locationChooser.setEnabled(enabled);
    nameLabel.setEnabled(enabled);
    locationLabel.setEnabled(enabled);
    createdPathLabel.setEnabled(enabled);
}

/**
 * Returns true if the project name field has a value.
 *
 * @return true if the project name field is valid, false otherwise
 */
public boolean hasProjectName()
{
    return Strings.isValid(projectNameField.getText());
}

/**
 * Returns the project root directory.
 */
public static String getProjectsRoot()
{
    String projectsRoot = PlanAhead.sharedInstance().getProjectsRoot();

    // The built-in default root is replaced by the working directory on Linux or the home
    // directory elsewhere.
    if (projectsRoot.equalsIgnoreCase(PlanAhead.getDefaultProjectsRoot()))
    {
        projectsRoot = HSystem.isLinux() ? HSystem.getWorkingDir() : HSystem.getHomeDir();
    }

    return HSystem.showMergedSettings() ? ProjectSettingsPage.resolveDefaultDirectory(projectsRoot) :
        GeneralOptionsPage.getDefaultProjectLocation(projectsRoot);
}

/**
 * Returns the start for the project root directory.
 */
public static String getStartingProjectsRoot()
{
    String projectsRoot = PlanAhead.sharedInstance().getProjectsRoot();

    // On Linux the working directory always wins, even over a root the user saved.
    if (HSystem.isLinux())
    {
        projectsRoot = HSystem.getWorkingDir();
    }
    else if (projectsRoot.equalsIgnoreCase(PlanAhead.getDefaultProjectsRoot()))
    {
        projectsRoot = HSystem.getHomeDir();
    }

    return projectsRoot;
}
}
