/*
 * Packager panel that collects the archive name and directory, previews the resulting .zip path,
 * checks the choice, and starts creating the archive. Construction binds the current IP as page
 * data, builds the fields, and then seeds them from that IP through onDataLoaded. Key and chooser
 * listeners call updateArchiveFileLabel, which redraws the preview and also writes the location
 * onto the IP definition as a property. onAction acts only on next or finish: it checks the
 * configuration through the packager's location panel and then queues the asynchronous archive
 * query, whose callback fires the completion event.
 */
package ui.dlg.definition.create;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FontMetrics;
import java.io.File;

import javax.swing.JOptionPane;

import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.coregen.IPComponentDefinition;
import ui.dlg.common.FileChooserField;
import ui.dlg.common.GridPanel;
import ui.dlg.common.chooser.FileChooserDialogs;
import ui.dlg.common.chooser.completion.PreviewSetup;
import ui.dlg.componenttasks.PackagerActions;
import ui.dlg.definition.base.BorderedPanel;
import ui.dlg.definition.base.IpUtils;
import ui.dlg.definition.base.PackagerContext;
import ui.dlg.packaging.tasks.MessageHelper;
import ui.dlg.export.ProjectNameChooser;
import ui.frmwork.resource.HResource;
import ui.frmwork.validation.NameValidator;
import ui.resource.PAResourceKey2;
import ui.resource.utils.HResourceUtils;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;

class PackageArchivePanel extends BorderedPanel
{
  // instance data
  //
  private final Component parentComponent;
  /**
   * Title used for every error dialog this panel shows.
   */
  private final String m_title;

  private ResourceTextField archiveNameField;
  private FileChooserField archiveLocationChooser;
  private HLabel archiveLocationLabel;
  private HLabel archiveFileLabel;
  private HLabel archiveNameLabel;

  final EditArchivedIpDialog packager;

  PackageArchivePanel(final EditArchivedIpDialog packager, final Component parentComponent, final String dialogTitle)
  {
    super();

    this.packager = packager;
    this.parentComponent = parentComponent;

    // Page data is bound before initComponents, because the preview refresh during construction
    // writes the archive location onto getPageData().
    setPageData(packager.packagerView.getCurrentIp());

    m_title = dialogTitle;

    initComponents();

    // Initialize from data
    //
    onDataLoaded(packager.packagerView.getCurrentIp());
  }

  public String getArchivePath()
  {
    final String path = getArchiveLocation();
    // A location starting with "$" is returned unchanged, with no name, extension or
    // canonicalisation added.
    if (path.startsWith("$"))
    {
      return path;
    }
    String archivepath = getArchiveName();
    // For example, location /work/ip and name my_core become /work/ip/my_core, then get the zip
    // extension, and are finally made canonical.
    archivepath = HFileUtils.appendFileSeparator(path) + archivepath;
    archivepath = HFileUtils.appendExtension(archivepath, "zip");
    archivepath = HFileUtils.getCanonicalPath(new File(archivepath));
    return archivepath;
  }

  public String getArchiveName()
  {
    return archiveNameField.getText();
  }

  /**
   * Generates and sets a new zip file name unless the dialog has already been shown.
   */
  public void resetArchiveName()
  {
    // Once the dialog has been shown, the user's text is kept. Before that, the name becomes the
    // IP's VLNV joined with underscores, and the preview is refreshed to match.
    if (!packager.dialogShown)
    {
      final IPComponentDefinition defn = packager.packagerView.getCurrentIp();
      final String file = IpUtils.getVlnv(defn, "_");
      archiveNameField.setText(file);
      updateArchiveFileLabel();
    }
  }

  /**
   * Returns the chooser path without a trailing separator. A bare "~" becomes the home directory,
   * and any other path starting with "~" is expanded by PreviewSetup.expandTilde.
   */
  private String getArchiveLocation()
  {
    // get path but remove trailing separator
    String s = archiveLocationChooser.getCheckedPath(false);
    if (s.equals("~"))
    {
      s = HSystem.getHomeDir();
    }
    else if (s.startsWith("~"))
    {
      s = PreviewSetup.expandTilde(s);
    }
    return s;
  }

