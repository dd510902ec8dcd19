/*
 * Checks in the background whether the script chosen in TclScriptChooserDialog would clash with
 * existing sources, then continues on the Swing event thread. It either starts AddUtilityTask
 * directly or first asks the user through ImportConflictDialog. runTask fills the shared
 * conflictResult and noConflicts fields, which endTask reads afterwards. The same SrcImporter goes
 * on to AddUtilityTask, so the overwrite choice made in the conflict dialog controls the import.
 */
package ui.dlg.addsource;

import java.io.File;

import javax.swing.SwingUtilities;

import ui.data.common.TaskStatus;
import ui.data.design.DesignGroup;
import ui.data.design.SrcImporter;
import ui.dlg.common.TaskDialog;
import ui.project.Project;
import ui.utils.file.HFileUtils;
import ui.views.messages.BackgroundTask;

/**
 * The Class CheckConflictsTask checks for file conflicts before importing a
 * source.
 */
class CheckConflictsTask extends BackgroundTask {
    private Project m_project;
    
    /**
     * Written by runTask and read later inside endTask's event-thread callback.
     */
    boolean noConflicts;
    
    private SrcImporter conflictResult;
    
    final TclScriptChooserDialog dialog;

    /**
     * Instantiates a new check conflicts task.
     *
     * @param owner the owner
     * @param project the project
     */
    CheckConflictsTask(TclScriptChooserDialog owner, Project project) {
        super();
        dialog = owner;
        m_project = project;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTaskTitle() {
        return "Checking for Conflicts";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTaskInitialMessage() {
        return "Checking for conflicts...";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void runTask() {
        conflictResult = new SrcImporter();
        
        File sourcePath = dialog.fileChooserPanel.getFile();
        // The importer is keyed by the absolute path, so a relative choice is compared in the same
        // form as the group's sources.
        conflictResult.addPath(HFileUtils.getAbsolutePath(sourcePath));

        // check whether the file conflicts with existing sources
        if (dialog.fileChooserPanel.isNewScriptSelected()) {
            // Only the new-script option is checked; when there is no active group, that counts as
            // no conflict.
            DesignGroup designGrp = m_project.getDesignMgr().getActiveGroup();
            noConflicts = (designGrp == null)
                    || designGrp.canImport(conflictResult, 
                                         false);
        } else {
            // no conflicts if other option is selected
            noConflicts = true;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endTask(int status) {
        // A canceled check starts nothing; any other status goes on to the add step.
        if (status != TaskStatus.CANCELED) {
            SwingUtilities.invokeLater(() -> {
                if (!noConflicts) {
                    // conflicts found
                    new ImportConflictDialog(dialog.parentComponent, 
                                             conflictResult, 0).showDialog();
                    // isOverwrite is read after showDialog returns; the add runs only when
                    // overwrite was chosen, so otherwise nothing is added.
                    if (conflictResult.isOverwrite()) {
                        runAddUtilityTask();
                    }
                } else {
                    // conflict less
                    runAddUtilityTask();
                }
            });
        }
    }    
    
    private void runAddUtilityTask() {
        BackgroundTask task = new AddUtilityTask(dialog, m_project, conflictResult);
        // The chooser dialog's listener is attached so that whoever opened the dialog hears when
        // the add finishes.
        task.addTaskListener(dialog.taskListener);
        TaskDialog dialog1 = new TaskDialog(dialog.parentComponent, task);
        dialog1.startLongTask();
    }
}
