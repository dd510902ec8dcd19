package ui;

import java.awt.Component;
import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.cmd.DesignCommands;
import ui.cmd.ProjectCommands;
import ui.data.ColorHighlight;
import ui.data.HierInstance;
import ui.data.Netlist;
import ui.data.PAFloorplan;
import ui.data.SelectionSync;
import ui.data.Selectable;
import ui.data.ahier.AHInstanceIter;
import ui.data.chipscope.DebugCoreMgr;
import ui.data.common.ProjectVersionStatus;
import ui.data.common.collections.StringVector;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.data.design.SourceFile;
import ui.data.device.Arch;
import ui.data.device.DeviceInfo;
import ui.data.device.DeviceInfo2;
import ui.data.device.DeviceLookup;
import ui.data.device.DeviceModel;
import ui.data.device.DeviceOracle;
import ui.data.device.DevicePackage;
import ui.data.fed.FedCommands;
import ui.data.fed.RouteApi;
import ui.data.fed.coords.ArcSet;
import ui.data.netlist.CellView;
import ui.data.place.PlaceApi;
import ui.data.rtl.RtlModule;
import ui.dlg.common.HFileView;
import ui.dlg.common.PreferenceConfirmDialog;
import ui.dlg.common.TaskDialog;
import ui.dlg.export.ConvertProjectDialog;
import ui.dlg.export.MissingPartDialog;
import ui.dlg.export.OlderProjectVersionDialog;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandFailedException;
import ui.frmwork.CommandHandler;
import ui.frmwork.Preferences;
import ui.frmwork.Task;
import ui.frmwork.WorkspaceCommand;
import ui.project.Design;
import ui.project.Project;
import ui.project.projecti;
import ui.projectbase.projectbasei;
import ui.resource.PAResourceKey2;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.NoOpenProjectException;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.ScrollableMessageDialog;
import ui.views.BaseTab;
import ui.views.BaseView;
import ui.views.LaunchXhubDownloaderAction;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.commands.CustomizeMenusCmd;
import ui.views.commands.MenuItemFactory;
import ui.views.commands.RedoLayoutCommand;
import ui.views.commands.ResetLayoutCommand;
import ui.views.commands.RunScriptHandler;
import ui.views.commands.SaveAllFilesHandler;
import ui.views.commands.SaveLayoutAsHandler;
import ui.views.commands.UndoLayoutCommand;
import ui.views.checkpoint.OpenCheckpointCommand;
import ui.views.files.OpenFileCommand;
import ui.views.ipactions.OpenPreviousIPCommand;
import ui.views.save.PlanAheadTab;
import ui.views.save.UnsavedChangesGuard;

/**
 * Tab for a MainWindow. Child of MainWindow, parent of Workspace and other views
 */
public abstract class PABaseTab extends BaseTab {
  /** The tab's project. */
  public Project m_project;
  
  /** The tab's design. */
  public Design m_design;
  
  /** Fed commands, created on first use */
  private FedCommands fedCommands;

  /** the MainWindow that contains the tab */
  public MainWindow m_mainWindow;
    
  /**
   * Constructor
   * @param mainWindow the main window that owns this tab
   * @param project the tab's project
   * @param design the tab's design
   */
  public PABaseTab(MainWindow mainWindow, Project project, Design design) {
    // The fields are assigned before createCommandHandlers and createWorkspace, because those are
    // called from the constructor and subclass overrides may read m_project or m_design. Command
    // handlers are registered before the workspace and frames exist.
    super(mainWindow);
    m_mainWindow = mainWindow;
    this.setName("Planahead_Tab");
    m_design = design;
    m_project = project;
    createCommandHandlers();
    m_workspace = createWorkspace();
    addFrames();
  }
  
  /**
   * Constructor (no design)
   * @param mainWindow the main window that owns this tab
   * @param project the tab's project
   */
  public PABaseTab(MainWindow mainWindow, Project project) {
    this(mainWindow, project, null);
  }
  
  @Override
  public MainWindow getMainWindow() {
    return m_mainWindow;
  }
 
  /**
   * @return true if this workspace tab has a project to work with.
   */
  public boolean hasProject() {
    return (m_project != null);
  }

  
  public boolean isSimulationStandaloneMode() {
    // When the project is diskless, getPlanAheadTab must return non-null here.
    return hasProject() && m_project.isDiskless() && getPlanAheadTab().isSimulationOnly();
  }

  @Override
  public MainWinToolbarMgr getToolbarMgr() {
    return getMainWindow().getToolbarMgr();
  }

  @Override
  public MainWinMenuMgr getMainMenuMgr() {
    return getMainWindow().getMenuMgr();
  }

  public FedCommands getFedCmds() {
    // The floorplan is captured at the first call. If no design is open yet it is null, and the
    // same instance is returned for the rest of the tab's life.
    if (fedCommands == null) {
      fedCommands = new FedCommands(getFloorplan());
    }
    return fedCommands;
  }
  
  @Override
  public void cleanup() {
    super.cleanup();

    m_design = null;
    m_project = null;
    m_mainWindow = null;
    if (fedCommands != null) {
      fedCommands.cleanup();
    }
    // Clearing the field means a call to getFedCmds after cleanup builds a new instance instead of
    // returning the cleaned one.
    fedCommands = null;
  }
  
