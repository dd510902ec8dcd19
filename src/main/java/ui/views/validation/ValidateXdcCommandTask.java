package ui.views.validation;

import java.util.ArrayList;

import lombok.SneakyThrows;
import ui.CommandsProcessor;
import ui.sdc.SdcCommands;
import ui.data.PAFloorplan;
import ui.data.common.TaskStatus;
import ui.frmwork.CommandFailedException;
import ui.utils.Strings;

/**
 * This class validates XDC commands one by one with the given options.
 * 
 *
 */
public class ValidateXdcCommandTask extends CommandTask {

	private ArrayList commandList = new ArrayList();
	private String command, options;

	/**
	 * Constructor
	 * 
	 * @param _command XDC command to validate.
	 * @param fp PAFloorplan used to get commands.
	 */
	public ValidateXdcCommandTask(String _command, PAFloorplan fp, boolean trackMessages, boolean errorsEnabled)	{
		this(_command, "", fp, trackMessages, errorsEnabled);
	}

	public ValidateXdcCommandTask(String _command, String _options, PAFloorplan fp, boolean trackMessages, boolean errorsEnabled) {
		super(fp, trackMessages, errorsEnabled);
		command = _command;
		// A null options value becomes "", so validation never receives null options.
		options = (_options == null ? "" : _options);
		commandList.add(command);
	}

	/**
	 * Gets the command to validate.
	 * @return command to validate.
	 */
	public String getCommand() {
		return command;
	}

	/**
	 * Gets the command in at the specified location 'index'.
	 */
	public String getCommandAt(int index) {
		if (index >= 0 && index < commandList.size()) {
			return (String)commandList.get(index);
		}
		return null;
	}

	/**
	 * Gets all the commands present in the Task.
	 */
	public ArrayList getCommands() {
		// A copy is returned, so callers cannot change the list this task validates.
		return new ArrayList(commandList);
	}

	/**
	 * Validation keeps no list of failed commands.
	 * @return null
	 */
	@Override
	public ArrayList getFailedCommands() {
		return null;
	}

	/**
	 * A command is valid when its validation gave neither errors nor warnings, the same test
	 * that makes runTask fail.
	 */
	public boolean isCommandValid() {
		return !hasErrorsOrWarnings();
	}

	/*
	 * Returns true if cancel is enabled for this task
	 */
	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public String getTaskInitialMessage() {
		return "Validating \"" + getCommand() + "\"...";
	}

	@Override
	public String getTaskTitle() {
		return "Validate XDC Command";
	}

	/**
	 * Validates the XDC commands one by one.
	 */
	@Override
	@SneakyThrows
	public void runTask() {
		addMsgListener(false);

		SdcCommands.setCurrDesignFromFloorplan(project);
		TaskStatus taskStatus = CommandsProcessor.getTaskStatus();
		boolean savedDeterminate = taskStatus.isDeterminate();
		// Validation has no step count, so the bar stays indeterminate until the saved mode is
		// restored.
		taskStatus.setDeterminate(false);
		taskStatus.setState(TaskStatus.RUNNING);

		// The list always holds just the single command from the constructor. An invalid command
		// text is skipped without a message.
		for (String key : (ArrayList<String>)commandList) {
			String validCmd = key;
			if (Strings.isValid(validCmd)) {
				taskStatus.changeStatus("Validating \"" + validCmd +"\"...");
				try {
					addCmd(validCmd);
					SdcCommands.validateSdcConstraintWithName(validCmd, options);
				} catch (CommandFailedException e) {
					// keep validating the remaining commands
					continue;
				}
			}
		}

		taskStatus.setDeterminate(savedDeterminate);
		if (hasErrorsOrWarnings()) {
			throw new CommandFailedException(null);
		}

		return;
	}
}//end class
