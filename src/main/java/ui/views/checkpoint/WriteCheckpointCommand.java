package ui.views.checkpoint;

import ui.project.Design;
import ui.project.Project;
import ui.utils.HSystem;
import ui.views.ViewContext2;
import ui.views.ViewType;
import ui.views.commands.TabCommand;
import ui.views.device.DeviceViewBase;

public class WriteCheckpointCommand extends TabCommand
{
    static String writeTitle = "Write Checkpoint";

    // When true, the command is "Save Checkpoint As" and is shown only while a checkpoint is open
    private boolean saveAs;
    
    /**
     * Save command is bound to a ViewContext2
     */
    public WriteCheckpointCommand(ViewContext2 view, boolean saveAs)        
    {
        super(view);
        this.saveAs = saveAs;
    }    

    public boolean canShow() 
    { 
        // Save As is shown only while a checkpoint is open, and plain Write only while none is.
        // The two entries never appear together.
        if (saveAs != m_project.hasCurrentDesign())
        {
            return false;
        }
        // Check basic enable/disable conditions that apply in most modes. 
        return  !isProjectLocked() && !isSimulationStandaloneMode() && !HSystem.isLabtoolsStandaloneMode() && !m_project.isPinPlanning();
    }

    /** 
     * Returns true if specified command will execute when invoked
     */
    protected boolean canRun()
    {
        Project project = tab.getProject();
        Design design = project != null ? project.getActiveDesign() : null;
        // The active design must exist, be non-empty and not be an elaborated design.
        if (design != null && !design.isEmpty() && !design.isElaborated())
        {
            // In the device view, writing is disabled during routing mode. This cast assumes the
            // device view is a DeviceViewBase.
            if (isActiveViewType(ViewType.DEVICE))
            {
                return !((DeviceViewBase)getActiveView()).isRoutingMode();
            }
            return true;
        }
        return false;
    }
    
    /** 
     * Execute the write checkpoint command.
     */
    protected void run()
    {
        (new WriteCheckpointDialog(projectTab, saveAs)).showDialog();
    }

    public String getHandlerName() { return "WriteCheckpoint"; }
}