  /**
   * Create generic workspace command handlers here.
   */
  protected void createCommandHandlers() {
    putCommand(WorkspaceCommand.RESET_LAYOUT, new ResetLayoutCommand(this));
    putCommand(WorkspaceCommand.UNDO_LAYOUT,  new UndoLayoutCommand(this));
    putCommand(WorkspaceCommand.REDO_LAYOUT,  new RedoLayoutCommand(this));
    putCommand(WorkspaceCommand.SAVE_LAYOUT_AS, new SaveLayoutAsHandler(this));
    putCommand(WorkspaceCommand.RUN_SCRIPT, new RunScriptHandler(this));
    putCommand(WorkspaceCommand.CUSTOMIZE_COMMANDS, new CustomizeMenusCmd(this));
    putCommand(WorkspaceCommand.SAVE_ALL_FILES, new SaveAllFilesHandler(this));
    putCommand(ActionCommand.LAUNCH_XHUB_DOWNLOADER, new LaunchXhubDownloaderAction(this));
  }
  
  /**
   * Subclasses may override this method for actions that need to run
   * once the layout has been loaded.
   */
  public void postLoadLayout() {
  }

  
  /**
   * Get the highlight for this tab
   * @return the design's highlight, or null if no design open
   */
  @Override
  public ColorHighlight getHighlight() {
    // Highlight, selection, floorplan and the device getters below all return null until a design
    // is set.
    return (m_design != null) ? m_design.getHighlight() : null;
  }
  
  /**
   * Answer true if there is a current highlight
   */
  public boolean hasHighlight() {
    ColorHighlight h = getHighlight();
    return h != null && h.hasHighlight();
  }
  
  /**
   * The base tab has no icons for objects.
   */
  @Override
  public Icon getIconForObject(Selectable object, boolean selected) {
    return null;
  }

  /**
   * @return the project pane
   */
  public PlanAheadTab getProjectPane() {
    return getMainWindow().getProjectPane();
  }

  /**
   * Verify this project (or design) is not read-only.
   * Offer the [Save Project As] menu item if this is a project and it is read-only.
   * @return true if this project is ok; false if it's read-only (user has been told why.)
   */
  public boolean checkReadOnlyProject() {
    // m_project must be non-null here. Managed IP projects get a plain message with no save-as
    // offer.
    if (!m_project.isReadOnly()) return true;
    if (m_project.isIpOnlyProject()) {
      MessageDialogs.showTypedMessage(getTopLevelFrame(), "Manage IP Project is read-only.",
          "Manage IP Project", 1);
      return false;
    }
    AbstractButton saveProjectAsMenuItem = getMainMenuMgr().getMenuItem(ActionCommand.SAVE_PROJECT_AS);
    String promptText = "Project '" + m_project.getName() +
              "' is read-only. To save your work, use 'File | Save Project As' or click the 'Save" +
              " Project As' button.";
    promptText = Strings.insertNewLines(promptText, 100);
    Object[] choices = {"OK", "Save Project As..."};
    int option = MessageDialogs.showOptionDialog(getTopLevelFrame(), promptText,
        "Read-Only Project", 1, 2, null, choices,
        choices[0]);
    // Option index 1 is the "Save Project As..." choice. The menu item is clicked only if it
    // exists and is enabled; otherwise the dialog is just dismissed and false is returned.
    if (option == 1) {
      if (saveProjectAsMenuItem != null && saveProjectAsMenuItem.isEnabled()) {
        saveProjectAsMenuItem.doClick(); // doClick triggers an action - not just setArmed.
      }
    }
    return false;
  }

  /**
   * Conditionally verify this project (or design) is not read-only.
   * @param sourceTcl   when false, verify project is not read-only.
   * @return true if this project is ok; false if it's read-only
   */
  public boolean checkReadOnlyProject(final boolean sourceTcl) {
    // In Tcl sourcing mode no dialog is shown; only the read-only flag is checked.
    if (!sourceTcl) return checkReadOnlyProject(); // default mode - show UI, etc.

    // sourceTcl mode
    return !m_project.isReadOnly();
  }

  /**
   * Ask the user to turn on manual compile order if it is off.
   * @return true if manual compile order is on or the user agreed to turn it on
   */
  public boolean checkManualCompileOrder() {
    // Projects that are not source managed pass without a prompt. An answer of 0 counts as
    // agreement, but this method does not turn the setting on itself.
    if (m_project.isNotSourceManaged()) return true;
    String promptText = "Manual compile order is turned off. To honor your changes manual compile" +
                        " order must be turned on. Would you like to turn it on now?";
    int option = MessageDialogs.showTypedOptionDialog(getTopLevelFrame(), promptText,
        "Move Sources", 0);
    if (option == 0) return true;
    return false;
  }

  /**
   * @return always true
   */ 
  public boolean checkTopLevelNetlist(final String topLevelName) {
    return true;
  }
  
  /**
   * Warns that the current elaboration settings slow down netlist elaboration.
   *
   * @return false if the user cancelled the dialog
   */
  public boolean checkElaborationOptions(final String caption) {
    boolean errorExists = false;
    RtlModule rtlModule = m_project.getDesignMgr().getDefaultSrcSet().getRtlModule();
    // The warning appears only when linking DCPs or loading timing constraints for elaboration is
    // enabled. Dismissing it without OK makes the method return false.
    if (rtlModule.isLinkDcpsForElaboration() || rtlModule.isLoadTimingConstraintsForElaboration()) {
      String msg = "The current Elaboration settings allow you to perform I/O planning and "
          + "constraint-related work with the elaborated netlist, but these settings slow "
          + "down netlist elaboration. If you are not performing I/O pin planning you can "
          + "change these settings from the Elaboration page of the Project Settings dialog box.";
      PreferenceConfirmDialog d = new PreferenceConfirmDialog(getTopLevelFrame(),
          JOptionPane.INFORMATION_MESSAGE, msg, "ELABORATION", caption, true,
          PAResourceKey2.PABaseTab_CURRENT_ELABORATION_SETTINGS_ALLOW );
      d.showDialog();
      errorExists = !d.isOK();
    }
    return !errorExists;
  }

