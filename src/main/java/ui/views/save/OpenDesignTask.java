/*
 * Background task that performs the load for a DesignOpener. Its title and initial message come
 * from the mode's design name, it cannot be cancelled, and it shows a determinate progress bar at
 * once. runTask chooses a loader from the owner's mode and, in netlist mode, from the device and
 * design that init may have set from its chooser. endTask dispatches pending messages and ends the
 * device view's long task. In regression non-robot mode it does this directly; otherwise it does
 * it later on the event thread, after showing messages. It then tells the owner's listener.
 */
package ui.views.save;

import javax.swing.SwingUtilities;

import ui.cmd.DesignCommands;
import ui.cmd.DesignLoader;
import ui.data.design.DesignGroup;
import ui.views.messages.BackgroundTask;
import ui.data.device.DeviceInfo2;
import ui.frmwork.debug.MessageManager;
import ui.project.Project;
import ui.project.ProjectDisplayType;
import ui.utils.HSystem;
import ui.utils.TimeUtils;
import ui.utils.system.memory.MemoryProfiler;
import ui.views.ViewContext;
import ui.views.device.DeviceViewBase;
import ui.views.genericreport.FloorplanHelper;

class OpenDesignTask extends BackgroundTask
{
    final DesignOpener owner;

    public OpenDesignTask(DesignOpener p_owner) 
    {
        super();
        owner = p_owner;
    }

    @Override
    public String getTaskTitle() 
    {
        return "Open "+owner.mode.getDesignName();
    }

    @Override
    public String getTaskInitialMessage() 
    {
        return "Opening "+owner.mode.getDesignName()+"...";
    }

    @Override
    public boolean canCancelTask() 
    {
        return false;
    }

    /**
     * Both stay null unless DesignOpener.init set them from the netlist chooser.
     */
    private DesignGroup design;
    private DeviceInfo2 device;

    public void setDevice (DeviceInfo2 device)
    {
        this.device = device;
    }
    
    public void setDesign (DesignGroup design)
    {
        this.design = design;
    }
    
    @Override
    public void runTask()
    {
       long start = TimeUtils.now();
       // Paired with removeMsgListener in endTask.
       addMsgListener (true);
       Project project = owner.planAheadTab.getProject ();
       // The modes are tested in order; a mode matching none of them loads nothing, but its time
       // is still measured below.
       if ( owner.isRtlPlanning () )
          DesignCommands.openRtlDesign (project);
       else if (owner.isNetlistPlanning ())
       {
          // openSynthRun is used only when both a device and a design were chosen; if either is
          // missing, the project's existing synthesis results are opened.
          if (device != null &&
              design != null)
          {
             String synthName = project.getDesignTypeName(
                   ProjectDisplayType.SYNTH_RESULTS);
             // The active synthesis run's name takes precedence over the project's synth
             // results name.
             if (project.getCurrentExperimentRun() != null)
                synthName = project.makeUniqueRunName(project.getCurrentExperimentRun());

             DesignLoader.openSynthRun(
                  project,
                  null, // source
                  design,
                  device,
                  synthName);
          }
          else
             DesignLoader.openSynthResults(project);
       }
       else if (owner.isResultsAnalysis ())
       {
          DesignLoader.openImplResults (project, 
        	                   project.getImplRun()); // experiment to open
          // The floorplan is shown only after the implementation results have loaded.
          FloorplanHelper.showFloorplan(project);
       }
       else if (owner.isIoEmptyPlanning ())
       {
          DesignLoader.openIoPlanningResults (project);
       }
       // The elapsed time is logged only when it exceeds the 100 threshold.
       MemoryProfiler.logElapsedTimeIfOver("OpenDesignTask", start, 100f);
    }

    @Override
    public void endTask(int taskStatus) 
    {
        // Dispatching first delivers messages queued during runTask while this task's listener is
        // still registered.
        MessageManager.getInstance ().dispatchMessages ();
    	removeMsgListener ();
    	// In regression non-robot mode the device view's long task ends synchronously, with no
    	// message display.
    	if (HSystem.isRegressionNonRobotMode())
    	{
    	   if (owner.planAheadTab.getActiveProjectTab() instanceof ViewContext )
    	   {
               final DeviceViewBase deviceView = ((ViewContext)owner.planAheadTab.getActiveProjectTab()).getActiveDeviceView (true);
                if (deviceView != null)
                  deviceView.endLongTask ();
    	   }
    	}
    	else
    	{
    	   // Deferred to the event thread so that showMessages and endLongTask run on it.
    	   SwingUtilities.invokeLater (() -> 
    	   { 
                       
    	      showMessages(owner.planAheadTab); 
              if (owner.planAheadTab.getActiveProjectTab() instanceof ViewContext )
              {
                 final DeviceViewBase deviceView = ((ViewContext)owner.planAheadTab.getActiveProjectTab()).getActiveDeviceView (true);
                 if (deviceView != null)
                    deviceView.endLongTask ();
              }
           });
        }
    	// Called directly, so the listener may run before the deferred block above.
    	if (owner.listener != null)
    	   owner.listener.taskEnded(taskStatus);
    	
    }

    @Override
    public boolean isIndeterminate() 
    { 
            return false; 
    }

    @Override
    public boolean showProgressBarImmediately() 
    { 
            return true; 
    }

}
