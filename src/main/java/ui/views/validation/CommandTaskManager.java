package ui.views.validation;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

import ui.PlanAhead;
import ui.data.PAFloorplan;
import ui.data.common.SourceInfo;
import ui.data.common.TaskStatus;
import ui.data.timing.sdc.Constraint;
import ui.dlg.common.TaskDialog;
import ui.frmwork.TaskEndedListener;
import ui.utils.HSystem;

/**
 * Processor for validating and executing SDC Commands.
 */
public class CommandTaskManager implements TaskEndedListener {
	private PAFloorplan floorplan; 			// The floorplan that the validation occurs on
	
	/**
	 * Package-visible so the notifier runnables can iterate it directly.
	 */
	ArrayList commandListeners;             // Command validation listeners to be notified
	/**
	 * Holds at most one listener after setViewListener, which clears the list first.
	 */
	ArrayList viewListeners;                // Command validation listeners to be notified
	private LinkedList taskQueue;           // The queue of pending tasks
	private CommandTaskBase  currentTask;   // The current task being executed
	/**
	 * True from the moment a task's dialog starts until taskEnded or a finish method resets it;
	 * clearTasks refuses to act while it is set.
	 */
	private boolean adjusting;              // True if the processor is currently adjusting data

    /**
     * Constructor.
     */
	public CommandTaskManager(PAFloorplan floorplan) {
		this.floorplan = floorplan;
        commandListeners = new ArrayList();
        viewListeners = new ArrayList();
		taskQueue= new LinkedList();
        setAdjusting(false);
	}

    /**
     * Returns the floorplan that the processor is adjusting
     * @return The floorplan that the processor is adjusting
     */
    public PAFloorplan getFloorplan() {
    	return floorplan;
    }
    
	/**
	 * Adds the given listener as a command listener
	 * @param listener The validation listener to be added
	 */
	public void addCommandListener(CommandListener listener) {
		commandListeners.add(listener);
	}
	
	/**
	 * Removes the given listener from the list of listeners waiting for command validation
	 * @param listener The validation listener to be removed
	 */
	public void removeCommandListener(CommandListener listener) {
		commandListeners.remove(listener);
	}

	/**
	 * Adds the given listener as a view listener. Clears all existing listeners first
	 * @param listener The update listener to be added
	 */
	public void setViewListener(ViewListener listener) {
		viewListeners.clear();
		viewListeners.add(listener);
	}
	
	/**
	 * Removes the given listener from the list of view listeners
	 * @param listener The view listener to be removed
	 */
	public void removeViewListener(ViewListener listener) {
		viewListeners.remove(listener);
	}
	
    /**
     * Returns true if the processor is currently adjusting data
     * @return True if the processor is currently adjusting data
     */
    public boolean isAdjusting() {
        return adjusting;
    }

    /**
     * Sets the processor in the state of currently adjusting data
     * @param a True if the processor is currently adjusting data
     */
    private void setAdjusting(boolean a) {
        adjusting = a;
    }

    /**
     * Returns the current task being executed, or NULL if no task is running
     * @return The current task being executed, or NULL if no task is running
     */
    public CommandTaskBase getCurrentTask() {
    	return currentTask;
    }
    
	/**
	 * Returns TRUE if even the cancel button should be disabled
	 * @return True if the cancel button should be disabled
	 */
	public boolean isBlocking() {
        // Only these three task types block the cancel button, and only while a task is running.
        return adjusting &&
        	(currentTask instanceof ApplyXdcTask ||
             currentTask instanceof ApplyXdcTimingTask ||
             currentTask instanceof RunCommandTask);
	}

    /**
     * Queues the validation of all the commands belonging to the floorplan.
     * @param showDialog If true, a dialog with the task status will be shown
     * @param blocking If true, the user will not be allowed to do anything else but cancel this task
     */
	public void validateAll(boolean showDialog, boolean blocking) {
		checkFloorplan(); // Double check that the floorplan is in valid state
		ValidateAllCommandsTask task = new ValidateAllCommandsTask(floorplan, showDialog, blocking);
        task.addTaskListener(this);
        // Queuing does not start anything; one of the run or show methods must be called
        // afterwards.
        taskQueue.add(task);
	}

