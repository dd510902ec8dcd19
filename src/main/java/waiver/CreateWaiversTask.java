/*
 * Runs, as a background task, the create_waiver Tcl command of each waiver in the dialog's list
 * and flags the waived targets. runTask walks dialog.waivers in order and caches each distinct
 * command's result, so identical commands run once. endTask shows an error message when the state
 * is FAILED and then passes the state to the dialog's TaskEndedListener. If the list is empty,
 * runTask never sets a state.
 */
package waiver;

import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.data.Selectable;
import ui.data.common.TaskStatus;
import ui.data.timing.TimingPath;
import ui.frmwork.CommandFailedException;
import ui.sdc.SdcCommands;
import ui.utils.Strings;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;
import ui.views.schematic.SelectionGroup;

/**
 * Task responsible for creating waivers
 */
class CreateWaiversTask extends BackgroundTask
{
  final CreateWaiverDialog dialog; 
  
  CreateWaiversTask(CreateWaiverDialog dialog)
  {
    this.dialog = dialog;
  }
  
  public String getTaskTitle()
  {
    return "Create waivers";
  }
  
  public String getTaskInitialMessage()
  {
    return "Creating waivers for " + (dialog.waiverType.equals(WaiverType.CDC) ? "cdc" : "drc");
  }
  
  public void runTask()
  {
    TaskStatus status = CommandsProcessor.getTaskStatus();

    int succeded = 0;
    boolean failed = false;
    
    // Maps command text to its result code; two waivers that produce identical text cause a single
    // executeCommand call, and both of their targets are still marked.
    HashMap commands = new HashMap();
    
    for(Iterator it = dialog.waivers.iterator(); it.hasNext(); )
    {
      WaiverCommand waiverCmd = (WaiverCommand) it.next();
     
      String tclCmd = waiverCmd.toTclCommand();
      try {
        int result = -1;
        if (commands.containsKey(tclCmd)) {
          result = ((Integer) commands.get(tclCmd)).intValue();
        } else {
          result = SdcCommands.executeCommand(tclCmd);
          commands.put(tclCmd, result);
        }
        // A result of zero means success; any other value fails the task.
        if (result == 0) {
          // State is DONE only while no earlier command has failed; a recorded failure is kept.
          if (!failed)
            status.setState(TaskStatus.DONE);
          
          // Mark the waived object
          Selectable target = waiverCmd.getTarget();
          if(target instanceof TimingPath)
          {
            TimingPath path = (TimingPath) target;
            path.setWaived(true);
          }
          else if(target instanceof SelectionGroup)
          {
            SelectionGroup selGroup = (SelectionGroup) target;
            // the group's flag that the CDC report reads through isSelected
            selGroup.setSelected(true);
          }
        } else {
          // Because failed stays set, later successes no longer set the state back to DONE.
          failed = true;
          status.setState(TaskStatus.FAILED);
        }      
      } catch (Exception e) {
        // The engine throws CommandFailedException through the native call, which declares none;
        // anything else goes on up.
        if (!(e instanceof CommandFailedException))
          throw e;
        // A CommandFailedException with an empty message leaves the state unchanged and the loop
        // moves on to the next waiver; one with text sets FAILED and skips the remaining waivers.
        if (!Strings.isEmpty(e.getMessage())) {
          status.setState(TaskStatus.FAILED);
          return;
        }        
      }
    }  
   
  }

  public void endTask(int state)
  {
    super.endTask(state);
    
    if(state == TaskStatus.FAILED)
    {
      MessageDialogs.showMessage(dialog.viewContext.getTopLevelFrame(), "Error creating waiver, please check tcl console for error message." , "Error", JOptionPane.ERROR_MESSAGE);
    }

    if(dialog.taskListener != null)
    {
      dialog.taskListener.taskEnded(state);
    }
  }
}
