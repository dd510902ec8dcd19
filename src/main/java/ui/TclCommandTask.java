package ui;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.common.TaskState;
import ui.data.msgmgr.messagemanageri;
import ui.dlg.common.ThreadNamed;
import ui.frmwork.Task;
import ui.frmwork.debug.MessageManager;
import ui.frmwork.tcltasksi;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.TclUtils;

/**
 * A task that source a series of Tcl files or a Tcl command line
 */
class TclCommandTask implements CommandsProcessor.CommandListener, ThreadNamed, Task {
  /**
   * List of Tcl file names to source; when null the task runs commandText instead.
   */
  private ArrayList sourceFiles;
  private String taskTitle;
  private String initialMessage;
  private boolean cancelable;
  private String commandText;
  private Runnable completionAction;
  private boolean showProgressImmediately;
  private int lastResult;
  final CommandsProcessor processor;

  /**
   * Create a TclCommandTask for a list of files
   *
   * @param files
   * @param completionAction
   */
  public TclCommandTask(CommandsProcessor processor, ArrayList files, Runnable completionAction) {
    this(processor, files, null, null, false, null, completionAction);
  }

  /**
   * Create a TclCommandTask for a Tcl command text
   *
   * @param commandText
   * @param completionAction
   */
  public TclCommandTask(CommandsProcessor processor, String commandText, Runnable completionAction) {
    this(processor, null, null, null, false, commandText, completionAction);
  }

  /**
   * Create a TclCommandTask for a Tcl command text, to be used in modal progress dialog
   *
   * @param taskTitle - title of the task (used as the dialog tile)
   * @param initialMessage - message to display
   * @param cancelable -- true if Tcl command run should be cancelable
   * @param commandText - Tcl command text
   * @param completionAction - Runnable to be run after completion
   */
  public TclCommandTask(CommandsProcessor processor, String taskTitle, String initialMessage,
                        boolean cancelable, String commandText, Runnable completionAction) {
    this(processor, null, taskTitle, initialMessage, cancelable, commandText, completionAction);
  }

  /**
   * Create a TclCommandTask for a list of files, to be used in a modal progress dialog
   *
   * @param files
   * @param taskTitle - title of the task (used as the dialog tile)
   * @param initialMessage - message to display
   * @param cancelable - true if Tcl command run should be cancelable
   * @param commandText - Tcl command text
   * @param completionAction
   */
  public TclCommandTask(CommandsProcessor processor, ArrayList files, String taskTitle, String initialMessage,
                        boolean cancelable, String commandText, Runnable completionAction) {
    this.processor = processor;
    this.sourceFiles = files;
    this.taskTitle = taskTitle;
    this.initialMessage = initialMessage;
    this.cancelable = cancelable;
    this.commandText = commandText;
    this.completionAction = completionAction;
    showProgressImmediately = false;
    // Holds the result of the last processed command; any nonzero value is treated as a Tcl error.
    lastResult = 0;  // default with no errors/warnings yet
    // Register this object so that it can be notified of commands start/finish
    processor.registerCommandListener(this);
  }

  public void setShowProgressBarImmediately(boolean value) {
    showProgressImmediately = value;
  }

  /**
   * Falls back to a title based on whether files or a command line are run.
   */
  public String getTaskTitle() {
    if (Strings.isValid(taskTitle)) {
      return taskTitle;
    } else if (sourceFiles != null) {
      return "Source Tcl Script";
    } else {
      return "Tcl Command Line";
    }
  }

  public String getThreadName() {
    if (sourceFiles != null) {
      // Only the first file is named; the list must not be empty.
      return "Sourcing " + sourceFiles.get(0);
    } else {
      String result = commandText;
      // Replace new lines in the command text
      if ((result.length() > 0) && (result.indexOf("\n") > 0)) {
        result = result.replace("\n", "<newline>");
      }
      // Truncate command text if it's very long
      if (result.length() > 50) {
        result = result.substring(0, 50);
      }
      return "Tcl Command Line: " + result;
    }
  }