  /**
   * Finds the value of the IP's <prefix>_ARCHIVE_LOCATION property in the collected name list,
   * returning "" when it is absent.
   */
  public String readSavedArchiveLocation()
  {
    final IPComponentDefinition defn = packager.packagerView.getCurrentIp();
    final StringVector propertyNames = new StringVector();
    defn.collectPropertyNames(propertyNames);
    String val = "";
    // Only an even-sized list is scanned, taken as name/value entries. For example,
    // [P_ARCHIVE_LOCATION, /work/ip] yields /work/ip; an odd-sized list yields "".
    if (propertyNames.size() % 2 == 0)
    {
      final StringIterator iter = propertyNames.createIter();
      boolean getNext = false;
      while (iter.hasNext())
      {
        // Set by a key match in the previous pass, this flag makes the entry right after the key
        // the returned value.
        if (getNext)
        {
          val = iter.next();
          break;
        }
        else
        {
          final String prop = iter.next();
          if (prop.equals(defn.getPropertyPrefix() + "_ARCHIVE_LOCATION"))
          {
            getNext = true;
          }
        }
      }
    }
    return val;
  }


  // ==================================================================================================================
  // BEGIN: Create UI
  //
  public void initComponents()
  {
    setLayout(new BorderLayout());

    // add archive naming and location chooser
    int row = 0;
    int col = 0;
    final GridPanel leftPanel = new GridPanel();

    // The proposed location is the parent of the project directory when that parent exists and is
    // writable (a project in /work/proj1 proposes /work); otherwise it is the projects root.
    final String rootDirectory = new File(packager.packagerView.getPackagerTab().getProject().getDirectoryName()).getParent();
    final String proposedPath = rootDirectory != null && new File(rootDirectory).exists() && HFileUtils.isWritable(new File(rootDirectory)) ? rootDirectory : ProjectNameChooser.getProjectsRoot();

    // -----------------------------------------------------------------------------------------------------------------
    // archive name
    archiveNameLabel = leftPanel.createLabel(row, col, "Archive name:", PAResourceKey2.PackageIPComponentDialog_ARCHIVE_NAME, false);

    final String initialName = packager.packagerView.getPackagerTab().getProject().getName();
    // The field starts with the project name. onDataLoaded treats an unchanged project name as
    // untouched and replaces it with the VLNV.
    archiveNameField = leftPanel.createTextField(row + 1, col, null, initialName, PAResourceKey2.PackageIPComponentDialog_ARCHIVE_NAME, true, true);
    archiveNameLabel.setLabelFor(archiveNameField);
    archiveNameLabel.setDisplayedMnemonic('P');

    // -----------------------------------------------------------------------------------------------------------------
    // archive location
    col++;
    archiveLocationLabel = new HLabel("Archive location: ", PAResourceKey2.PackageIPComponentDialog_ARCHIVE_LOCATION);
    // This is a static caption on HResourceUtils, so it is set before the chooser is built and
    // stays set for later users.
    HResourceUtils.ms_tipUseCaption = "Choose a directory for archive (.zip) file";
    archiveLocationChooser = new FileChooserField(parentComponent, "Choose Archive Location", proposedPath, true, PAResourceKey2.PackageIPComponentDialog_CHOOSE_ARCHIVE_LOCATION, true);
    archiveLocationChooser.setPath(proposedPath);
    archiveLocationLabel.setLabelFor(archiveLocationChooser);
    archiveLocationLabel.setDisplayedMnemonic('L');

    leftPanel.addComponent(row, col, archiveLocationLabel, false);
    leftPanel.addComponent(row + 1, col, archiveLocationChooser, true);

    // -----------------------------------------------------------------------------------------------------------------
    // archive file preview
    col++;
    archiveFileLabel = new HLabel((HResource) null);
    leftPanel.addComponent(row, col, archiveFileLabel, true);
    // The first preview is drawn once both fields hold their initial values, before any listener
    // is attached.
    updateArchiveFileLabel();

    // Listeners are attached only now, once every field they refer to exists.
    addListeners();

    add(leftPanel, BorderLayout.CENTER);
  }

