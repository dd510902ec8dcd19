package ui.views.checkpoint;

import java.io.File;

import ui.PlanAhead;
import ui.frmwork.Preferences;
import ui.frmwork.writecmdi;
import ui.project.Design;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

// Issues a save task to the database
public class CheckpointSaveTask extends BackgroundTask 
{
    private Design m_design;
    private String path;

   /** 
    * Construct a CheckpointSave Task with a given design and a path to
    * save the netlist
    */
   public CheckpointSaveTask(PlanAheadTab tab, Design design, String path) 
   {
        super(tab);
        this.m_design = design;
        this.path=path;
   }

   /**
     * Return the title of this task, for displying on the the Task Dialog
     */
    public String getTaskTitle() 
    { 
        return SaveCheckpointCommand.saveTitle;
    }
   
   /** 
     * Get the initial message to post in running dialog 
     */
    public String getTaskInitialMessage() 
    {
        return getTaskTitle();
    }    

   /** Return if this task is cancelable */
    public boolean canCancelTask() 
    { 
        return false; 
    }
    
    public boolean showProgressBarImmediately () {
        return true;
    }
    
   /** Issue Save to Database */
    public void runTask()  
    {
        // The write comes first. If it throws, the change monitor is not cleared and the recent
        // list and preference are left unchanged.
        super.runTask();
        writecmdi.WriteHelper_writeCheckpoint( path );
        // After a successful write, the design no longer reports unsaved netlist changes.
        m_design.clearNetlistChangedMon();

        PlanAhead.sharedInstance().getRecentCheckpointsMgr().addRecentCheckpoint(path);
        // Log this as most recently written file
        Preferences.getInstance().putFile("MostRecentCheckpoint", new File(path));
    }
}
