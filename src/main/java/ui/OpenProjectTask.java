/*
 * Background task that opens or converts a project file and then does the follow-up GUI work.
 * runTask runs first: it marks the command processor busy, opens the project (through the
 * conversion dialog's save-as path if that dialog was confirmed, otherwise directly) and loads its
 * design if needed. endTask then receives the task status. It clears the busy flag, records the
 * project directory, shows notices, runs post-open actions, touches the file's access time,
 * notifies listeners and sources any queued Tcl scripts. The project field carries the result from
 * runTask to endTask.
 */
package ui;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.cmd.DesignLoader;
import ui.cmd.ProjectCommands;
import ui.data.common.TaskStatus;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.data.design.SourceFile;
import ui.dlg.export.ConvertProjectDialog;
import ui.frmwork.Task;
import ui.frmwork.WorkspaceCommand;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.file.HFileUtils;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext2;
import ui.views.commands.AddDesignToolsCmd;
import ui.views.commands.RunScriptHandler;

class OpenProjectTask implements Task {
    private Project project;
    final String fileName;
    /**
     * When true, runTask does nothing and endTask runs the add-design-tools command, which then
     * runs a save-and-exit step.
     */
    final boolean suppressOpen;
    final Object options;
    final boolean createNew;
    final boolean readOnly;
    final ConvertProjectDialog openOptions;
    final boolean fromStartup;
    final boolean checkDefaultLibrary;
    final ArrayList scripts;
    final PABaseTab tab;

    OpenProjectTask(PABaseTab aTab, String aFileName, boolean startupFlow, Object someOptions, boolean aCreateNew, boolean aReadOnly, ConvertProjectDialog convertDlg, boolean fromStartup, boolean checkDefaultLibrary, ArrayList scripts) {
        tab = aTab;
        fileName = aFileName;
        suppressOpen = startupFlow;
        options = someOptions;
        createNew = aCreateNew;
        readOnly = aReadOnly;
        openOptions = convertDlg;
        this.fromStartup = fromStartup;
        this.checkDefaultLibrary = checkDefaultLibrary;
        this.scripts = scripts;
    }

    public String getTaskTitle() {
        return "Open Project";
    }

    public String getTaskInitialMessage() {
        return "Opening project " + fileName + "...";
    }

    public boolean isIndeterminate() {
        return true;
    }

    public boolean canCancelTask() {
        return false;
    }

    public void runTask() {
        if (suppressOpen) {
            return;
        }

        String projectVersion = HFileUtils.getVivadoProjectVersion(fileName);
        // Logs only when both the file name and the version read from that file are valid strings.
        if (Strings.isValid(fileName) && Strings.isValid(projectVersion)) {
            HSystem.log("Opening " + HSystem.getAppName()
                    + " Project: " + fileName
                    + ". Version: " + projectVersion);
        }
        CommandsProcessor.sharedInstance().updateBusy(true);
        if (!openProjectWithOptions(options)) {
            // The boolean argument is true when either createNew or readOnly is set.
            project = ProjectCommands.openProject(fileName, (createNew || readOnly), options);
        }

        if (project != null && project.needsDesignLoad()) {
            DesignLoader.loadDesign(project);
        }
    }

    public boolean showProgressBarImmediately() {
        return true;
    }

