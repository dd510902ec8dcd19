package ui.dlg.export;

import java.awt.Component;
import java.awt.FontMetrics;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.common.chooser.completion.PreviewSetup;
import ui.frmwork.validation.NameValidator;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;

/**
 * Assists a dialog in setting the name of an archive and its location on disk.
 */
class ArchiveChooser
{
    /** archive name field */
    private ResourceTextField archiveNameField;

    /** file location chooser */
    private FileChooserField locationChooser;

    /** parent dialog */
    private Component parent;

    /**
     * Shares the name and location layout of ProjectNameChooser but builds a ".zip" file path
     * instead of a project directory.
     */
    private HLabel locationLabel, createdPathLabel, nameLabel;

    /** indicates user has chosen an as-yet-nonexistent target */
    private boolean targetIsNew;

    boolean nameEdited;

    final ArchiveProjectDialog owner;

    /**
     * Constructor.
     *
     * @param  owner owning dialog
     * @param  parent parent component
     */
    ArchiveChooser(ArchiveProjectDialog owner, Component parent)
    {
        this.owner = owner;
        this.parent = parent;
    }

    /**
     * Returns the canonical path of the archive.
     */
    public String getArchivePath()
    {
        String archiveDir = getArchiveDirectory();

        // A "$" directory is returned as is, without name, extension or canonical form.
        if (archiveDir.startsWith("$"))
            return archiveDir;

        // The archive name gets ".lpr.zip" in standalone mode, otherwise ".xpr.zip".
        String ext = HSystem.isLabtoolsStandaloneMode() ? "lpr" : "xpr";

        String archivePath = HFileUtils.appendExtension(HFileUtils.appendFileSeparator(archiveDir) + getArchiveName(),
                                                    ext + ".zip");

        File archiveFile = new File(archivePath);
        return HFileUtils.getCanonicalPath(archiveFile);
    }

    /**
     * Returns the archive name.
     */
    public String getArchiveName()
    {
        return archiveNameField.getText();
    }

    /**
     * Returns the archive file's directory path.
     */
    private String getArchiveDirectory()
    {
        // Unlike project locations, an empty or UNC path is not treated specially here.
        String archivePath = locationChooser.getCheckedPath(false);

        if (archivePath.equals("~"))
        {
            archivePath = HSystem.getHomeDir();
        }
        else if (archivePath.startsWith("~"))
        {
            // expand a home-relative path
            archivePath = PreviewSetup.expandTilde(archivePath);
        }

        return archivePath;
    }

    /**
     * Adds archive name and location components to panel.
     *
     * @param panel grid panel
     * @param x column
     * @param y row
     *
     * @return the next row
     */
    public int addComponents(GridPanel panel, int x, int y)
    {
        String projectName = owner.projectView.getProject().getName();
        // Defaults to the parent of the project directory; falls back to the projects root if that
        // is missing or not writable.
        String projectsRoot = new File(owner.projectView.getProject().getDirectoryName()).getParent();

        if (projectsRoot == null || !(new File(projectsRoot)).exists() || !HFileUtils.isWritable(new File(projectsRoot)))
        {
            projectsRoot = ProjectNameChooser.getProjectsRoot();
        }

        nameLabel = panel.createLabel(x, y, "Archive name:", ResourceStrings.ArchiveProjectDialog_ARCHIVE_NAME, false);
        archiveNameField = panel.createTextField(x + 1, y, null, projectName, ResourceStrings.ArchiveProjectDialog_ARCHIVE_NAME, true, true);

        nameLabel.setLabelFor(archiveNameField);
        // Uses the same mnemonic as the project name label.
        nameLabel.setDisplayedMnemonic('P');

        y++;

        locationLabel = new HLabel("Archive location: ", ResourceStrings.ArchiveProjectDialog_ARCHIVE_LOCATION);
        // Set before the chooser is built so its tooltip uses this caption.
        HResourceUtils.ms_tipUseCaption = "Choose a directory for archive (.zip) file";
        locationChooser = new FileChooserField(parent, "Choose archive location", projectsRoot, true, ResourceStrings.ArchiveProjectDialog_CHOOSE_ARCHIVE_LOCATION, true);
        locationChooser.setPath(projectsRoot);

        locationLabel.setLabelFor(locationChooser);
        locationLabel.setDisplayedMnemonic('L');

        panel.addComponent(x, y, locationLabel, false);
        panel.addComponent(x + 1, y, locationChooser, true);
        y++;

        createdPathLabel = new HLabel((HResource)null);

        panel.addComponent(x, y, createdPathLabel, true);
        updateCreatedPath();

        addListeners();

        return y;
    }

