package ui.views.checkpoint;

import ui.project.Design;
import ui.views.ViewContext2;
import ui.views.commands.TabCommand;
import ui.views.save.UnsavedChangesGuard;

public class CloseCheckpointCommand extends TabCommand             
{

    public CloseCheckpointCommand(ViewContext2 tab)
    {
        super(tab);
    }    

    /** 
     * Returns true if specified command will execute when invoked
     */
    public boolean canRun() 
    {
        return isProjectStandalone();
    }

    /**
     * Returns true if the command should appear in the popup menu of the tab to which 
     * it has been added.
     */
    public boolean canShow() 
    {
        return canRun();
    }

    /** 
     * Executes the close checkpoint command 
     */
    protected void run() {
        // The design is captured now, so the task closes this design even if another one becomes
        // current before it runs.
        Design designToClose = tab.getDesign();
        CloseCheckpointTask closeCPTask = new CloseCheckpointTask (this, designToClose);
        UnsavedChangesGuard guard = new UnsavedChangesGuard(tab.getPlanAheadTab());
        // The confirm step is handed to the guard together with the project's pending task, with
        // the guard's own prompts turned off.
        guard.setSuppressPrompts(true);
        Runnable confirmClose = new CloseCheckpointConfirm(this, closeCPTask); 
        guard.confirmAndRun("closing ", m_project.getPendingTask(), confirmClose);
    }
    
    public String getHandlerName() { return "CloseCheckpoint"; }
}