    public void endTask(int status) {
        // Cleared first so that the busy state ends whatever the status, including on the
        // suppressed-open path.
        CommandsProcessor.sharedInstance().updateBusy(false);

        if (suppressOpen) {
            Runnable askUserToSaveAndExit = new SaveAndExitTask(this);
            AddDesignToolsCmd cmd = new AddDesignToolsCmd(tab, askUserToSaveAndExit);
            cmd.runCommand();
        }
        // Follow-up work runs only for a successful open. The directory is the parent of fileName,
        // so a bare file name yields a null directory.
        if (project != null && status == TaskStatus.DONE) {
            File projFile = new File(fileName);
            String projDirectory = projFile.getParent();
            Project projectObj = PlanAhead.sharedInstance().getLatestProject();
            projectObj.setDirectoryName(projDirectory);
            // Remember the directory of the opened project as the projects root.
            PlanAhead.sharedInstance().setProjectsRoot(projDirectory, projFile.getName());

            tab.toFront();
            // The notices and post-open actions need a main window that shows this project;
            // without one they are skipped.
            if (PlanAhead.sharedInstance().hasMainWindow(projectObj)) {
                MainWindow mainWindow = PlanAhead.sharedInstance().getMainWindow(projectObj);
                ViewContext2 context = mainWindow.getActiveProjectTab();

                // && binds tighter than ||, so the first test is "dialog confirmed, or a startup
                // open of an existing project". The notice also requires a non-regression,
                // non-robot run, a design manager, the check to be requested, and a source file in
                // the non-"work" default library.
                if ((openOptions.isConfirmed() || fromStartup && !createNew)
                        && !HSystem.isRegressionOrRobotMode()
                        && project.getDesignMgr() != null
                        && checkDefaultLibrary
                        && usesNonWorkLibrary(project.getDesignMgr())) {
                    String messageText = HSystem.getAppName() + " no longer uses 'work' "
                            + "as the default library. Your files have been moved to the default library '"
                            + project.getDefaultLibrary()
                            + "'. This can be changed later in the 'Project Settings' dialog.";
                    MessageDialogs.showMessageDialog(context.getTopLevelFrame(),
                            messageText, "Default Library", JOptionPane.INFORMATION_MESSAGE);
                }

                if (!HSystem.isLabtoolsStandaloneMode() && project.hasHookScripts()) {
                    String messageText = "One or more synthesis or implementation runs use tcl.pre "
                            + " or tcl.post hook scripts.  These scripts have been imported into the utils_1"
                            + " fileset in  the project.";
                    MessageDialogs.showMessageDialog(context.getTopLevelFrame(), messageText, "Additional Run Scripts Detected", JOptionPane.INFORMATION_MESSAGE);
                }

                if ((openOptions.isConfirmed() || fromStartup && !createNew) && projectObj.hasPostOpenActions()
                        && !HSystem.isRegressionOrRobotMode()) {
                    tab.runPostOpenActions();
                }

            }
        }

        // The access time is updated even when the open failed; an IOException is ignored.
        try {
            File projFile = new File(fileName);
            HFileUtils.updateLastAccessed(projFile);
        } catch (IOException e) {
        }

        // In standalone lab-tools mode, a 500 ms timer later shows the main window's primary
        // container.
        if (HSystem.isLabtoolsStandaloneMode()) {
            new ShowWindowTimer(this, 500, true, "Show Labtools Project");
        }
        if (project != null) {
            Project.notifyOpened(project);
        }
        // Scripts are sourced last, through the tab's run-script command, which is cast to
        // RunScriptHandler.
        if (scripts != null && scripts.size() > 0) {
            RunScriptHandler run = (RunScriptHandler) tab.findCommand(WorkspaceCommand.RUN_SCRIPT);
            run.sourceTclList(scripts);
        }
    }

    /**
     * True when an existing source file in any design group is assigned to the project's default
     * library, provided that library is neither null nor "work". Example: with default "lib_a", a
     * single on-disk file whose library is "lib_a" returns true. A null index or project gives
     * false.
     */
    private boolean usesNonWorkLibrary(DesignIndex designIndex) {
        if (designIndex == null || project == null) {
            return false;
        }

        String designLib = project.getDefaultLibrary();
        if (designLib == null || "work".equals(designLib)) {
            // Default library is still 'work'
            return false;
        }

        Iterator itSources = designIndex.getDesignGroups().iterator();
        while (itSources.hasNext()) {
            DesignGroup ds = (DesignGroup) itSources.next();

            Iterator it = ds.getSourceFiles().iterator();
            while (it.hasNext()) {
                SourceFile sf = (SourceFile) it.next();

                // Only paths that exist as regular files count.
                if (sf.getFile().isFile()) {
                    String fileLib = sf.getLibrary();
                    if (designLib.equals(fileLib)) {
                        // Found a file using non-work library
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * If the conversion dialog was confirmed, the project is opened and saved under the dialog's
     * name and location, and the result is taken as the shared instance's latest project.
     * Otherwise this returns false so that runTask falls back to a plain open.
     */
    private boolean openProjectWithOptions(Object options) {
        if (openOptions.isConfirmed()) {
            ProjectCommands.openAndSaveProject(fileName,
                    openOptions.getProjectName(),
                    openOptions.getProjectLocation(), options);
            project = PlanAhead.sharedInstance().getLatestProject();
            return true;
        } else {
            return false;
        }
    }
}