  /**
   * Common message put up when there are no HDL sources in the default source set.
   *
   * @return true if source set exists
   */
  public boolean checkRTLSourceFiles(final String originTask) {
    return checkRTLSourceFiles(originTask, m_project.getDesignMgr().getDefaultSrcSet());
  }

  /**
   * Common message put up when there are no HDL sources.
   * Same as checkRTLSourceFiles but allow for other than the default src set to be checked(Sim Sets)
   *
   * @param originTask The user action being attempted, used as the dialog caption
   * @param set The source set being checked.
   */
  public boolean checkRTLSourceFiles(final String originTask, DesignGroup set) {
    final boolean hasNetlistSources = set.hasNetlistSources();
    // The message appears only for RTL projects whose set has no HDL, IP or netlist sources. The
    // first value of msg is always replaced by one of the branches below.
    if (m_project.isRtlDesign() && ! set.hasHdlSources() && 
                                   ! set.hasIpSources() &&
                                   ! hasNetlistSources) {
      String msg = "There are no sources defined in this file set. Please use the Add Sources command.";
      final String prefix = "There are no HDL sources in file set '" + set.getName() + "'.\n";
      final ArrayList<SourceFile> foundEdifOrNgcLikeFiles = set.getUnwrappedFiles();
      if (foundEdifOrNgcLikeFiles.size() > 0) {
        if (foundEdifOrNgcLikeFiles.size() == 1) {
          msg = prefix + "'" + foundEdifOrNgcLikeFiles.get(0).getName() + "' does not have HDL wrapper. "; 
        } else {
          // With three unwrapped files, for example, this reads: "HDL wrappers are missing for '3'
          // files."
          msg = prefix + "HDL wrappers are missing for '" + foundEdifOrNgcLikeFiles.size() + "' files. ";
        }
        msg += "Please use \"" + ActionCommand.CREATE_TOP_HDL.getCaption() + "\" menu from Sources view to generate HDL wrapper.";
      } else {
        msg = prefix + "Please use the Add Sources command.";
      }
      MessageDialogs.showTypedMessage(getTopLevelFrame(), msg, originTask, 0);
      return false;
    }
    return true;
  }
    
  
  //////////////////////////////////
  // Queries for action pre/post conditions:
  
  /**
   * Used by action handlers
   * @return true if a floorplan is active
   */
  public boolean isFloorplan() {
    return getFloorplan() != null;
  }

  // False here; subclasses may override
  public boolean isSimulation() {
    return false;
  }
  
  /**
   * @return true if this tab is in an open project mode (and not some other mode)
   */
  public boolean isProject() {
    // This needs m_mainWindow to be non-null, so it must not be called after cleanup.
    return m_project != null && !m_project.isScratchIoPlanner() && !m_mainWindow.isScopedBDWindow();
  }
   
  ////////////////////////

  @Override
  public SelectionSync getSelection() {
    // Design selection is the main selection for each tab:
    return (m_design != null) ? m_design.getSelection() : null;
  }
  
  /**
   * @return the design's floorplan, or null if no design opened yet
   */
  public PAFloorplan getFloorplan() {
    return (m_design != null) ? m_design.getFloorplan() : null;
  } 
  
  public RouteApi getRouteApi() {
    return getFloorplan() != null ? getFloorplan().getRouteApi() : null;
  }
  
  public boolean hasRouteApi() {
    return getRouteApi() != null;
  }
  
  public PlaceApi getPlaceApi() {
    return getFloorplan() != null ? getFloorplan().getPlaceApi() : null;
  }

  public DeviceModel getDeviceModel() {
    return getFloorplan() != null ? getFloorplan().getDeviceModel() : null;
  }
  
  public DeviceInfo2 getDeviceInfo() {
    return getDeviceModel() != null ? getDeviceModel().getDeviceInfo() : null;
  }
  
  public DevicePackage getDevicePackage() {
    return getDeviceModel() != null ? getDeviceModel().getDevicePackage() : null;
  }
    
  public DeviceOracle getDeviceOracle() {
    return getDeviceModel() != null ? getDeviceModel().getDeviceOracle() : null;
  }

  /**
   * @return the tab's design, or null if none opened yet
   */
  public Design getDesign() {
    return m_design;     
  } 
  
  /**
   * @return the tab's netlist, or null if no design opened yet
   */
  public Netlist getNetlist() {
    return (m_design != null) ? m_design.getNetlist() : null;
  } 
 
  /**
   * @return the tab's project, or null if none opened yet
   */
  public Project getProject() {
    return m_project;      
  }

  /**
   * Runs the post-open actions of the project opened last.
   */
  public void runPostOpenActions() {
    projecti.Project_runPostOpenActions(PlanAhead.sharedInstance().getLatestProject().getCPtr());
  }

  /**
   * Entry point for Open Project.
   *
   * @param filePath Full path to the project file to open
   * @param skipChecks passed on to the open project task
   */
  public void openProject(String filePath, boolean skipChecks) {
    openProjectFile(filePath, null, skipChecks);
  }
    
  public void openProject(String filePath) {
    openProject(filePath, null);
  }
  
