package ui.views.validation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import ui.CommandsProcessor;
import ui.data.PAFloorplan;
import ui.data.common.TaskStatus;
import ui.data.design.DesignIterator;
import ui.data.design.BuildStage;
import ui.data.design.DesignGroup;
import ui.data.design.DesignIndex;
import ui.data.design.SourceFile;
import ui.data.design.SrcFileList;
import ui.data.constraint.Constraint;
import ui.data.constraint.MiscConstraintManager;
import ui.data.timing.constraint.ConstraintIterator;
import ui.frmwork.TaskEndedListener;

/**
 * Reapplies invalid timing constraints whose source file comes after the constraint set's target
 * file in source order.
 */
public class RefreshTask  extends ConstraintTaskBase
{

  public RefreshTask(PAFloorplan pFloorplan, boolean update)
  {
    super(pFloorplan,update);
  }
  public ArrayList getFailedCommands(){
    // Returns null, not an empty list; callers must check.
    return null;
  }

  public boolean hasErrorsOrWarnings()
  {
    // Always false, so TaskMessageListener reports no errors or warnings for this task.
    return false;
  }
  
  public boolean canCancelTask()
  {
    // Cancelling is offered only when built with update true; runTask checks for the cancelled
    // state before each constraint.
    return cancellable;
  }
  public String getTaskInitialMessage()
  {
    String isUpdate = "Reapplying invalid XDC constraints...";
    return isUpdate;
  }

  /**
   * @return title for task's dialog
   */
  public String getTaskTitle()
  {
    String isUpdate = "Reapply Invalid XDC Constraints";
    return isUpdate;
  }

   /**
   * @return true if we can't update execute progress, and should show
   * a progress bar as soon as execution starts.
   */
  public boolean isIndeterminate()
  {
    return false;
  }
  /**
   * @return the file set manager of the current project
   */
  private DesignIndex getProjectDesign()
  {
    return project.getProject().getDesignMgr();
  }
  
  /**
   * Get synth set for first synthesis run
   * @return synthesis set
   */
  private DesignGroup getFirstDesignItem()
  {
    // Only the first synthesis set is used; null when the project has none.
    ArrayList synthSets = getProjectDesign().getSynthesisSets();
    DesignGroup synthesisSet = (synthSets.size() > 0) ? 
                         (DesignGroup)synthSets.get(0) : null;
    return synthesisSet;
  }
  
   protected Vector getConstraintsToReapply(){
     // get the stage of the current design
    BuildStage buildStage = null;
    // Synthesized is tested first, so a design that is both synthesized and implemented gets the
    // synthesis stage.
    if (project.getDesign().isSynthesized())
      buildStage = BuildStage.SYNTHESIS;
    else if (project.getDesign().isImplemented())
      buildStage = BuildStage.IMPLEMENTATION;
    Vector filesToReapply = new Vector();
    // With no stage the vector stays empty and no constraint is reapplied.
    if (buildStage != null) {
      SrcFileList filesList = new SrcFileList();
      DesignGroup fileSet = getFirstDesignItem();
      DesignGroup xdcSet = project.getProject().getDesignMgr().getDefaultConstrsSet();
      getProjectDesign().collectSources(filesList, buildStage, fileSet, xdcSet,
                                   true, false);
      // only the files after this one are reapplied
      SourceFile sourceFile = xdcSet.getTargetConstrsFile();
      DesignIterator iter = filesList.iterator();
      // first stays true until the target file is passed; e.g. files A, T, B, C with target T
      // yield B and C. With no target, or one not listed, nothing is reapplied.
      boolean first = true;
      for (SourceFile src : (Iterable<SourceFile>) iter) {
	//skip files up to and including the target file
	if(first){
	  first = !(sourceFile != null && sourceFile.equals(src));
	  continue;
	}
	// Full paths are stored; they are matched later against each constraint's file name.
	filesToReapply.add(src.getFullPath());
      }
    }
    return filesToReapply;
  }
  /**
   * Reapplies the invalid constraints of the files to reapply.
   */
  public void runTask()
  {
    addMsgListener(false);
    TaskStatus status = CommandsProcessor.getTaskStatus();
    boolean determinate = status.isDeterminate();
    // The previous determinate setting is saved here and restored after the loop.
    status.setDeterminate(true);
    status.setPercentComplete(0.0);
    status.setState(TaskStatus.RUNNING);
     
     Vector filesToReapply = getConstraintsToReapply();
     MiscConstraintManager mgr = project.getFloorplanApi().getMiscManager();
     mgr.resetIdCounter();
     int count = 1;
     // Progress is measured over all constraints of the manager, not only those reapplied.
     int numConstraints = mgr.size();
     
    ConstraintIterator cIter = mgr.createConstrIter();
    while(cIter.hasNext()){
      // Checked before each constraint, so one already being applied runs to its end.
      if(status.getState() == TaskStatus.CANCELED) {return;}
       Constraint constr= (Constraint) cIter.nextConstraint();
      if      (   constr != null 
                      && (mgr.isInvalidTimingConstraint(constr)) ) {
          if(filesToReapply.contains(constr.getFileName())){
             // Empty string when the constraint has no single-scope collections.
             String single = mgr.hasSingleScopeCollections(constr) ? mgr.getSingleScopeCollections(constr) : "";
              String command = mgr.getOriginalString(constr);
              status.changeStatus("Applying " + command + "...");  
              try{
		// The last argument is true here, where ListenerCommandsTask passes false.
		ui.sdc.SdcCommands.executeSdcCommand(command, constr.getFile(), single, constr.getCommand(), true); 
               }catch(Exception e)  {}
          }
      }
      // count runs from 1 to numConstraints; e.g. 4 constraints give 25, 50, 75 and 100 percent.
      status.setPercentComplete(100.0 * count++/((double)numConstraints));
    }
    status.setDeterminate(determinate);
  }
   public void endTask(int taskStatus) 
   {
    // Overrides the base endTask: no message dialog is shown, only the task listeners are told, in
    // order, skipping nulls.
    removeMsgListener();
    // notify the task listeners that this task is done
    for(Iterator i = taskListeners.iterator(); i.hasNext(); ) 
      {
	TaskEndedListener tl = (TaskEndedListener)i.next();
	if (tl != null)
          tl.taskEnded(taskStatus);       
     
      }
  }
   
   
  
}