  /**
   * Reflect the archive name and location in the archivePath label
   */
  final void updateArchiveFileLabel()
  {
    // Builds the preview text and then saves the current location on the page data; both happen on
    // every call, whether or not the path is complete.
    final String outputInfo;
    final PAResourceKey2 outputInfoKey;
    String path = "";
    final String locationPath = getArchiveLocation();
    final String filename = getArchiveName();

    // A blank location or blank name gives the "unspecified" message with an empty path.
    if (locationPath.trim().isEmpty() || filename.trim().isEmpty())
    {
      outputInfo = "Archive file is currently unspecified";
      outputInfoKey = PAResourceKey2.PackageIPComponentDialog_ARCHIVE_FILE_CURRENTLY_UNSPECIFIED;
    }
    else
    {
      outputInfo = "Archive file will be created at: ";
      outputInfoKey = PAResourceKey2.PackageIPComponentDialog_ARCHIVE_FILE_WILL_BE_CREATED;

      // find an appropriate size for the path display, measuring on the packager view
      // when the label's parent cannot be painted yet
      Component mainwin = archiveFileLabel.getParent();
      // The width is measured on the packager view when the label's parent is missing or cannot be
      // painted yet.
      if (mainwin == null || mainwin.getGraphics() == null)
      {
        mainwin = packager.packagerView;
      }
      final FontMetrics metrics;
      // If neither the label nor the measuring component has graphics, the metrics come from the
      // label's font; otherwise the label's graphics are preferred.
      if (archiveFileLabel.getGraphics() == null && mainwin.getGraphics() == null)
      {
        metrics = archiveFileLabel.getFontMetrics(archiveFileLabel.getFont());
      }
      else
      {
        metrics = archiveFileLabel.getGraphics() != null ? archiveFileLabel.getGraphics().getFontMetrics() : mainwin.getGraphics().getFontMetrics();
      }
      int len;
      // Before the label can paint, the budget is 55 widths of 'Z' (for example 55 × 8 px = 440
      // px). Otherwise it is the measuring component's width minus the prefix text, with a zero
      // width treated as 315; for example, 800 − 200 = 600.
      if (archiveFileLabel.getGraphics() == null)
      {
        len = 55 * metrics.charWidth('Z');
      }
      else
      {
        len = (int) mainwin.getSize().getWidth();
        if (len == 0)
        {
          len = 315;
        }
        len -= metrics.stringWidth(outputInfo);
      }

      // so cap the size of the path so that the user doesn't have to scroll too far
      len = Math.min(1000, Math.max(150, len));
      // The budget is first clamped to 150–1000 px (1200 becomes 1000, 100 becomes 150), and then
      // the path is shortened from the front so that its file-name end stays visible.
      final String archivePath = Strings.truncateFromFront(getArchivePath(), metrics, len, true);
      path = HFileUtils.getOSIndependentPath(archivePath);
    }

    archiveFileLabel.setText(outputInfo + path, outputInfoKey);
    // save the currently selected location on the IP definition
    final IPComponentDefinition defn = getPageData();
    // The property is removed and set again on each refresh, including each keystroke, so it
    // always holds the latest location, even a blank one.
    defn.removeProperty(defn.getPropertyPrefix() + "_ARCHIVE_LOCATION");
    defn.setProperty(defn.getPropertyPrefix() + "_ARCHIVE_LOCATION", getArchiveLocation());
  }

