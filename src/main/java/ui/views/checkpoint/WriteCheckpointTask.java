package ui.views.checkpoint;

import java.io.File;

import ui.PABaseTab;
import ui.PlanAhead;
import ui.frmwork.Preferences;
import ui.frmwork.writecmdi;
import ui.project.Design;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

// Issues a save task to the database
class WriteCheckpointTask extends BackgroundTask 
{
   /**
    * Writes the checkpoint to a chosen path, then records it as the most recent checkpoint.
    */
   private PABaseTab tab;
   private String path;
   private boolean saveAs;
   
   /** 
    * Construct a write checkpoint task for a given tab and a path to
    * save the checkpoint
    */
   public WriteCheckpointTask(ViewContext2 tab, String path, boolean saveAs) 
   {
       super(tab);
       this.tab = tab;
       this.path = path;
       this.saveAs = saveAs;
   }

   /**
     * Return the title of this task, for displying on the the Task Dialog
     */
    public String getTaskTitle() 
    { 
        // The title follows the dialog mode, so Save As tasks show "Save Checkpoint As".
        return saveAs ? "Save Checkpoint As" : WriteCheckpointCommand.writeTitle;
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
    
   /** Issue Save to Database */
    public void runTask()  
    {
        // The write comes first. If it throws, the change monitor and the recent records stay as
        // they were.
        writecmdi.WriteHelper_writeCheckpoint( path );

        // The design is taken from the tab when the task runs, so the tab must still have one.
        Design design = tab.getDesign();
        design.clearNetlistChangedMon();
        PlanAhead.sharedInstance().getRecentCheckpointsMgr().addRecentCheckpoint(path);
        
        // Log this as most recently written file
        Preferences.getInstance().putFile("MostRecentCheckpoint", new File(path));
    }
}
