package ui.frmwork;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.utils.HSystem;
import ui.views.save.PlanAheadTab;

/**
 * Runs the commands of existing Tcl script files one after another
 * through the CommandsProcessor.
 */
public class ScriptFileRunner {

  private ArrayList pendingFiles = new ArrayList();

  PlanAheadTab owner;

  private BufferedReader currentReader;

  boolean failed;

  private boolean exitRequested;

  public ScriptFileRunner(PlanAheadTab owner, final ArrayList filesToRun) {
    this.owner = owner;
    // Files missing at construction are dropped without notice; if none remain, nothing is ever
    // scheduled.
    for (final String path : (ArrayList<String>) filesToRun) {
      final File fileToRun = new File(path);
      if (fileToRun.exists()) pendingFiles.add(fileToRun);
    }
    if (!pendingFiles.isEmpty()) {
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
          if (HSystem.isStopGui()) return;
          executeNextCommand();
        }
      });
    }
  }

  /**
   * executeNextCommand
   *
   * reads the next commands from the scripts and executes them, passing on
   * a task which runs after the command is complete and calls this method
   * again so that the next command is executed
   */
  final void executeNextCommand() {
    String cmdLineToExecute;
    if ( !failed ) {
      StringBuilder sb = new StringBuilder();
      cmdLineToExecute = readCommand();
      // A blank command ends the batch, and lines are joined with newlines into a single command
      // line.
      while (cmdLineToExecute != null && !cmdLineToExecute.isEmpty()) {
        if (sb.length() > 0) {
          sb.append("\n");
        }
        sb.append(cmdLineToExecute);
        // Stop the batch after a set_param of a gui.* parameter
        if (cmdLineToExecute.contains("set_param") && cmdLineToExecute.contains("gui.")) {
          break;
        }
        cmdLineToExecute = readCommand();
      }
      cmdLineToExecute = sb.toString();
    }
    else {
      // After a failure the runner exits once with code -1, unless it is in robot mode or an exit
      // was already requested.
      if ( HSystem.isRobotRunningMode() || exitRequested ) {
        return;
      }
      cmdLineToExecute = "exit -1";
    }
    cmdLineToExecute = cmdLineToExecute.trim();
    // Once the scripts run out, a plain exit is issued, but only once, because exitRequested stops
    // repeats.
    if ( cmdLineToExecute.isEmpty() ) {
      if ( HSystem.isRobotRunningMode() || exitRequested ) {
        return;
      }
      cmdLineToExecute = "exit";
    }
    Runnable task = new ScriptCompletionTask(this);
    if (!owner.isDead() && !HSystem.isShutdown()) {
      // Remember that an exit has been requested
      if (cmdLineToExecute.startsWith("exit") || cmdLineToExecute.endsWith("exit")) {
        exitRequested = true;
      }
      CommandsProcessor.sharedInstance().executeCmdLine( owner.getTopLevelFrame(), cmdLineToExecute, task );
    }
  }

  /**
   * readNextLine
   *
   * returns the next non-empty line of the pending files, moving on to the
   * next file when the current one is exhausted; null when no file is left
   */
  private String readNextLine() {

    String line = null;

    // Loops until a non-empty line is found or every file is used up; files that fail to open or
    // read are skipped.
    while ((line == null) && ((currentReader != null) || (!pendingFiles.isEmpty()))) {

      if (currentReader == null) {

        try {

          File nextFile = (File)pendingFiles.get(0);

          pendingFiles.remove(0);

          currentReader = new BufferedReader(new FileReader(nextFile));

        }
        catch (FileNotFoundException fnfe) {
          /* checked before added to collection but could be deleted later */
        }
      }

      if (currentReader != null) {
        try {
          line = currentReader.readLine();
        }
        catch (IOException ioe) {
          /* line will be null at this point */
        }
      }

      /*
        if we reached the end of the current file
        then set currentReader to null
        so that the next time through the loop we will open the next file in the list
      */
      if ((line == null) && (currentReader != null)) {
        try {
          currentReader.close();
        }
        catch (IOException ioe) {
          /* ignored */
        }
        currentReader = null;
      }

      // Skip empty lines
      if (line != null && line.isEmpty()) {
        line = null;
      }
    }
    return line;
  }

  /**
   * Lines are joined until the native check reports a complete Tcl command; the result is null at
   * end of input.
   */
  private String readCommand() {
    String command = null;
    String line;
    while ((line = readNextLine()) != null) {
      if (line.isEmpty()) {
        continue;
      }
      if (command == null) {
        command = line;
      }
      else {
        command += "\n" + line;    
      }
      // Accumulate lines until they form a complete Tcl command
      if (tcltasksi.task_manager_isTclCommandComplete(command + '\n')) {
        break;
      }
    }
    return command;
  }
}