  /**
   * Three routes refresh the preview: typing in the location field, typing in the name field, and
   * picking a directory through the chooser dialog.
   */
  private void addListeners()
  {
    // update the archive file label when the user changes the location
    archiveLocationChooser.getTextComponent().addKeyListener(new LocationKeyListener(this));
    // update the archive file label when the user changes the name
    archiveNameField.addKeyListener(new NameKeyListener(this));
    // update the archive file label when the user uses the FileChooserDialog to change the location
    archiveLocationChooser.setChangeListener(new LocationChangeListener(this));
  }

  //
  // END: Create UI
  // ==================================================================================================================


  @Override
  public void onDataLoaded(final IPComponentDefinition defn)
  {
    // A null definition is ignored.
    if (defn != null)
    {
      // If the field text is not different from the project name, then we own the flag and can update
      // the displayed VLNV.
      //
      final String archiveName = archiveNameField.getText();
      final String projectName = packager.packagerView.getPackagerTab().getProject().getName();

      // Fields are replaced only while the name still equals the project name. For example, with
      // project proj1, an untouched "proj1" takes the IP's XML directory and VLNV, while a typed
      // "mine" is left alone.
      if (archiveName.equals(projectName))
      {
        archiveLocationChooser.setPathFromText(defn.getXmlDirName());
        archiveNameField.setText(IpUtils.getVlnv(defn, "_"));
        updateArchiveFileLabel();
      }
    }
  }


  @Override
  public void onAction(final PackagerContext context)
  {
    // Back, cancel and other transitions do nothing here.
    if (!PackagerContext.isNextOrFinish(context))
    {
      return;
    }

    final IPComponentDefinition defn = getPageData();
    // Any failed check has already shown its own message, and returning leaves the IP unchanged.
    if (!packager.locationPanel.isArchiveConfigurationValid())
    {
      return;
    }

    // The component flag is cleared and a quiet check is run before the archive is requested. The
    // archive path comes from the location panel, and FireEventCallback fires the completion event
    // once the query returns.
    PackagerActions.setComponentFlag(defn, false);

    MessageHelper.runCheckQuietly(defn, false);

    // Create the archive; the callback fires the completion event.
    //
    PackagerActions.queryComponentAsync(defn, new File(packager.locationPanel.getArchivePath()).getPath(), new FireEventCallback(this));
  }


  // ==================================================================================================================
  // BEGIN: Validation
  //
  public boolean isArchiveConfigurationValid()
  {
    // Checks short-circuit, so at most one failure message appears. confirmOverwrite must come
    // before checkFileWritable, because the latter deletes any file already at the archive path.
    return validateArchiveLocation() && validateArchiveName() && isOutputAllowed() && confirmOverwrite() && checkFileWritable() && validatePathLength();
  }


  private boolean validateArchiveLocation()
  {
    // The location must pass Strings.isValid. Then every path component, from the deepest up to
    // the root, is checked; for /work/ip that is "ip", "work", and then "" for the root. Finally
    // the user confirms creating the directory if it is missing.
    final String location = getArchiveLocation();
    if (!Strings.isValid(location))
    {
      MessageDialogs.showTypedMessage(parentComponent, "Please specify a valid location for the archive file.", m_title, JOptionPane.ERROR_MESSAGE);
      return (false);
    }

    File destDir = new File(location);
    do
    {
      // The first invalid component ends the walk with an error; the message shows the whole
      // location text, not just the bad part.
      final boolean isValid = validateDirectoryName(destDir.getName(), location);
      if (!isValid)
      {
        return (false);
      }

      // get parent directory
      destDir = destDir.getParentFile();
    }
    while (destDir != null);

    // Finally confirm (with user) that OK to create directory if does not exist
    //
    return FileChooserDialogs.validateNewDirectory(location, false, false, parentComponent);
  }

