package ui.views.validation;

import java.util.ArrayList;
import java.util.Iterator;

import lombok.SneakyThrows;

import ui.CommandsProcessor;
import ui.data.PAFloorplan;
import ui.data.common.TaskStatus;
import ui.data.timing.sdc.Constraint;
import ui.frmwork.CommandFailedException;
import ui.sdc.SdcCommands;
import ui.utils.Strings;

/**
 * Task for validating a list of XDC Commands (SDC Commands)
 */
public class ValidateCommandListTask extends CommandTask {
	/**
	 * Each element must be a Constraint, since runTask casts every item; a null list counts as
	 * empty.
	 */
	private ArrayList commands;                 // The commands to validate
	/**
	 * Stays null until the first failure, so callers must handle null as "no failures".
	 */
	private ArrayList failedCommands;           // The list of failed commands

	/**
	 * Constructor for the ValidateCommandListTask
	 * @param commands A list of XdcCommands to validate (of type Constraint)
	 * @param floorplan The floorplan the commands belong to
	 * @param showDialog If true, a dialog with the task status will be shown
	 * @param blocking If true, the user will not be allowed to do anything else but cancel this task
	 */
	public ValidateCommandListTask(ArrayList commands, PAFloorplan floorplan,
							   boolean showDialog, boolean blocking) {
		super(floorplan, showDialog, blocking);
		this.commands = commands;
	}

    /**
     * Returns the list of commands that failed during the task execution
     * @return The list of commands that failed during the task execution
     */
    @Override
    public ArrayList getFailedCommands() {
        return this.failedCommands;
    }
    
	/**
	 * @see BackgroundTask#getTaskInitialMessage
	 */
	@Override
	public String getTaskInitialMessage() {
		return "Validating XDC commands...";
	}

	/**
	 * @see BackgroundTask#getTaskTitle
	 */
	@Override
	public String getTaskTitle() {
		return "Validate XDC Commands";
	}

	/**
	 * @see BackgroundTask#isIndeterminate
	 */
	@Override
	public boolean isIndeterminate() {
		return false;
	}

    /**
     * @see BackgroundTask#runTask
     */        
	@Override
	@SneakyThrows
	public void runTask() {
        addMsgListener(false); // Initialize the Listener to collect all messages
        // Reset so a rerun of the same task does not report failures from an earlier run.
        failedCommands = null;
        SdcCommands.setCurrDesignFromFloorplan(project);

        // Validate each command
        int count = (commands == null ? 0 : commands.size());
        if (count > 0) {
            TaskStatus taskStatus = CommandsProcessor.getTaskStatus();
            boolean prevState = taskStatus.isDeterminate();
            // Restored to prevState only when the loop runs to the end; a cancel returns before
            // that and leaves the status determinate.
            taskStatus.setDeterminate(true);

            taskStatus.setPercentComplete(0.0);
            taskStatus.setState(TaskStatus.RUNNING);
            Constraint command;
            String cmd;
            int i = 1;
            for(Iterator it = commands.iterator(); it.hasNext(); ) {
                // Cancellation is checked once per command, so a command already being validated
                // finishes before the task stops.
                if (taskStatus.getState() == TaskStatus.CANCELED) {
                       return;
                }
                command = (Constraint)it.next();
                cmd = command.toSdcCommand(); 
                // Commands with no usable SDC text or that are not locked are skipped, but they
                // still advance the progress.
                if (Strings.isValid(cmd) && command.isLocked()) {
                    taskStatus.changeStatus("Validating command " + command.getId() + ": \"" + cmd + "\"...");
                    try {
                        addCmd(cmd);
                        // A null comment is passed as an empty string so the validator always
                        // receives a name.
                        SdcCommands.validateSdcConstraintWithName(cmd, command.getComment() == null ? "" : command.getComment());
                    }
                    catch(CommandFailedException e) {
                        // Sized to the whole input so no regrowth is needed even if every command
                        // fails.
                        if (failedCommands == null)
                            failedCommands = new ArrayList(commands.size());
                        failedCommands.add(command);
                    }
                }
                // i starts at 1 and is post-incremented, so with count 4 progress runs 25, 50, 75,
                // 100.
                taskStatus.setPercentComplete(100.0 * i++ / count);
            }

            taskStatus.setDeterminate(prevState);
        }
        // Failure is decided from the collected messages, not from failedCommands, so warnings
        // alone also fail the task.
        if (hasErrorsOrWarnings()) throw new CommandFailedException(null);
	}
}
