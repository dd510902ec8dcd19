package ui.views.validation;

import java.util.ArrayList;
import java.util.Iterator;

import ui.CommandsProcessor;
import ui.data.PAFloorplan;
import ui.data.common.TaskStatus;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandFailedException;
import ui.sdc.SdcCommands;
import ui.utils.Strings;

/**
   This task will run the constraint commands script.
 */
public class CommandScriptTask extends ConstraintTaskBase
{
  /**
   * Constructor
   */
  public CommandScriptTask(String title, String initialMessage, ArrayList commands, PAFloorplan pFloorplan, boolean update)
  {
    // Title and message are used only when non-null and non-empty; otherwise the defaults apply.
    this(commands, pFloorplan, update);
    m_title = title;
    if (initialMessage != null) {
      // E.g. "Loading" becomes "Loading...", "Loading..." stays as is, and an empty message
      // becomes "...".
      initialMessage = initialMessage.endsWith("...") ? 
                          initialMessage : initialMessage + "...";
    }
    this.initialMessage = initialMessage;
  }
  /**
   * Constructor
   */
  public CommandScriptTask(ArrayList commands, PAFloorplan pFloorplan, boolean update)
  {
    super(pFloorplan, update);
    constraintCommands = commands;
  }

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
    // Never cancellable; the update flag here chooses echoed or unechoed execution instead.
    return false;
  }
  /**
   * @return String describing the function of this task
   */
  public String getTaskInitialMessage()
  {
    // A given empty message has already become "..." and is returned as such.
    if (initialMessage != null && !initialMessage.isEmpty()) {
      return initialMessage;
    }
    String isUpdate = "Applying XDC constraints...";
    return isUpdate;
  }
  /**
   * @return short description of the task (used for updating task status bar)
   */
  public String getTaskTitle()
  {
    // Falls back to the EXECUTE_XDC short name when no title was given.
    if (m_title != null && !m_title.isEmpty()) {
      return m_title;
    }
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
    // An empty list returns before the message listener is added and before failed is reset.
    if(constraintCommands.isEmpty())return;
    
    int count = 1;
    // Progress counts every entry, including ones skipped as invalid.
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
        // Checked before each command; once cancelled the remaining commands are not run.
        if(status.getState() == TaskStatus.CANCELED) {return;}
        String command =  (String) it.next();
        // Entries Strings.isValid rejects are skipped without counting as failures, but still
        // advance progress.
        if(Strings.isValid(command)) {
          
          status.changeStatus("Applying \"" + command + "\"...");
          
          try{
            addCmd(command);
            // With update true the command is echoed; otherwise it runs without echo.
            if(cancellable)
	      SdcCommands.executeCommand(command);
	    else
	      SdcCommands.executeCommandWithoutEcho(command);
          } catch (Exception cfe) {
            // The engine throws CommandFailedException through the call, which declares none;
            // anything else goes on up.
            if (!(cfe instanceof CommandFailedException))
              throw cfe;
            // One failure does not stop the loop; the rest still run and failure is reported once
            // at the end.
            failed = true;
          }
          
          // Restores the saved determinate setting after each valid command.
          status.setDeterminate(determinate);
          
	}
      // E.g. 4 commands give 25, 50, 75 and 100 percent.
      status.setPercentComplete(100.0 * count++/((double)numConstraints));
      } // end of while(it.hasNext())

    if (hasErrorsOrWarnings()) {
        // Thrown only after every command was tried; the outer catch passes it on through rethrow.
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
  private boolean failed = false;
  private String m_title = null;
  String initialMessage = null;
}