    /**
     * Validates the given list of SDC Commands
     * @param commands A list of commands to validate
     * @param blocking If true, the user will not be allowed to do anything else but cancel this task
     */
	public void validateCommands(ArrayList commands, boolean blocking) {
		checkFloorplan(); // Double check that the floorplan is in valid state
        // The list validation never shows a status dialog, whatever the caller wants.
        ValidateCommandListTask task = new ValidateCommandListTask(commands, floorplan, false, blocking);
        task.addTaskListener(this);
        taskQueue.add(task);
	}

    /**
     * Executes the SDC Commands from the given script file
     * @param cmdScript The name of the script file that contains the commands
     * @param cmdLine The command line options for the command
     * @param blocking If true, the user will not be allowed to do anything else but cancel this task
     */
	public void runScript(String cmdScript, String cmdLine,
						  boolean blocking) {
		checkFloorplan(); // Double check that the floorplan is in valid state
		RestoreXdcTask task = new RestoreXdcTask(cmdScript, cmdLine, floorplan, blocking);
		task.addTaskListener(this);
		taskQueue.add(task);
	}

    /**
     * Executes the given SDC Command
     * @param command The command to be validated and executed
     * @param icon The second argument of the task
     * @param blocking If true, the user will not be allowed to do anything else but cancel this task
     */
	public void executeCommand(String command, String icon, boolean blocking) {
		checkFloorplan(); // Double check that the floorplan is in valid state
        XdcRestoreOrderedTask task = new XdcRestoreOrderedTask(command, icon, floorplan, blocking);
        task.addTaskListener(this);
        taskQueue.add(task);
	}

	/**
	 * Queues an ApplyXdcTimingTask for the given command
	 * @param cmd The command to run
	 * @param cmdOptions The command options for the SDC command.
	 * @param blocking If true, the user will not be allowed to do anything else but cancel this task
	 */
	public void runTool(String cmd, String cmdOptions, boolean blocking) {
		checkFloorplan(); // Double check that the floorplan is in valid state

		// Create a task for ApplyXdcTimingTask
        ApplyXdcTimingTask task = new ApplyXdcTimingTask(cmd, cmdOptions, floorplan, blocking);
        task.addTaskListener(this);
        taskQueue.add(task);
	}

	/**
	 * Queues an ApplyXdcTimingTask without command and options
	 * @param blocking If true, the user will not be allowed to do anything else but cancel this task
	 */
	public void runToolDefault(boolean blocking) {
		// Null command and options are handed straight to the task.
		runTool(null, null, blocking);
	}

	/**
	 * Executes the given list of SDC Commands
	 * @param commands The list of command to validate and execute 
	 * @param blocking If true, the user will not be allowed to do anything else but cancel this task
	 */
	public void runCommands(ArrayList commands, boolean blocking) {
		checkFloorplan(); // Double check that the floorplan is in valid state
        ApplyXdcTask task = new ApplyXdcTask(commands, floorplan, blocking);
        task.addTaskListener(this);
        taskQueue.add(task);
	}

	/**
	 * Executes the given SDC Command string if it is valid
	 * @param command The command to be validated and executed. Must have a valid SDC or XDC Tcl command
	 * @param blocking If true, the user will not be allowed to do anything else but cancel this task
	 */
	public void runSingleCommand(String command, boolean blocking) {
        checkFloorplan(); // Double check that the floorplan is in valid state
        RunCommandTask task = new RunCommandTask(command, floorplan, blocking);
        task.addTaskListener(this);
        taskQueue.add(task);
    }

    /**
     * Executes the given list of SDC Commands from the given script file or commands.
     * @param cmdScript The name of the script file that contains the commands
     * @param cmdLine The command line options for the command
     * @param commands The list of command to validate and execute
     * @param blocking If true, the user will not be allowed to do anything else but cancel this task
     */
	public void runCommandScript(String cmdScript, String cmdLine, ArrayList commands, boolean blocking) {
		checkFloorplan(); // Double check that the floorplan is in valid state
        CommandScriptTask task = new CommandScriptTask(cmdScript, cmdLine, commands, floorplan, blocking);
        task.addTaskListener(this);
        taskQueue.add(task);
	}
	
