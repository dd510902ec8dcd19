package ui.views.validation;

import java.util.ArrayList;

import ui.CommandsProcessor;
import ui.data.PAFloorplan;
import ui.data.common.TaskStatus;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandFailedException;
import ui.sdc.SdcCommands;
import ui.utils.Strings;

/**
   This task runs a single XDC command.
 */
public class RunCommandTask extends ConstraintTaskBase
{
  /**
   * Constructor
   */
  public RunCommandTask(String command, PAFloorplan pFloorplan, boolean update)
  {
    super(pFloorplan, update);
    commandText = command;
  }
  /**
   * get failed command
   */
  public ArrayList getFailedCommands(){
    return null;
  }
  /**
   * Returns true if the command failed
   */
  public boolean hasErrorsOrWarnings()
  {
    return failed;
  }
  /**
   * Returns false
   */

  public boolean canCancelTask()
  {
    // Never cancellable, whatever the update flag.
    return false;
  }
  /**
   * @return String describing the function of this task
   */
  public String getTaskInitialMessage()
  {
    return "Applying \"" + commandText + "\"...";
  }
  /**
   * @return short description of the task (used for updating task status bar)
   */
  public String getTaskTitle()
  {
    return ActionCommand.EXECUTE_XDC.getShortName(true);
  }

  public boolean isIndeterminate()
  {
    // Reports indeterminate; runTask also sets the status bar indeterminate while the command
    // runs.
    return true;
  }

  /**
   * Executes the command; throws CommandFailedException if it failed
   */
  public void runTask()
  {
    try {
    // Every throwable, including the CommandFailedException below, leaves through rethrow
    // unchanged and undeclared.
    addMsgListener(false);
    
    // Reset so each run starts without a recorded failure.
    failed = false;
    // A command Strings.isValid rejects runs nothing and ends without failure.
    if(Strings.isValid(commandText)){
      // stuff required to run command
      SdcCommands.setCurrDesignFromFloorplan(project);
      ui.data.common.TaskStatus status = CommandsProcessor.getTaskStatus();
      // Saved here and restored once the command returns or fails.
      boolean determinate = status.isDeterminate();
      status.setDeterminate(false); // always indeterminate in the validation status bar
      status.setState(TaskStatus.RUNNING);

      status.changeStatus("Applying \"" + commandText + "\"...");
      
      try{
        // Added through addCmd before executing, so a command that fails has still been added.
        addCmd(commandText);
        SdcCommands.executeCommand(commandText);  
      } catch (Exception cfe) {
        // The engine throws CommandFailedException through the call, which declares none;
        // anything else goes on up.
        if (!(cfe instanceof CommandFailedException))
          throw cfe;
        // Only CommandFailedException marks failure; other throwables leave through the outer
        // catch.
        failed = true;
      }  
      
      status.setDeterminate(determinate);
     
    }

    if (hasErrorsOrWarnings()) {
        // Thrown only after the determinate setting was restored.
        throw new CommandFailedException(null);
    }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
    
  }

  /**
   * Throws the given throwable without declaring it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    // The cast is unchecked, so any throwable, checked or not, is thrown as is; the
    // RuntimeException return type lets callers write throw.
    throw (T) thrown;
  }

  private String commandText;
  private boolean failed = false;
}
