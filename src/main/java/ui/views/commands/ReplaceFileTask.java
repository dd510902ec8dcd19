package ui.views.commands;

import java.io.File;

import ui.cmd.DesignCommands;
import ui.data.design.DesignGroup;
import ui.data.design.SourceFile;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

/** Task of replace file action command. */
class ReplaceFileTask extends BackgroundTask
{
    /** The source file to be replaced. */
    final SourceFile sourceFile;
    /** The replacing file.  */
    final File replacementFile;
    /** The name of the file to be set as default target constraints file, or null. */
    final String targetCnsPath;

    /** The owning command. */
    final UpdateSourceFilesCmd owner;
    /** The design group. */
    final DesignGroup design;

    /** Constructor. */
    ReplaceFileTask(UpdateSourceFilesCmd owner, PlanAheadTab planAheadTab, SourceFile fileToBeReplaced,
        File replacementFile, String newTargetCnsFile, DesignGroup fset)
    {
        // The task is bound to the given PlanAheadTab.
        super(planAheadTab);
        this.owner = owner;
        this.sourceFile = fileToBeReplaced;
        this.replacementFile = replacementFile;
        this.targetCnsPath = newTargetCnsFile;
        this.design = fset;
    }

    /** Get task title. */
    @Override
    public String getTaskTitle() { return "Replace File"; }

    /** Get initial task message. */
    @Override
    public String getTaskInitialMessage() { return "Replacing file"; }

    /** Return true to allow canceling and false to disallow it. */
    @Override
    public boolean canCancelTask() { return false; }

    /** Run the logic. */
    @Override
    public void runTask()
    {
        super.runTask();
        // The copied file is replaced first, so that a new target constraints path can refer to
        // the file now in place.
        DesignCommands.updateCopiedFile(owner.m_project, sourceFile, replacementFile);

        // Null unless the replaced file was the file set's target constraints file.
        if (targetCnsPath != null)
        {
            DesignCommands.setTargetCns(owner.m_project, design, new File(targetCnsPath));
        }

        // The design manager is refreshed after both changes so it shows the replacement and the
        // new target together.
        owner.m_project.getDesignMgr().refresh();
    }

    /** Return true to show the progress bar with a known length, or false to show an indeterminate progress bar. */
    @Override
    public boolean isIndeterminate() { return false; }

    /** Return true to show the progress bar immediately. */
    @Override
    public boolean showProgressBarImmediately() { return false; }

    /** Return the user preference for the message dialog. */
    @Override
    public String getUserPreference() { return "SHOW_CW_MSG_DIALOG_DESIGN"; }
}