  public String getTaskInitialMessage() {
    if (Strings.isValid(initialMessage)) {
      return initialMessage;
    } else {
      return "Executing Tcl Commands";
    }
  }

  public boolean canCancelTask() {
    return cancelable;
  }

  public void runTask() {
    // Put the processor in "source command" mode until the task ends
    processor.startSourceCommand();
    if (sourceFiles != null) {
      Iterator I = sourceFiles.iterator();
      while (I.hasNext()) {
        String quotedFileName = TclUtils.quoteObjectName((String) I.next());
        CommandsProcessor.getTaskStatus().changeStatus("Sourcing " + quotedFileName + "...");
        CommandsProcessor.getTaskStatus().setDeterminate(false);  // Indeterminate
        CommandsProcessor.getTaskStatus().setState(TaskState.RUNNING);
        lastResult = processor.processCommand("source " + quotedFileName);
        // Sourcing stops at the first file that fails; later files are not run.
        if (lastResult != 0) {  // we received error from Tcl
          break; // Stop executing commands here.
        }
      }
    } else {
      // Multi-line text is run one complete Tcl command at a time, accumulating lines until the
      // buffer parses as complete.
      if (commandText.trim().indexOf("\n") > 0) { // multi-line text, use a different means to execute
        String[] lines = Strings.getAllLines(commandText.trim());
        String tmpBuf = "";
        for (String line : lines) {
          if (tmpBuf.length() > 0) { tmpBuf += "\n"; }
          tmpBuf += line;
          // The trailing newline is added only for the completeness check, not to the command that
          // is run.
          if (tcltasksi.task_manager_isTclCommandComplete(tmpBuf + "\n")) {
            lastResult = processor.processCommand(tmpBuf);
            tmpBuf = "";
            if (lastResult != 0) { // we received error from Tcl
              break;
            }
          }
        }
        // Runs any leftover incomplete text, unless an error stopped the loop before it was
        // cleared; a break leaves the failed buffer already cleared.
        if (tmpBuf.length() > 0) { lastResult = processor.processCommand(tmpBuf); }
      } else {
        lastResult = processor.processCommand(commandText);
      }
    }
    // Dispatch any pending messages
    MessageManager msgMgr = MessageManager.getInstance();
    // Pending messages are dispatched only while the GUI is not stopping.
    if (msgMgr != null && !HSystem.isStopGui()) {
      msgMgr.dispatchMessages();
    }
  }

  public void endTask(int result) {
    processor.finishSourceCommand();
    // Now that we are done with this task, this object can stop listening to command starts/finishes
    processor.unregisterCommandListener(this);
    // The status is marked failed from lastResult, not from the result argument passed in.
    if (lastResult != 0) {  // we received error from Tcl
      CommandsProcessor.getTaskStatus().setState(TaskState.FAILED);
    }
    // The completion action runs after the listener is removed and the status updated.
    if (completionAction != null) completionAction.run();
  }

  public boolean isIndeterminate() {
    return true;
  }

  public boolean showProgressBarImmediately() {
    return showProgressImmediately;
  }

  // implements CommandListener
  public void commandStarted(String commandName) {
    if (HSystem.isRegressionNonRobotMode()){HSystem.log("Command started: " + commandName,false,true);}
    // Records the running command name on the processor; cleared again in commandFinished.
    processor.currentCommandName = commandName;
    if (messagemanageri.isTclEchoOn()) {
      // We are not in "silent" mode so we want to echo this command to feedback area
      CommandsProcessor.getTaskStatus().changeStatus("Running " + commandName + "...");
    }
    CommandsProcessor.getTaskStatus().setState(TaskState.RUNNING);
    CommandsProcessor.getTaskStatus().setDeterminate(false); // Indeterminate
  }

  // implements CommandListener
  public void commandFinished(String commandName) {
    processor.currentCommandName = null;
    if (HSystem.isRegressionNonRobotMode()){HSystem.log("Command finished: " + commandName,false,true);}
  }

  /**
   * implements CommandListener; nothing to do here
   */
  public void sourcingTclFinished() { }
}
