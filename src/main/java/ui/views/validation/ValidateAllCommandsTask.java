package ui.views.validation;

import java.util.ArrayList;
import java.util.Iterator;

import ui.CommandsProcessor;
import ui.data.PAFloorplan;
import ui.data.common.TaskStatus;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.frmwork.CommandFailedException;
import lombok.SneakyThrows;
import ui.sdc.SdcCommands;
import ui.utils.Strings;

/**
 * Task for validating all XDC Commands (SDC Commands) of the floorplan
 */
public class ValidateAllCommandsTask extends CommandTask {
	/**
	 * Null means no command failed; it is created lazily on the first failure.
	 */
	private ArrayList failedCommands = null;       // The list of failed commands

	/**
	 * Constructor for the ValidateAllCommandsTask
	 * @param floorplan The floorplan whose commands are validated
	 * @param showDialog If true, a dialog with the task status will be shown
	 * @param blocking If true, the user will not be allowed to do anything else but cancel this task
	 */
	public ValidateAllCommandsTask(PAFloorplan floorplan, boolean showDialog, boolean blocking) {
		super(floorplan, showDialog, blocking);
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
	 * @see BackgroundTask#getTaskInitialMessage()
	 */
	@Override
	public String getTaskInitialMessage() {
		return "Validating all XDC commands...";
	}

	/**
	 * @see BackgroundTask#getTaskTitle()
	 */
	@Override
	public String getTaskTitle() {
		return "Validate All XDC Commands";
	}

	/**
	 * @see BackgroundTask#isIndeterminate()
	 */
	@Override
	public boolean isIndeterminate() {
		return false;
	}

    /**
     * @see BackgroundTask#showProgressBarImmediately()
     */
    @Override
    public boolean showProgressBarImmediately() { return true; }
    
    /**
     * @see BackgroundTask#runTask
     */        
	@Override
	@SneakyThrows
	public void runTask() {
        addMsgListener(false); // Initialize the Listener to collect all messages
        // Reset so that repeated runs do not keep failures from a previous run.
        failedCommands = null;
        SdcCommands.setCurrDesignFromFloorplan(project);

        // Validate each command
        ConstraintManager tm = project.getTimingModel();
        String cmd;
        // count comes from the manager before collection and is the divisor for progress; if
        // collection yields a different number, the percentage will not end at exactly 100.
        int i = 0, count = tm.countConstraints();
        if (count > 0) {
            TaskStatus taskStatus = CommandsProcessor.getTaskStatus();
            boolean prevState = taskStatus.isDeterminate();
    
            // Get the list of all commands
            ArrayList constraints = new ArrayList(count);
            // The list is collected only after count is known to be positive, so an empty model
            // never builds it.
            tm.collectByPriority(constraints, null, true, true);

            taskStatus.setDeterminate(true);
            taskStatus.setPercentComplete(0.0);

            taskStatus.setState(TaskStatus.RUNNING);
            Constraint constr;
    
            for(Iterator it = constraints.iterator(); it.hasNext(); ) {
                // Checked before each command; returning here skips restoring the previous
                // determinate state.
                if (taskStatus.getState() == TaskStatus.CANCELED) {
                    return;
                }
                constr = (Constraint)it.next();
                cmd = constr.toSdcCommand(); 
                if (Strings.isValid(cmd) && constr.isLocked()) {
                    taskStatus.changeStatus("Validating command " + constr.getId() + ": \"" + cmd + "\"...");
                    try {
                        addCmd(cmd);
                        SdcCommands.validateSdcConstraintWithName(cmd, constr.getComment() == null ? "" : constr.getComment());
                    } catch(Exception e) {
                        if (failedCommands == null)
                            failedCommands = new ArrayList(constraints.size());
                        failedCommands.add(constr);
                    }
                }
                // Pre-increment from 0 gives the same sequence as the list task: with count 4,
                // progress goes 25, 50, 75, 100.
                taskStatus.setPercentComplete(100.0 * ++i / count);
            }
            taskStatus.setDeterminate(prevState);
        }
        // The task fails when errors, warnings or critical warnings were collected, even if no
        // command threw.
        if (hasErrorsOrWarnings()) throw new CommandFailedException(null);
	}

}