    /**
     * Updates the "Archive file will be created at" label
     */
    final void updateCreatedPath()
    {
        String path = "";
        String prefix = "Archive file will be created at: ";
        ResourceStrings resourceKey = ResourceStrings.ArchiveProjectDialog_ARCHIVE_FILE_WILL_BE_CREATED;

        String modifiableArchiveDir = getArchiveDirectory();
        String modifiableArchiveName = getArchiveName();

        // A blank directory or name shows "unspecified" instead of a path.
        if(modifiableArchiveDir.trim().isEmpty() || modifiableArchiveName.trim().isEmpty())
        {
            prefix = "Archive file is currently unspecified";
            resourceKey = ResourceStrings.ArchiveProjectDialog_ARCHIVE_FILE_CURRENTLY_UNSPECIFIED;
        }
        else
        {

            // use parent if createdPathLabel is no longer in view hierarchy (e.g., dialog is closing)
            Component parentComponent = createdPathLabel.getParent();
            if (parentComponent == null || parentComponent.getGraphics() == null)
                parentComponent = parent;
            // With no graphics context the label is left unchanged, even if it shows a stale path.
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
                // Before layout, room for 55 'Z' characters is assumed.
                truncationWidth = metrics.charWidth('Z') * 55;
            }
            else
            {
                int parentWidth = (int)parentComponent.getSize().getWidth();
                String prefixWidth = prefix;
                if (parentWidth == 0) parentWidth = 315;
                truncationWidth = parentWidth - metrics.stringWidth(prefixWidth);
            }

            // clamp truncation length for pathological cases
            truncationWidth = Math.min(1000, Math.max(150, truncationWidth));

            path = HFileUtils.getOSIndependentPath(Strings.truncateFromFront(getArchivePath(), metrics, truncationWidth, true));
        }