    /**
     * Executes the given list of SDC Commands.
     * @param commands The list of command to validate and execute
     * @param blocking If true, the user will not be allowed to do anything else but cancel this task
     */
	public void runCommandList(ArrayList commands, boolean blocking) {
		runCommandScript(null, null, commands, blocking);
	}

	/**
	 * Executes the given list of SDC Commands for the given source
	 * @param commands The list of command to validate and execute
	 * @param sourceView The source passed to the task
	 * @param blocking If true, the user will not be allowed to do anything else but cancel this task
	 */
	public void runCommandsWithListener(ArrayList commands, SourceInfo sourceView, boolean blocking) {
		checkFloorplan(); // Double check that the floorplan is in valid state
        ListenerCommandsTask task = new ListenerCommandsTask(commands, sourceView, floorplan, blocking);
        task.addTaskListener(this);
        taskQueue.add(task);
	}

	/**
	 * Queues a refresh task for the floorplan
	 */
	public void runUpdate() {
        checkFloorplan();
        RefreshTask task = new RefreshTask(floorplan, false);
        task.addTaskListener(this);
        taskQueue.add(task);
	}
	
	/**
	 * Clears all the tasks from the queue unless a task is running
	 * @return True if tasks were cleared, otherwise false
	 */
	public boolean clearTasks() {
		// A running task keeps its queue, so this returns false rather than drop it mid-run.
		if (!isAdjusting()) {
			taskQueue.clear();
			currentTask = null;
		}
		else return false;
		
		return true;
	}
	
	/**
	 * Launches the first task in the task queue
	 * @param modal If TRUE, the task dialog will be modal
	 * @param closeOnCompletion If FALSE, the progress of the task dialog is shown
	 */
	public void showTasks(Component parent, boolean modal, boolean closeOnCompletion) {
		Iterator it = taskQueue.iterator();
		// Only the head of the queue is started; the following tasks start one by one through
		// taskEnded.
		if (it.hasNext()) {
			CommandTaskBase task = (CommandTaskBase)it.next();
			TaskDialog dialog = new TaskDialog(parent, task, modal);
			// Must be set before the dialog runs so isBlocking and clearTasks see the running
			// task.
			setAdjusting(true);
			currentTask = task; // Set the current task to be this task
            
			if (!closeOnCompletion) dialog.setAutoClose(false);
                
			dialog.startLongTask();
		}
	}
	
	/**
	 * Launches the first task in the task queue
	 * @param modal If TRUE, the task dialog will be modal
	 * @param closeOnCompletion If FALSE, the progress of the task dialog is shown
	 */
	public void runTasks(boolean modal, boolean closeOnCompletion) {
		showTasks(PlanAhead.sharedInstance().getActiveMainWindow(),
				  modal, closeOnCompletion);
	}
	
	/**
	 * Launches the first task in the task queue without showing its progress
	 * @param modal If TRUE, the task dialog will be modal
	 */
	public void runTasksQuietly(boolean modal) {
		showTasks(PlanAhead.sharedInstance().getActiveMainWindow(),
				  modal,
				  true);
	}

	/**
	 * Launches the first task in the task queue in a modal dialog without showing its progress
	 */
	public void execute() {
        showTasks(PlanAhead.sharedInstance().getActiveMainWindow(),
                  true /* modal */,
                  true);
	}

	/**
	 * Checks if the floorplan is valid. If not throws an exception
	 */
	private void checkFloorplan() {
		if (floorplan == null) HSystem.throwException("No floorplan set!");
	}
	