  /**
   * Entry point for Open Project.
   * 
   * @param projectFilePath Full path to the project file to open
   * @param hsf passed on to the open project task
   */
  public void openProject(String projectFilePath, ArrayList hsf) {
    // An invalid path skips the existence check and is handed straight to openProjectFile. Only a
    // well-formed path that is missing or unreadable is rejected here.
    final boolean filePathIsValid = Strings.isValid(projectFilePath);
    // If a tcl script issues open_project on a bogus file, tell the user:
    if (filePathIsValid && !HFileUtils.existsAndReadable(projectFilePath)) {
      MessageDialogs.showTypedMessage(getTopLevelFrame(), "Can't open project '" +
          HFileUtils.getNameWithoutExtension(projectFilePath) +
          "'. Please verify that the project still exists.", "Open Project", 0);
      return;
    }
    openProjectFile(projectFilePath, hsf, false);
    
    // In lite mode this runs once openProjectFile returns, whether the open was cancelled or is
    // still running in a task dialog. It acts on whatever project tab is active at that moment.
    if (HSystem.isVivadoLiteMode()) openBlockDesignIfNeeded();
  }
  
  /**
   * Check that file exists before attempting to open the project.
   * 
   * @param ppr - (String) full path to project file.
   */
  public void openProjectWithCheck(final String ppr) {
    // The running-command check is repeated inside invokeLater because a command may start between
    // this call and the deferred open.
    if (HSystem.isCommandRunning()) return;

    final boolean filePathIsValid = Strings.isValid(ppr);
    if (!filePathIsValid) return;
    File projectFile = new File(ppr);
    if (!projectFile.exists() || !projectFile.canRead()) {
      MessageDialogs.showTypedMessage(getTopLevelFrame(), "Can't open project '" +
                 HFileUtils.getNameWithoutExtension(projectFile) +
                 "'. Please verify that the project still exists.", "Open Project", 0);
      // A project file that is missing or unreadable is also removed from the recent-projects
      // list. The same is done for checkpoints, IP locations and files below.
      PlanAhead.sharedInstance().getRecentProjectMgr().deleteRecentProject(ppr);
      return;
    }

    // Run after menu closes so UI locks up properly:
    SwingUtilities.invokeLater(() -> {
      if (HSystem.isCommandRunning()) return;
      openProject(ppr);
    });
  }
  
  public void openCheckpointWithCheck(final String dcpFile) {
    openCheckpointWithCheck(dcpFile, null);
  }
  
  /**
   * Check that file exists before attempting to open the checkpoint.
   * 
   * @param dcpFile - (String) full path to the checkpoint file.
   * @param hsf - passed on to the open checkpoint command
   */
  public void openCheckpointWithCheck(final String dcpFile, ArrayList hsf) {
    if (HSystem.isCommandRunning()) return;

    final boolean filePathIsValid = Strings.isValid(dcpFile);
    if (!filePathIsValid) return;
    File dcpFileObj = new File(dcpFile);
    if (!dcpFileObj.exists() || !dcpFileObj.canRead()) {
      MessageDialogs.showTypedMessage(getTopLevelFrame(), "Can't open checkpoint '" +
                 HFileUtils.getNameWithoutExtension(dcpFileObj) +
                 "'. Please verify that the checkpoint still exists.", "Open Checkpoint", 0);
      PlanAhead.sharedInstance().getRecentCheckpointsMgr().deleteRecentCheckpoint(dcpFile);
      return;
    }

    OpenCheckpointCommand.openCheckpointFile(this, dcpFile, hsf);
  }
  
  /**
   * Opens the IP location after checking that it exists.
   * 
   * @param ipLocation - (String) Path to the IP location to open.
   */
  public void openIPLocationWithCheck(final String ipLocation) {
    File xciFile = new File(ipLocation);
    if (HSystem.isLongTaskRunning()) return;
    final boolean filePathIsValid = Strings.isValid(ipLocation);
    if (!filePathIsValid) return;
    if (!xciFile.exists() || !xciFile.canRead() ||
        !ProjectCommands.doesIpProjectExist(ipLocation)) {
      MessageDialogs.showTypedMessage(m_mainWindow, "Can't open directory '" +
                 HFileUtils.getNameWithoutExtension(xciFile) +
                 "'. Please verify that the directory still exists.", "Can't Open IP Location", 0);
      PlanAhead.sharedInstance().getRecentIPMgr().removeRecent(ipLocation);
      return;
    }

    // Run after menu closes so UI locks up properly:
    SwingUtilities.invokeLater(() -> {
      // The IP location is recorded as recent only after the existence checks pass, and only when
      // the deferred command is about to run.
      PlanAhead.sharedInstance().getRecentIPMgr().addRecent(ipLocation);
      new OpenPreviousIPCommand(this.getPlanAheadTab(), ipLocation).runCommand();
    });
  }
  
  /**
   * Check that file exists before attempting to open the file in a tab
   * 
   * @param fileName - (String) full path to the file.
   */
  public void openFileWithCheck(final String fileName) {
    final boolean filePathIsValid = Strings.isValid(fileName);
    if (!filePathIsValid) return;
    File file = new File(fileName);
    if (!file.exists() || !file.canRead()) {
      MessageDialogs.showTypedMessage(m_mainWindow, "Can't open file '" +
                 HFileUtils.getNameWithoutExtension(file) +
                 "'. Please verify that the file still exists.", "Can't Open File", 0);
      PlanAhead.sharedInstance().getRecentFilesMgr().deleteRecentFile(fileName);
      return;
    }

    // The file opens in whichever project tab is active when the runnable runs, not necessarily
    // this tab.
    SwingUtilities.invokeLater(() -> OpenFileCommand.openInTab(m_mainWindow.getActiveProjectTab(), fileName));
  }