  private boolean validateArchiveName()
  {
    // The name must pass NameValidator, called with a null second argument; otherwise an error is
    // shown.
    if (!NameValidator.isValidName(archiveNameField.getText(), null))
    {
      MessageDialogs.showTypedMessage(parentComponent, "Please specify a valid archive name.", m_title, JOptionPane.ERROR_MESSAGE);
      return false;
    }
    return true;
  }

  /**
   * Only on Windows, location + "/" + name must be shorter than 260 characters. For example, 200 +
   * 1 + 58 = 259 passes, while 260 shows the smaller-path message and fails.
   */
  private boolean validatePathLength() {
    // If the OS is not Windows, then we do not need to check this.
    if (!HSystem.isWindows()) {
      return (true);
    }
    // Otherwise, need to check the length of the prospective archive path.
    else if ((getArchiveLocation()+ HFileUtils.LINUX_FILE_SEPARATOR_STR+getArchiveName()).length() < 260) {
      return (true);
    }
    else {
      SwingUtils.issueUseSmallerPathMessage(packager.packagerView, "Package IP");
      return (false);
    }
  }

  private boolean validateDirectoryName(final String dirName, final String locationText)
  {
    // The file system root has an empty name and is always accepted; any other component must pass
    // HFileUtils.isValidPath.
    if (dirName.isEmpty())
    {
      // The file system root has an empty name.
      //
      return true;
    }

    if (!HFileUtils.isValidPath(dirName))
    {
      MessageDialogs.showTypedMessage(parentComponent, "Invalid directory name: " + locationText, m_title, JOptionPane.ERROR_MESSAGE);
      return false;
    }

    return (true);
  }

  /**
   * Warn the user if they have chosen a file which already exists.
   *
   * @return <tt>true</tt> if it's OK to proceed (i.e., overwrite is OK).
   */
  public boolean confirmOverwrite()
  {
    getArchiveName();
    getArchiveLocation();
    // A missing file passes silently. An existing one asks OK/Cancel, and only OK proceeds.
    final String archivePath = getArchivePath();
    final File f = new File(archivePath);
    if (f.exists())
    {
      final String msg = "The file '" + archivePath + "' already exists.\nOK to overwrite?";
      final int result = MessageDialogs.showTypedOptionDialog(parentComponent, msg, "Confirm Overwrite", JOptionPane.OK_CANCEL_OPTION);
      return result == JOptionPane.OK_OPTION;
    }
    return true;
  }

  /**
   * Probes writability: any existing file is deleted, an empty file is created, and then it is
   * deleted again. A false return from createNewFile, or any exception, shows the not-writable
   * message and fails.
   */
  public boolean checkFileWritable()
  {
    final String archivePath = getArchivePath();
    final File f = new File(archivePath);
    final String msg = archivePath + " is not writable.\nPlease check your file and folder access permission settings.";
    try
    {
      // Check writability by creating and deleting the file.
      f.delete(); // Just try to delete the file
      final boolean res = f.createNewFile();
      if (!res)
      {
        MessageDialogs.showTypedMessage(parentComponent, msg, "File Not Writable", JOptionPane.ERROR_MESSAGE);
        return false;
      }
      // The empty probe file is removed, so the check leaves no file at the archive path.
      f.delete();
      return true;
    }
    catch (final Exception ex)
    {
      MessageDialogs.showTypedMessage(parentComponent, msg, "File Not Writable", JOptionPane.ERROR_MESSAGE);
      return false;
    }
  }

  /**
   * Checks whether the current output configuration is allowed.
   *
   * @return always true.
   */
  public boolean isOutputAllowed()
  {
    return true;
  }


  //
  // END: Validation
  //
  // ==================================================================================================================

  @Override
  public void setEnabled(final boolean enabled)
  {
    // Enables or disables the two inputs and their three labels together.
    archiveNameField.setEnabled(enabled);
    archiveLocationChooser.setEnabled(enabled);
    archiveNameLabel.setEnabled(enabled);
    archiveLocationLabel.setEnabled(enabled);
    archiveFileLabel.setEnabled(enabled);
  }
}