        createdPathLabel.setText(prefix + path, resourceKey);
    }

    /**
     * Adds listeners to the archive location chooser.
     */
    private void addListeners()
    {
        // add listener for the location chooser to detect when a key is released
        locationChooser.getTextComponent().addKeyListener(new ArchiveLocationKeyListener(this));
        // add listener for key released during archive name entry
        archiveNameField.addKeyListener(new ArchiveNameKeyListener(this));
        // add listener for location change event
        locationChooser.setChangeListener(new ArchiveLocationChangeListener(this));
    }

    /**
     * Resets archive name based on project name, if not yet set or edited
     */
    final void resetArchiveName()
    {
        // An empty field is refilled from the project name even after the user has edited it.
        if(!nameEdited || archiveNameField.getText().isEmpty())
        {
            String projectName = owner.projectView.getProject().getName();
            archiveNameField.setText(projectName);
        }
    }

    /**
     * Check contents for validity
     */
    public boolean validateInput()
    {
        // Runs the checks in order and stops at the first failure, so the user sees only one
        // message; the overwrite prompt comes before the write test.
        return checkLocation() &&
            checkArchiveName() &&
            checkPathValid() &&
            checkArchiveFile() &&
            checkWritable() &&
            checkPathLength();
    }

    /**
     * Checks for overall validity of archive location
     *
     * @return true if the location is valid, otherwise false
     */
    private boolean checkLocation()
    {
        String location = getArchiveDirectory();

        if(!Strings.isValid(location))
        {
            MessageDialogs.showMessage(parent, "Please specify a valid location for the archive file.", ArchiveProjectDialog.title, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        File locationFile = new File(location);
        // Checks every element from the leaf up to the root; getParentFile returns null at the
        // top, ending the loop.
        do
        {
            // make sure path elements are valid
            if(!isValidDirectory(locationFile.getName(), location))
                return false;

            // move up a directory
            locationFile = locationFile.getParentFile();
        }
        while(locationFile != null);

        // Recorded before validateNewDirectory, which may create the directory.
        targetIsNew = !new File(location).exists();
        return FileChooserDialogs.validateNewDirectory(location, false, false, parent);
    }

    /**
     * Checks archive name validity
     *
     * @return true if archive name is valid, false otherwise
     */
    private boolean checkArchiveName()
    {
        String archiveName = archiveNameField.getText();
        StringBuffer errMsg = new StringBuffer();

        if(!NameValidator.isValidName(archiveName, errMsg))
        {
            MessageDialogs.showMessage(parent, errMsg + " Please specify a valid archive name.", ArchiveProjectDialog.title, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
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
        if(dirName.isEmpty())
            return true;

        if(!HFileUtils.isValidPath(dirName))
        {
            MessageDialogs.showMessage(parent, "Invalid directory name: " + location, ArchiveProjectDialog.title, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * Checks entered archive name and location for consistency
     *
     * @return true if the archive file specification is valid, otherwise false
     */
    public boolean checkArchiveFile()
    {
        String archiveName = getArchiveName();

        if(!Strings.isStringEnglishLanguage(archiveName))
        {
            SwingUtils.issueUseASCIIMessage(parent, ArchiveProjectDialog.title, "for archive name");
            return false ;
        }

        String archiveLocation = getArchiveDirectory();
        if(!HFileUtils.isValidPath(archiveLocation))
        {
            SwingUtils.issueUseASCIIMessage(parent, ArchiveProjectDialog.title, "for archive directory");
            return false ;
        }

        // ask before overwriting an existing archive
        String archivePath = getArchivePath();
        File archiveFile = new File(archivePath);
        if(archiveFile.exists())
        {
            String msg = "The file '" + archivePath + "' already exists.\nOK to overwrite?";
            // Any answer other than 0 stops validation.
            if(MessageDialogs.confirm(owner, msg, "Confirm Overwrite", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION)
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Checks that the archive file can be written, by creating and removing it
     * @return true if the archive file is writable, false otherwise
     */
    public boolean checkWritable()
    {
        String archivePath = getArchivePath();

        if (!HFileUtils.isWritable(archivePath))
        {
            String msg = archivePath + " is not writable.\n" +
                                    "Please check your file and folder access permission settings.";
            MessageDialogs.showMessage(parent, msg, ArchiveProjectDialog.title, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        File tmpFile = new File(archivePath);
        String msg = archivePath + " is not writable.\n" +
                                "Please check your file and folder access permission settings.";

        try
        {
            // Deleting an existing archive counts as proof of write access; otherwise a new empty
            // file is created and removed again.
            if (!tmpFile.delete() && !tmpFile.createNewFile())
            {
                MessageDialogs.showMessage(parent, msg, ArchiveProjectDialog.title, JOptionPane.ERROR_MESSAGE);
                return false;
            }

            tmpFile.delete();

        }
        catch (SecurityException | IOException se)
        {
            MessageDialogs.showMessage(parent, msg, ArchiveProjectDialog.title, JOptionPane.ERROR_MESSAGE);
            return false;
        }

        return true;
    }

    /**
     * Checks for unacceptable path
     * @return true if path is ok
     */
    public boolean checkPathValid()
    {
        // Despite the variable's name, this tests only path validity and does not check for ASCII.
        boolean pureAscii = HFileUtils.isValidPath(getArchiveDirectory() + HFileUtils.LINUX_FILE_SEPARATOR_STR + getArchiveName());
        if (!pureAscii)
            SwingUtils.issueUseASCIIMessage(parent, "in your archive path");
        return pureAscii;
    }

    /**
     * checks whether the archive path length is ok
     *
     *  for Windows platform.
     * @return true if everything is ok, otherwise a warning message will be displayed
     */
    public boolean checkPathLength()
    {
        if (!HSystem.isWindows())
            return true;

        // The path must be under 260 characters, counting the directory, the separator and the
        // name but not the ".xpr.zip" extension.
        if ((getArchiveDirectory() + HFileUtils.LINUX_FILE_SEPARATOR_STR + getArchiveName()).length() < 260)
            return true;

        SwingUtils.issueUseSmallerPathMessage(parent, "Archive Project");

        return false;
    }

    /**
     * Indicates whether selected target is a newly-created target (i.e, it does not yet exist)
     */
    public boolean isNewTarget()
    {
        return targetIsNew;
    }

    public ResourceTextField getNameField()
    {
        return archiveNameField;
    }

    /**
     * Sets the enabled state of the name field, location chooser and their labels.
     *
     * @param enabled flag that indicates enabled state
     */
    public void setEnabled(boolean enabled)
    {
        archiveNameField.setEnabled(enabled);
        locationChooser.setEnabled(enabled);
        nameLabel.setEnabled(enabled);
        locationLabel.setEnabled(enabled);
        createdPathLabel.setEnabled(enabled);
    }
}
