package ui.views.checkpoint;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import ui.CommandsProcessor;
import ui.PABaseTab;
import ui.PlanAhead;
import ui.data.common.TaskStatus;
import ui.data.device.DeviceInfo2;
import ui.dlg.export.MissingPartDialog;
import ui.frmwork.writecmdi;
import ui.project.Project;
import ui.utils.TimeUtils;
import ui.utils.file.HFileUtils;
import ui.utils.system.memory.MemoryProfiler;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.commands.AddDesignToolsCmd;
import ui.views.device.DeviceViewBase;
import ui.views.messages.BackgroundTask;

/**
 * Opens a checkpoint in the background. Any part substitution is chosen in the constructor, on the
 * caller's thread, before the task runs.
 */
class OpenCheckpointTask extends BackgroundTask {

    private String path;
    private boolean accepted;
    private boolean replaceProject;
    private DeviceInfo2 checkpoint;
    private ArrayList tclFiles = new ArrayList();
    
    public OpenCheckpointTask(PABaseTab tab, String path, ArrayList tclFiles)
    {
        super(tab.getPlanAheadTab());
        this.path = path;
        // The list is copied, so a null argument leaves it empty and later changes by the caller
        // have no effect.
        if (tclFiles != null) this.tclFiles.addAll(tclFiles);
        
        // check for any problems that can be fixed
        MissingPartDialog dlg = new MissingPartDialog(PlanAhead.sharedInstance().getActiveMainWindow(), OpenCheckpointCommand.openTitle, this.path);
        accepted = dlg.showDialogIfNeeded();
        // No part is kept when the dialog was cancelled. replaceProject is only true when an
        // installation upgrade was chosen without cancelling.
        checkpoint = (accepted && !dlg.isCanceled()) ? (DeviceInfo2)dlg.getSelectedPart() : null;
        replaceProject = (accepted && !dlg.isCanceled() && dlg.isUpgradeInstallationSelected());
    }
    
    public String getTaskTitle() 
    { 
        return OpenCheckpointCommand.openTitle; 
    }

    public String getTaskInitialMessage() 
    { 
        return getTaskTitle(); 
    }    

    public boolean canCancelTask() 
    { 
        return false; 
    }
    
    /** 
     * Open the given file.
     */
    public void runTask()  
    {
        super.runTask();

        long t1 = TimeUtils.now();

        // read the checkpoint, with the part chosen in the dialog if one was asked for
        if (!accepted) {
            writecmdi.ReadHelper_readCheckpoint( path, 0l);
        }
        else {
            // With no part chosen, or with an upgrade chosen, nothing is read and the recent list
            // is left unchanged.
            if (checkpoint == null || replaceProject) {
                return;
            }
            writecmdi.ReadHelper_readCheckpoint( path, checkpoint.getCPtr());
        }

        String filename = path.toString();
        PlanAhead.sharedInstance().getRecentCheckpointsMgr().addRecentCheckpoint(filename);

		MemoryProfiler.logElapsedTimeIfOver("OpenCheckpoint: " + path, t1, 100f);
    }
    
    /** 
     * The user preference to determine whether to show the message dialog after this task is done.
     */
    public String getUserPreference() {
        // The message-dialog preference key depends on whether the message listener reports a
        // dummy design.
        return m_msgListener.isDummyDesign() ? "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW" : "SHOW_CW_MSG_DIALOG_DESIGN";

    }
    
    /** 
     * endTask executes on the Gui thread after the task in made to do work and completes 
     */
    public void endTask( int exitStatus )  
    {
        super.endTask(exitStatus);        
        ViewContext2 tab = PlanAhead.sharedInstance().getActiveProjectTab();
        
        // the installation is to be upgraded
        if (replaceProject) {
            // get the project, make sure it is saved before closing
            PABaseTab t = tab;
            if (t == null) {
                t = PlanAhead.sharedInstance().getActiveMainWindow().getActiveTab();
            }
            if (t != null) {                
                SaveProjectsAndExit saveAndExit = new SaveProjectsAndExit(this);
                // SaveProjectsAndExit is handed to AddDesignToolsCmd, which leads to a save of all
                // projects and a Tcl exit.
                new AddDesignToolsCmd(t, saveAndExit).runCommand();
            }
        }
        else if (tab != null) {
                 
            // The window, view, file-time, logging and Tcl steps run only on DONE and only with an
            // active project tab.
            boolean success = exitStatus == TaskStatus.DONE;
            // update UI
            if (success) {
                tab.getMainWindow().bringWindowToFront(1000);    
                // hide long task view here
                if (tab instanceof ViewContext)  
                {
                    DeviceViewBase dv = ((ViewContext) tab).getActiveDeviceView(true);
                    if (dv != null) dv.endLongTask();
                }
                
                try {
                     // Update last accessed time of the file.
                    HFileUtils.updateLastAccessed(new File(path));
                }
                catch (IOException ioe) {
                    // do nothing, ok if this fails
                }
                Project.logProjectInfo(tab.getProject());

                // execute tcl file(s) if any
                if (tclFiles.size()>0) 
                    CommandsProcessor.sharedInstance().sourceTclFile(tab.getTopLevelFrame(), tclFiles, null);
            }
        }
    }
    
    public boolean isIndeterminate() { 
        return true; 
    }  
    
    public boolean showProgressBarImmediately() {
        return true;
    }
}