  /**
   * Close the current project and then run the given task.
   */
  public void closeCurrentProject_OpenProject(Task continuation) {
    UnsavedChangesGuard guard = new UnsavedChangesGuard(getPlanAheadTab());
    // The continuation runs through SaveAndRunTask after the save prompt for the current project.
    guard.confirmAndRun("closing ", m_project.getPendingTask(), new SaveAndRunTask(this, continuation) );
  }

  /**
   * Throws a RuntimeException if no installed part is found.
   */
  public void assertPartsExist() {
    // This returns at the first device group that has at least one part. It throws when there are
    // no arches, no groups, or only groups without parts.
    for (Arch arch : (java.util.List<Arch>) DeviceLookup.getInstance().getArches()) {
      for (DeviceInfo device : arch.getDeviceGroups()) {
        if (! device.getParts().isEmpty()) return;
      }
    }
    // Caught by caller
    throw new RuntimeException("No parts found");
  }
  
  /**
   * Checks and prompts, then opens the project.
   * 
   * @param projectFilePath Full path to the project file to open
   * @param hsf passed on to the open project task
   * @param skipChecks passed on to the open project task
   */
  private void openProjectFile(String projectFilePath, ArrayList hsf, boolean skipChecks) {
    // Labtools standalone mode skips the installed-part check, the version extraction and the
    // missing-part dialog.
    if (!HSystem.isLabtoolsStandaloneMode()) {
      try {
        assertPartsExist();
      } catch (RuntimeException ex) {
        // The RuntimeException from assertPartsExist is turned into a dialog here, and the open
        // stops.
        MessageDialogs.showTypedMessage(getTopLevelFrame(), "No parts were found. " +
            "Your installation must have a valid part to open a project.",
            "Open Project", 0);
        return;
      }
    }
    
    // UNC project paths are rejected only on Windows.
    if (HSystem.isWindows() && HFileUtils.isUNCPath(projectFilePath)) {
      String msg = "UNC paths are not supported. Please use a mapped drive.";
      MessageDialogs.showTypedMessage(getTopLevelFrame(), msg, "Open Project", 0);
      return;
    }
    ConvertProjectDialog convertProjectDialog = new ConvertProjectDialog(this);

    // The convert prompt is shown only for existing PlanAhead project files. The same dialog
    // object is passed to the task, even when no prompt was shown.
    if (HFileView.isPlanAheadProject(projectFilePath)) {
      final File projectFile = new File(projectFilePath);
      if (projectFile.exists()) {
        convertProjectDialog.showForProject(projectFilePath);
        // User cancels from this dialog we do nothing (and do not attempt to open the project).
        if (convertProjectDialog.isCancel()) {
          return;
        }
      }
    }

    // Detect if project version is old:
    boolean runStub6LiteMode = false;
    if (!HSystem.isLabtoolsStandaloneMode()) {
      long projLiteData = projectbasei.new_ProjectLiteData();
      projecti.ProjUtils_extractProjectData(projectFilePath, projLiteData);
      int liteProjectVersion = projectbasei.ProjectLiteData_getVersion(projLiteData);
      // Any version below 7 selects the stub-6 mode. A stored version of 6 gives true and a
      // version of 7 gives false. In labtools standalone mode the file is not inspected and the
      // value stays false.
      runStub6LiteMode = liteProjectVersion < 7;
    }
    boolean projectOlderThanStub7 = runStub6LiteMode;
    
    // 
    // Is this project already open?
    //
    Project alreadyOpenedProject = PlanAhead.sharedInstance().findProjectByFilename(projectFilePath);
    if (alreadyOpenedProject != null) {
      PlanAhead.sharedInstance().warnOpenedProject(projectFilePath);
      return;
    }

    // See if there's a project open and warn the user first.
    int rc = checkForOpenProject("Open Project", getMainWindow(), m_project);
    if (rc == JOptionPane.CANCEL_OPTION) {
      return;
    }
    
    boolean readOnly = false;
    
    ProjectVersionStatus rtn;
    try {
      rtn = PlanAhead.sharedInstance().checkProjectversion(projectFilePath);
    } catch (CommandFailedException ex) {
      final String msg = ex.getMessage();
      MessageDialogs.showTypedMessage(getTopLevelFrame(), msg, "Project File Error", 0);
      return;
    }
    
    switch (rtn) {
      case PAST:
        // It makes no sense to convert a read-only project:
        readOnly = ! HFileUtils.isWritable(new File(projectFilePath));
        if (!readOnly && !HFileView.isPlanAheadProject(projectFilePath)) {
          boolean askForDialog = Preferences.getInstance().getPreference("CONFIRM_UPGRADE_OLD_PROJECT", !HSystem.isRegressionOrRobotMode());
          if ( !HFileUtils.isWritable(HSystem.getWorkingDir()) ) {
            askForDialog = false;
          }
          if (askForDialog && projectFilePath.contains("examples/Vivado_Tutorial/Projects")) {
            askForDialog = false;
          }
          if (askForDialog) {
            final boolean managedIpProject = projectFilePath.contains("managed_ip");
            OlderProjectVersionDialog olderProjectVersionDialog = new OlderProjectVersionDialog(getMainWindow(),
                                                                                                managedIpProject,
                                                                                                projectFilePath);
            olderProjectVersionDialog.showDialog();
            if (!olderProjectVersionDialog.isOK()) {
              return;
            } else {
              readOnly = olderProjectVersionDialog.isReadOnlySelected();
            }
          }
        } 
        break;
      case FUTURE: {
          final String promptText = "This project was created with a future version of " +
          HSystem.getAppName() + ". It will be opened in read-only mode for the protection of unrecognized data.\n"
          + "Please use 'File | Save Project As...' if you need to alter a copy of this project. The project may or may not open reliably with this version of " +
          HSystem.getAppName() + ".\n" + "OK to proceed and open the project?";
          // Any answer other than 0 aborts the open.
          int answer = MessageDialogs.showOptionsDialog(getTopLevelFrame(),
              promptText, "Future Project Version", 2, 2);
          if (answer != 0) {
            return;
          }
        }
        break;
        
      default:
    }
    Object part = null;
    boolean selectPartParam = false;
    if (!HSystem.isLabtoolsStandaloneMode() &&
        new File(projectFilePath).exists()) {
      MissingPartDialog dialog = new MissingPartDialog(getTopLevelFrame(), projectFilePath);
      boolean dialogWasShown = dialog.showDialogIfNeeded();
      if (dialogWasShown && dialog.isCanceled()) {
        return;
      }
      // The part and the upgrade flag come from the dialog only when it was shown. Otherwise they
      // stay null and false.
      part = dialogWasShown ? dialog.getSelectedPart() : null;
      selectPartParam = dialogWasShown ? dialog.isUpgradeInstallationSelected() : false;
    }
    final Object selectedPart = part;
    final boolean selectPart = selectPartParam;
    final boolean PastVersion = rtn.equals(ProjectVersionStatus.PAST);
    // This is true only for an older-version project that is read-only, either because the file is
    // not writable or because the user picked read-only in the upgrade dialog. FUTURE and current
    // versions always pass false here.
    final boolean readOnlyProject = PastVersion && readOnly;
    
    final OpenProjectTask task = new OpenProjectTask(this, projectFilePath, selectPart, selectedPart,
                        readOnlyProject, skipChecks, convertProjectDialog, PastVersion, 
                        projectOlderThanStub7, hsf);

    if (rc == JOptionPane.OK_OPTION) {
      closeCurrentProject_OpenProject(task); // asks to save current project
    }
    // Did not have an open project, open it.
    else {
      final TaskDialog dialog = new TaskDialog(getTopLevelFrame(), task, false);
      // The task dialog waits 250 ms before appearing, so a quick open shows no progress window.
      dialog.setInitDelay(250);
      dialog.startLongTask();
    }

    // This is evaluated only when assertions are enabled, and only after the task has been started
    // or queued.
    assert task.showProgressBarImmediately();
  }
  
