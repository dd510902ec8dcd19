/*
 * Background worker that runs a TaskDialog's task, records the outcome in the dialog's task status
 * and error message, and ends the dialog's long task when finished.
 */
package ui.dlg.common;

import ui.data.common.TaskStatus;
import ui.data.common.ProjectSettings;
import ui.frmwork.CommandFailedException;
import ui.frmwork.HSwingWorker;
import ui.frmwork.debug.MessageManager;
import ui.frmwork.event.EventSuspender;
import ui.utils.HSystem;
import ui.utils.Strings;

class TaskWorker extends  HSwingWorker
{
  final TaskDialog owner;
	
  TaskWorker(TaskDialog owner)
  {
    // The thread name comes from ThreadNamed when the task implements it, otherwise from the task
    // title.
    super((owner.task instanceof ThreadNamed) ? 
            ((ThreadNamed) owner.task).getThreadName() : owner.task.getTaskTitle());
    this.owner = owner;
  }
	
  public Object construct()
  {
    MessageManager.getInstance().onInit();
	  
    try
    {
      owner.task.runTask();
      owner.taskStatus.setDone();
    }
    catch (CommandFailedException e)
    {
      // A failure with an empty message leaves the status unchanged, and any other throwable is
      // only logged.
      if (!Strings.isEmpty(e.getMessage()))
      {
        owner.taskStatus.setState(TaskStatus.FAILED);
        owner.errorMessage = e.getMessage();
      }
    }
    catch (Throwable t)
    {
      HSystem.debug(t);
    }

    if (!ProjectSettings.getTestValue().contains("MonitorEDTDuringLongTask"))
    	EventSuspender.resume();

    MessageManager mgr = MessageManager.getInstance();
    if (mgr != null)
      mgr.onCleanup();
    
    return null;
  }

  public void finished()
    { owner.endLongTask(); }
}