    /**
     * @see TaskEndedListener#taskEnded
     */    
	@Override
	public void taskEnded(int state) {
		// Captured before the finish methods set currentTask to null.
		final CommandTaskBase task = currentTask;
		final int status = state;
		Runnable r = null;
		if (task instanceof ApplyXdcTask) {
			r = finishValidateTask(status, false);
		}
		else if (task instanceof RunCommandTask) {
			r = finishValidateTask(status, false);
        }
        else if (task instanceof ApplyXdcTimingTask) {
            final boolean hasNonErrorMessages =
                ((ApplyXdcTimingTask)task).isTimingReset();
            
           r = finishValidateTask(status, hasNonErrorMessages);
        }
        else if (task instanceof RestoreXdcTask) {
            final boolean hasNonErrorMessages =
                ((RestoreXdcTask)task).isTimingReset();
            r = finishValidateTask(status, hasNonErrorMessages);
        }
        else if (task instanceof XdcRestoreOrderedTask) {
            final boolean hasNonErrorMessages =
                ((XdcRestoreOrderedTask)task).isTimingReset();
            r = finishValidateTask(status, hasNonErrorMessages);
        }
        
        else if (task instanceof ValidateAllCommandsTask ||
			     task instanceof ValidateCommandListTask) {
			r = finishFailedTask(status);
		}
        
        else if (task instanceof CommandScriptTask) {
            r = finishCommandsTask(status, false);
        }
        else if (task instanceof ListenerCommandsTask) {
            r = finishCommandsTask(status, false);
        }
        else if (task instanceof RefreshTask) {
            r = finishCancelTask(status, false);
        }
        
		// The finish methods already set currentTask to null, so this usually compares the head
		// with null and removes nothing.
		if (taskQueue.peek() == currentTask) taskQueue.poll();

		currentTask = null;
		setAdjusting(false);
		// The notifier runs only after the state is reset, so listeners may queue new tasks.
		if (r != null)  r.run();
        // Starts the next queued task, if any; an empty queue makes this a no-op, which ends the
        // chain.
        execute();
	}

    /**
     * Finishes the task that executes commands. Returns the runnable required for the
     * task to run once the current task is over. Resets the current task to NULL and
     * the adjusting state to FALSE.
     * @param status The status of the task (FAILED, CANCELED or DONE)
     * @param requiresUpdate Not used
     */
	private Runnable finishCommandsTask(int status, final boolean requiresUpdate) {
		// Clean up the current task section
		Runnable r = null;
		// A task that reports errors or warnings is treated as failed even when its status is
		// DONE.
		if (status == TaskStatus.FAILED ||
			currentTask.hasErrorsOrWarnings()) {
			// Get a failed command, if it exists, for the given task
			ArrayList failedCommands = currentTask.getFailedCommands();
			// Only the first failed command is reported.
			final Constraint failedCommand =
				(failedCommands == null || failedCommands.size() == 0) ?
				 							null : (Constraint)failedCommands.get(0); 
            final boolean update = currentTask.requiresUpdate();
            // Listeners are notified only when there were messages and a failed command; a failure
            // without one just clears the queue.
            if (currentTask.hasErrorsOrWarnings() && failedCommand != null) {
                r = new NotifyViewListenersRunnable(this, update);
            }
            // A failure discards all remaining queued tasks.
            taskQueue.clear();
		}
        else if (status == TaskStatus.CANCELED) {
            final String title = currentTask.getTaskTitle();
            r = new CancelExecutionRunnable(this, title);
            taskQueue.clear();
        }
		else if (status == TaskStatus.DONE) {
			if (viewListeners != null && viewListeners.size() > 0) {
				final boolean update = currentTask.requiresUpdate();
				r = new NotifyViewListenersDoneRunnable(this, update);
			}
			// On success only this task is removed, so the rest of the queue continues.
			if (taskQueue.peek() == currentTask) taskQueue.poll();
		}
		currentTask = null;
		setAdjusting(false);
		return r;
	}
    