  /**
   * Opens the block design and upgrades IP in the active project tab.
   */
  private void openBlockDesignIfNeeded() {
    ViewContext2 tab = m_mainWindow.getActiveProjectTab();
    if (tab != null) {
      CommandHandler h = tab.findCommand(ActionCommand.OPEN_BLOCK_DESIGN);
      // The block design opens only if its handler allows it, but the IP upgrade runs either way
      // while a project tab is active.
      if (h.canRunCommand()) {
        h.runCommand();
      }
      MenuItemFactory.runUpgradeIp(m_mainWindow.getActiveProjectTab());
    }
  }

  /**
   * Starts the timer task that reports IP status.
   */
  final void startIpStatusTimer() {
    // The IP status check fires every 2500 ms.
    final int ipStatusTimeoutTime = 2500;
    new ProjectCheckTimer(this, ipStatusTimeoutTime, true, true, " Report IP Status Timer");
  }


  /**
   * Looks for constraint files in design source sets and design sources in constraint sets,
   * and shows a dialog for each kind found (unless the VALIDATE_FILESETS preference is off).
   *
   * @param project Open project
   */
  private void validateFileSets(final Project project) {
    // The preference defaults to true, so validation runs unless it has been turned off.
    if (!Preferences.getInstance().getPreference("VALIDATE_FILESETS", true))
      return;
    
    final DesignIndex sm = project.getDesignMgr();
    // When there are neither constraint sets nor synthesis sets, there is nothing to compare.
    if ((sm.countConstraintSets() == 0) && (sm.countSynthesisSets() == 0))
      return;
    
    final ArrayList<String> constraintsInSources = new ArrayList<>();
    final ArrayList<String> sourcesInConstraints = new ArrayList<>();
    DesignGroup firstDesignSet = null;
    DesignGroup firstConstraintSet = null;
    for (DesignGroup s : sm.getSynthesisSets()) {
      if (firstDesignSet == null)
        firstDesignSet = s;
      for (final SourceFile sf : s.getSourceFiles()) {
        if (sf.getFileType().isConstraints()) {
          constraintsInSources.add(sf.getFullPath());
        }
      }
    }
    for (DesignGroup s : sm.getConstraintSets()) {
      if (firstConstraintSet == null)
        firstConstraintSet = s;
      for (final SourceFile sf : s.getSourceFiles()) {
        if (sf.getFileType().isHdl()) {
          sourcesInConstraints.add(sf.getFullPath());
        }
      }
    }
    
    if (constraintsInSources.size() > 0 || sourcesInConstraints.size() > 0) {
      if (constraintsInSources.size() > 0) {
        final boolean isPlural = (constraintsInSources.size() > 1);
        final String recommendation = "constraint file" + (isPlural ? "s" : "") + (isPlural ? " were" : " was") + " found in design sources";
        final String verbose1 = constraintsInSources.size() + " " + Strings.capitalizeFirstLetterOfEachWord(recommendation);
        // With two files, for example, this reads: "2 constraint files were found in design
        // sources. Please move these files to a constraint set."
        final String verbose2 = constraintsInSources.size() + " " + recommendation + ". Please move " + (isPlural ? "these files" : "the file") + " to a constraint set.";
        final String verbose3 = "The following " + recommendation + ":";
        
        ScrollableMessageDialog dialog = new ScrollableMessageDialog(getTopLevelFrame(), verbose1, verbose2, verbose3, constraintsInSources,
                                                                     2, "VALIDATE_FILESETS");
        dialog.showDialog();
      }
      if (sourcesInConstraints.size() > 0) {
        final boolean isPlural = (sourcesInConstraints.size() > 1);
        final String recommendation = "design source file" + (isPlural ? "s" : "") + (isPlural ? " were" : " was") + " found in a constraint set";
        final String verbose1 = sourcesInConstraints.size() + " " + Strings.capitalizeFirstLetterOfEachWord(recommendation);
        final String verbose2 = sourcesInConstraints.size() + " " + recommendation + ". Please move " + (isPlural ? "these files" : "the file") + " to design sources.";
        final String verbose3 = "The following " + recommendation + ":";
        
        ScrollableMessageDialog dialog = new ScrollableMessageDialog(getTopLevelFrame(), verbose1, verbose2, verbose3, sourcesInConstraints,
                                                                     2, "VALIDATE_FILESETS");
        dialog.showDialog();
      }
    }
  }
  
