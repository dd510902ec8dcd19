package ui.views.validation;

import java.util.ArrayList;
import java.util.Iterator;

import ui.CommandsProcessor;
import ui.data.PAFloorplan;
import ui.data.common.SourceInfo;
import ui.data.common.TaskStatus;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandFailedException;
import ui.sdc.SdcCommands;
import ui.utils.Strings;

/**
   This task executes constraint commands for a given source file.
 */
public class ListenerCommandsTask extends ConstraintTaskBase
{
  /**
   * Constructor
   */
  public ListenerCommandsTask(ArrayList commands, SourceInfo file, PAFloorplan pFloorplan, boolean update)
  {
    super(pFloorplan, update);
    constraintCommands = commands;
    // Every command of this task is executed against this source file.
    sourceFile = file;
  }
  /**
   * get failed command
   */
  public ArrayList getFailedCommands(){
    return null;
  }
  /**
   * Returns true if any command failed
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
    // Never cancellable, whatever the update flag; runTask still stops if the status becomes
    // cancelled.
    return false;
  }
  /**
   * @return String describing the function of this task
   */
  public String getTaskInitialMessage()
  {
    String isUpdate = "Applying XDC constraints...";
    return isUpdate;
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
    return false;
  }

  /**
   * Executes each constraint command; throws CommandFailedException if any failed
   */
  public void runTask()
  {
    try {
    // An empty list returns at once, before the message listener is added.
    if(constraintCommands.isEmpty())return;
    
    int count = 1;
    int numConstraints = constraintCommands.size();
    
    addMsgListener(false);

    failed = false;
      // stuff required to run command
      SdcCommands.setCurrDesignFromFloorplan(project);
      ui.data.common.TaskStatus status = CommandsProcessor.getTaskStatus();
      boolean determinate = status.isDeterminate();
      status.setDeterminate(false); // always indeterminate in the validation running bar
      status.setState(TaskStatus.RUNNING);

      Iterator it = constraintCommands.iterator();
      while(it.hasNext()){
        // Checked before each command; once cancelled the remaining commands are skipped.
        if(status.getState() == TaskStatus.CANCELED) {return;}
        String command =  (String) it.next();
        // Entries Strings.isValid rejects are skipped without failure but still advance progress.
        if(Strings.isValid(command)) {
          status.changeStatus("Applying \"" + command + "\"...");
          try{
            addCmd(command);
            // Passes two empty strings and false as last flag, where RefreshTask passes true.
            SdcCommands.executeSdcCommand(command, sourceFile, "", "", false); 
          } catch (CommandFailedException cfe) {
            // Failure is recorded and the loop goes on with the next command.
            failed = true;
          }
          status.setDeterminate(determinate);
          
	}
      // E.g. 5 commands give 20, 40, 60, 80 and 100 percent.
      status.setPercentComplete(100.0 * count++/((double)numConstraints));
      } // end of while(it.hasNext())

    if (hasErrorsOrWarnings()) {
        // Reported once, after every command was tried.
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
    // The cast is unchecked, so any throwable is thrown as is without being declared.
    throw (T) thrown;
  }

  private ArrayList constraintCommands;
  private SourceInfo sourceFile;
  private boolean failed = false;
}
