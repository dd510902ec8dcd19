/*
 * Saves the constraints in the background for SaveConstraintsAsDialog, and on success activates
 * the new set when the dialog's checkbox asked for it. The task cannot be cancelled and shows an
 * indeterminate progress bar right away.
 */
package ui.dlg.designs;

import ui.cmd.DesignLoader;
import ui.data.common.TaskStatus;
import ui.data.design.DesignGroup;
import ui.cmd.DesignCommands;
import ui.project.Project;
import ui.views.save.PlanAheadTab;
import ui.views.messages.BackgroundTask;

class SaveConstraintsTask extends BackgroundTask
{
    final SaveConstraintsAsDialog dialog ;
    final String constraintSetName ;
    
    SaveConstraintsTask(SaveConstraintsAsDialog dialog, PlanAheadTab parent, String constraintSetName)
    {
        super(parent) ;
        this.dialog = dialog ;
        this.constraintSetName = constraintSetName ;
    }
    
    @Override
    public String getTaskTitle()
    {
        return "Save Constraints As" ;
    }

    @Override
    public String getTaskInitialMessage()
    {
        return "Saving design..." ; 
    }

    @Override
    public boolean canCancelTask()
    {
        return false ;
    }

    @Override
    public void runTask()
    {
        super.runTask() ;

        // With useDefaultDir the root directory is null; otherwise it is the given file's parent.
        // The file name is passed only when the dialog was given a file.
        String rootDir = dialog.useDefaultDir ? null : dialog.file.getParent() ;
        String siteFile = dialog.file != null ? dialog.file.getName() : null ;
        DesignCommands.saveConstraintsAs(dialog.view.getDesign(), constraintSetName, rootDir, siteFile);
    }
    
    /**
     * Activation is skipped when the task failed, when the checkbox is cleared, or when no file
     * set with the new name can be found. RTL projects apply the set through applyChangesToRuns;
     * other projects apply it only to the simulation experiment run.
     */
    @Override
    public void endTask(int status)
    {
        super.endTask(status) ;
        
        if (status == TaskStatus.FAILED)
            return ;
        
        if (!dialog.makeActiveCheckBox.isSelected())
            return;
        
        Project project = dialog.view.getProject() ;
        DesignGroup designGroup = project.getDesignMgr().getFileSet(constraintSetName) ;
        if (designGroup == null)
            return ;

        if (project.isRtlDesign())
            DesignLoader.applyChangesToRuns(project, null, null, null, null, designGroup, null, true, false);
        else
            DesignLoader.applyChangesToRun(project, project.getSimExperimentRun(), null, null, null, null, designGroup, null, true, false);
    }

    @Override
    public boolean isIndeterminate()
    {
        return true ;
    }
    
    @Override
    public boolean showProgressBarImmediately()
    {
        return true;
    }
}