  /**
   * Move the userSource from its current set (if any!) to sourceSet
   * @param project The project.
   * @param userSource File to move.
   * @param sourceSet The receiving set.
   */
  private void moveSourceToSet(final Project project, final SourceFile userSource, 
                               final DesignGroup sourceSet) {

    // All the work is deferred to the event thread. If the file has no parent set when the
    // runnable runs, nothing is moved.
    SwingUtilities.invokeLater(() -> {
      final String fileName = userSource.getFullPath();
      final boolean imported = userSource.isLocal();
      final DesignGroup fromSet = userSource.getFileSet();
      if (fromSet == null) return;
      Collection<File> filesToAdd = new ArrayList<File>(1);
      File file = userSource.getFile();
      filesToAdd.add(file);
      // add the file to the new set
      DesignCommands.addSource(project, sourceSet, filesToAdd, false, false);
      if (imported) { // then import/copy as well.
        DesignCommands.importSource(project, sourceSet, filesToAdd, false);
      }
      // remove the file from the old set:
      final StringVector singleName = new StringVector();
      singleName.pushBack(fileName);

      // Must remove this _last_. 
      DesignCommands.removeSource(project, fromSet, singleName, imported);
    });
  }

  /**
   * Bring active project window to front (if not already there)
   */
  final void toFront() {
    // This acts on the window of the most recently opened project, not necessarily this tab's
    // window. If that project has no window, nothing happens.
    Project project = PlanAhead.sharedInstance().getLatestProject();
    if (project != null) {
      MainWindow window = PlanAhead.sharedInstance().getMainWindow(project);
      if (window == null) {
        return;
      }
      window.toFront();
      window.requestFocus();
      FocusWindowListener listener = new FocusWindowListener(this, window);
      // After one second the listener acts on the window again.
      new HTimer(1000, listener, true, "PABaseTab ToFront Timer"); // 1 second
    }
  }

  /**
   * Determine whether current project should be closed.
   * 
   * @param operation Name of operation
   * @param mainWin
   * @param project
   * @return the user's answer, or 1 if there is no open project
   */
  public static int checkForOpenProject(String operation, MainWindow mainWin, Project project) {
    // If no current project, then nothing to replace:
    if (mainWin.getProject() == null || project == null) {
      // The value 1 is returned without a prompt when either the window or the argument has no
      // project.
      return 1;
    }
    if (HSystem.isLabtoolsStandaloneMode()) {
      return MessageDialogs.showTypedOptionDialog(mainWin, (project.isDiskless() ?
                    "A project is open. " :
                    ("Project '" + project.getName() + "' is open. ")) +
                    "OK to close it?", operation, 2);
    }
    
    File checkpointFile = null;
    if (project.hasCurrentDesign()) {
      // An open checkpoint takes precedence in the message over diskless, IP-only and named
      // projects.
      checkpointFile = new File(project.getCurrentDesignSession().getDesignPath());
    }
    String openMsg = "Would you like to close the currently running task";
    if (checkpointFile != null) {
      openMsg = "Checkpoint '" + checkpointFile.getName() + "' is open. ";

    } else if (project.isDiskless() || project.isIpOnlyProject()) {
      openMsg = "A project or design is open. ";
    } else {
      openMsg = "Project '" + project.getName() + "' is open. ";
    }
    openMsg += "Would you like to close it?";

    boolean impl = project.isCurrentRunning();
    boolean sim = project.isSimRunning();
    if (impl || sim) {
      // The note is added if either an implementation run or a simulation is running.
      openMsg += " Note that a task is currently running.";
    }
    
    int rc = MessageDialogs.showTypedOptionDialog(mainWin, openMsg, operation, 1);
    
    return rc;
  }


  /**
   * Check if given netlist has any problems and show warnings.
   * Nothing is shown in regression (non-robot) mode or while sourcing a Tcl file.
   *
   * @param netlist Given netlist
   * @param owningWindow To parent the dialogs.
   */
  public static void checkNetlist(final Netlist netlist, final Component owningWindow) {
    // Both warnings are computed now on the calling thread; only the dialogs are deferred to the
    // event thread. Nothing is shown in regression non-robot mode or while a Tcl file is being
    // sourced.
    if ((HSystem.isRegressionNonRobotMode()) || HSystem.isSourcingTclFile()) return;

    final String netlistWarning = getNetlistWarning(netlist);
    final String lutWarning = getLutWarning(netlist);

    SwingUtilities.invokeLater(() -> {
      if (netlistWarning != null && !netlistWarning.isEmpty()) {
        MessageDialogs.showTypedMessage(owningWindow, netlistWarning, "Netlist Read Warning",
            2);
      }
      if (lutWarning != null && !lutWarning.isEmpty()) {
        MessageDialogs.showTypedMessage(owningWindow, lutWarning, "Uninitialized LUTs",
            2);
      }
    });
  }

