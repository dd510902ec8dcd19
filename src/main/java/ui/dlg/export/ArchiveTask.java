/*
 * Runs the project archive command in the background for the owning archive dialog. It reads its
 * options from the dialog's fields (the location panel's archive path, the checkboxes and the
 * Windows temp path) and stores the boolean result in owner.archiveEnabled. In standalone labtools
 * mode the hardware archive command is called with fewer options. Otherwise the project archive
 * command gets the project, the run results, config settings and IP cache flags, and includeAll.
 * The task is indeterminate, cannot be cancelled and shows its progress bar at once.
 */
package ui.dlg.export;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.cmd.HwCommands;
import ui.cmd.ProjectCommands;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

/**
 * Runs the archive operation as a background task.
 */
class ArchiveTask extends BackgroundTask
{
    /**
     * Passed only to the project archive command; the standalone labtools branch ignores it.
     */
    final boolean includeAll;

    final ArchiveProjectDialog owner;

    ArchiveTask(ArchiveProjectDialog owner, PlanAheadTab planAheadTab, boolean includeAll)
    {
        super(planAheadTab);
        this.owner = owner;
        this.includeAll = includeAll;
    }

    public String getTaskTitle()
    {
        return ArchiveProjectDialog.title;
    }

    public String getTaskInitialMessage()
    {
        return "Archiving project...";
    }

    public boolean canCancelTask()
    {
        return false;
    }

    /**
     * Gives an empty string off Windows, so windowsPanel is read only when running on Windows.
     */
    private String getWindowsArgument()
    {
        return HSystem.isWindows() ?
            owner.windowsPanel.getTempPath() : "";
    }

    public void runTask()
    {
        super.runTask();

        if(HSystem.isLabtoolsStandaloneMode())
        {
            owner.archiveEnabled =
                HwCommands.archiveProject(owner.locationPanel.getArchivePath(),
                                             getWindowsArgument(), true,
                                             owner.configSettingsBox.isSelected());
        }
        else
        {
            owner.archiveEnabled =
                ProjectCommands.archiveProject(owner.projectView.getProject(), owner.locationPanel.getArchivePath(),
                                                  getWindowsArgument(), owner.runResultsBox.isSelected(),
                                                  owner.configSettingsBox.isSelected(), includeAll,
                                                  owner.ipCacheBox.isSelected());
        }

        if(owner.archiveEnabled)
        {
            // Queued with invokeLater so the success dialog is shown on the Swing event thread,
            // not the task's thread; nothing is shown when archiving returns false.
            SwingUtilities.invokeLater(() ->
                                       MessageDialogs.showMessage(owner.projectView.getTopLevelFrame(),
                                                                                    "The project has been successfully archived.",
                                                                                    ArchiveProjectDialog.title,
                                                                                    JOptionPane.INFORMATION_MESSAGE));
        }

    }

    public boolean isIndeterminate()
    {
        return true;
    }

    public boolean showProgressBarImmediately()
    {
        return true;
    }
}
