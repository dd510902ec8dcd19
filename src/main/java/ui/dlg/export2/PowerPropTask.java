package ui.dlg.export2;

import ui.data.common.TaskStatus;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

/**
 * Background task that loads the power properties and resets the owning
 * PowerPropertiesPanel once loading is done.
 */
class PowerPropTask extends BackgroundTask
{
    /**
     * @param parent panel that launched this task
     * @param v View Context for the parent PowerPropertiesPanel class
     */
    PowerPropTask(PowerPropertiesPanel parent, ViewContext2 v)
    {
        super(v);
        owner = parent;
    }
   
    @Override
    public boolean canCancelTask()
    {
        return(false);
    }

    @Override
    public String getTaskInitialMessage()
    {
        return "Loading power properties...";
    }
    @Override
    public String getTaskTitle()
    {
        return "Power Properties";
    }

    
    /**
     * Loads the power data of the design.
     */
    @Override
    public void runTask()
    {
        super.runTask();
        // Reloads the design's power data. The panel is only reset later, in endTask.
        owner.powerData.compute();
    }

    //called after the task is complete -- on success the panel is reset from the loaded power data
    @Override
    public void endTask(int conclusion)
    {
        // The panel is reset only when the task concludes DONE. On any other conclusion it keeps
        // its previous contents.
        super.endTask(conclusion);
        if (conclusion == TaskStatus.DONE)
        {
            owner.reset();
        }
    }
    
    
    /**
     *      a reference to the object that launched this task
     */
    final PowerPropertiesPanel owner;   //class that launched this action

}