    /**
     * Finishes the task that executes the given list of commands.
     * ExecutionDoneNotifier is executed if the command was executed successfully.
     * NotifyCommandListenersRunnable is executed if the command is invalid. 
     * Returns the runnable required for the task to run once the current task is over.
     * Resets the current task to NULL and the adjusting state to FALSE.
     * @param status The status of the task (FAILED, CANCELED or DONE)
     * @param hasNonErrorMessages The flag passed to the listeners when the task is done
     */
    private Runnable finishValidateTask(int status, final boolean hasNonErrorMessages) {
        // Clean up the current task section
        Runnable r = null;
        if (status == TaskStatus.FAILED ||
            currentTask.hasErrorsOrWarnings()) {
            // Get a failed command, if it exists, for the given task
            final ArrayList failedCommands = currentTask.getFailedCommands();
            final Constraint failedCommand =
                (failedCommands == null || failedCommands.size() == 0) ?
                                            null : (Constraint)failedCommands.get(0);
            final boolean update = currentTask.requiresUpdate();
            // Same rule as for command tasks: notify only when both messages and a failed command
            // exist.
            if (currentTask.hasErrorsOrWarnings() && failedCommand != null) {
                r = new NotifyCommandListenersRunnable(this, failedCommand, update);
            }
            taskQueue.clear();
        }
        else if (status == TaskStatus.CANCELED) {
            final String title = currentTask.getTaskTitle();
            // Uses the execution-cancel notifier, which differs from the runnable used by
            // finishCommandsTask.
            r = new CancelExecutionNotifier(this, title);
            taskQueue.clear();
        }
        else if (status == TaskStatus.DONE) {
            if (commandListeners != null && commandListeners.size() > 0) {
                final boolean update = currentTask.requiresUpdate();
                // hasNonErrorMessages is the timing-reset flag taken from the task in taskEnded.
                r = new ExecutionDoneNotifier(this, hasNonErrorMessages, update);
            }
            if (taskQueue.peek() == currentTask) taskQueue.poll();
        }
        currentTask = null;
        setAdjusting(false);
        return r;
    }

    /**
     * Finishes a refresh task. Failure or messages clear the queue without notifying anyone;
     * cancel shows a notice; success notifies the command listeners if there are any.
     */
    private Runnable finishCancelTask(int status, final boolean hasNonErrorMessages) {
        // Clean up the current task section
        Runnable r = null;
        if (status == TaskStatus.FAILED ||
            currentTask.hasErrorsOrWarnings()) {
            taskQueue.clear();
        }
        else if (status == TaskStatus.CANCELED) {
            final String title = currentTask.getTaskTitle();
            r = new CancelValidationNotifier(this, title);
            taskQueue.clear();
        }
        else if (status == TaskStatus.DONE) {
            if (commandListeners != null && commandListeners.size() > 0) {
                r = new ValidationDoneNotifier(this, hasNonErrorMessages);
            }
            if (taskQueue.peek() == currentTask) taskQueue.poll();
        }
        currentTask = null;
        setAdjusting(false);
        return r;
    }

	/**
	 * Finishes a validation task and returns the runnable required to be executed once
	 * all processing is done.
	 * @param status The status of the task (FAILED, CANCELED or DONE)
	 */
	private Runnable finishFailedTask(int status) {
		// Clean up the current task section
		Runnable r = null;
		// Unlike the other finish methods, messages on a DONE status do not count as a failure
		// here.
		if (status == TaskStatus.FAILED) {
			// Get a failed command, if it exists, for the given task
			ArrayList failedCommands = currentTask.getFailedCommands();
			final Constraint failedCommand =
				(failedCommands == null || failedCommands.size() == 0) ?
										null : (Constraint)failedCommands.get(0); 
			if (currentTask.hasErrorsOrWarnings() && failedCommand != null) {
				r = new FailedCommandNotifier(this, failedCommand);
			}
			taskQueue.clear();
        }
        else if (status == TaskStatus.CANCELED) {
            final String title = currentTask.getTaskTitle();
            r = new CancelValidationRunnable(this, title);
            taskQueue.clear();
        }
		else if (status == TaskStatus.DONE) {
			// The cast holds because only the two validation task types reach this method, and
			// both extend CommandTask.
			CommandTask validateTask = (CommandTask)currentTask;
			r = new ValidationSuccessRunnable(this, validateTask);
			
			// If the queue should not be cleared
			if (validateTask.keepsQueue()) {
				if (taskQueue.peek() == currentTask) taskQueue.poll();
			}
			else taskQueue.clear(); // By default erase the queue
		}
		currentTask = null;
		setAdjusting(false);
		return r;
	}
}