  private static String getNetlistWarning(final Netlist netlist) {
    String warning = netlist.getGuiMessage();
    if (Strings.isValid(warning)) {
      return warning;
    }
    return null;
  }

  private static String getLutWarning(final Netlist netlist) {
    // The warning applies when the netlist has no LUT INIT attribute.
    if (!netlist.hasLUTInitAttr()) {
      String lutWarning = "This netlist contains LUT leaf cells without INIT property." +
                          " This is because ngc2edif tool used to convert an ngc file strips out LUT init property for secured cores.";
      lutWarning += " " + HSystem.getAppName() + " exported netlist for this design would not go through ISE tools.";
      return lutWarning;
    }
    return null;
  }

  /**
   * A missing manager or a missing instance counts as having no debug core.
   */
  private static boolean hasDebugCore(DebugCoreMgr cm, HierInstance hinst) {
    if (cm != null && hinst != null) {
      if (cm.getCoreForInstance(hinst) == null) {
        return false;
      }
      return true;
    }
    return false;
  }

  /**
   * RTL netlists never get this warning. The set holds cell views, so many instances of one
   * undefined module count as a single name. Instances that have a debug core are not counted.
   */
  private static String buildUndefinedCellsWarning(Netlist netlist) {

    if (netlist.isRtl()) {
      return null;
    }

    HashSet<CellView> undefCells = new HashSet<CellView>();
    AHInstanceIter itr = netlist.getInstanceIter();
    Project latestProject = PlanAhead.sharedInstance().getLatestProject();
    DebugCoreMgr cm = latestProject.getDebugCoreMgr(netlist);
    while (itr.hasNext()) {
      HierInstance i = (HierInstance) itr.nextInstance();
      if (i.isUndefined() && !hasDebugCore(cm, i)) {
        undefCells.add((CellView) i.getMasterView().getBaseView());
      }
    }

    if (undefCells.size() == 0) {
      return null;
    }

    String cellsWere = undefCells.size() == 1 ? "cell was" : "cells were";
    String blackBoxes = undefCells.size() == 1 ? "a black box" : "black boxes";
    StringBuilder warning = new StringBuilder();
    warning.append("While importing this netlist, ").append(undefCells.size()).append(" undefined ")
        .append(cellsWere).append(" found and converted to ").append(blackBoxes);
    warning.append(".\nMake sure you have loaded all intended module definitions before proceeding. ");

    if (latestProject.isRtlDesign()) {
      warning
          .append("\nBlack boxes can be populated by using the Add Sources operation and  re-running Synthesis.\n");
    } else {
      warning.append("\nBlack boxes can be populated later by using the Add Sources operation.\n");
    }

    warning.append(undefCells.size() == 1 ? "Module name: " : "Module names: ");
    boolean first = true;
    for (CellView cv : undefCells) {
      if (!first) {
        warning.append(", ");
      }
      warning.append(Strings.truncate(cv.getName(), Strings.getDefaultLineLength()));
      first = false;
      // The check runs after each name is appended, so the text can exceed 1000 characters by one
      // truncated name plus the "...".
      if (warning.length() > 1000) {
        warning.append("...");
        break;
      }
    }
    return warning.toString();
  }

  // ////////////////////////////
 
  public void setProject(Project project) {
    m_project = project;
  }

  /** Gets the current PlanAhead Tab, if exists */
  public PlanAheadTab getPlanAheadTab() {
    return getMainWindow() != null ? getMainWindow().getPlanAheadTab() : null;
  }

  @Override
  public BaseView getActiveView() {
    return getPlanAheadTab() != null ? getPlanAheadTab().getViewContainer().getActiveView() : null;
  }

  public ArcSet getFirstCoordHolder(){
    // A design with a floorplan must be open before calling this or getFirstMatchingCoordHolder.
    return getFloorplan().getFirstCoordHolder();
  }

  public ArcSet getFirstMatchingCoordHolder(Selectable object) {
    return getFloorplan().getFirstMatchingCoordHolder(object);
  }
  
  /**
   * Throws NoOpenProjectException if a project has not been opened.
   * @param title dialog title
   */
  public void assertProjectIsOpen(String title) {
    // The throw happens in the finally block, so a NoOpenProjectException raised by
    // checkNotDiskless is replaced by a fresh one carrying this method's caption or action. Other
    // exceptions pass through unchanged because the flag stays false.
    boolean non_montage_project_not_open = false;
    try {
      if (getProject() == null) {
        non_montage_project_not_open = true;
      } else {
        getProject().checkNotDiskless();
      }
    }catch( NoOpenProjectException ex) {
      non_montage_project_not_open = true;
    } finally {
      if (non_montage_project_not_open) {        
        NoOpenProjectException noOpenProject = new NoOpenProjectException();
        // A title becomes the dialog caption. Without a title, the exception carries a
        // ShowDialogTask for this tab instead.
        if (title != null) {
          noOpenProject.setCaption(title);
        } else {
          noOpenProject.setAction(new ShowDialogTask(this));        
        }
        throw noOpenProject;
      }
    }
  }

  public void bringTclConsoleToFront() {
    getDockingManager().showFrame(ViewType.CONSOLE.getName());
  }
}
