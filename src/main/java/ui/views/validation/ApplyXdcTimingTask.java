package ui.views.validation;

import java.util.ArrayList;
import java.util.Iterator;

import lombok.SneakyThrows;
import ui.CommandsProcessor;
import ui.sdc.SdcCommands;
import ui.data.PAFloorplan;
import ui.data.common.TaskStatus;
import ui.data.timing.constraint.ConstraintIterator;
import ui.data.timing.sdc.BaseConstraint;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.attribute.model.SdcManager;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandFailedException;
import ui.utils.Strings;

/**
 * This class applies the registered timing commands. When they differ from the
 * current SDC constraints, timing is reset first and the XDC commands are applied.
 * 
 * 
 */
public class ApplyXdcTimingTask extends AbstractReportDialog {
	
	private Constraint failedCommand;
	private boolean commandStarted, timingReset;
	private String m_title = null;
	String initialMessage = null;

	/**
	 * @param m_title Title of the ApplyXdcTimingTask Window
	 * @param msg Initial Message of the ApplyXdcTimingTask Window
	 * @param fp
	 * @param errorsEnabled
	 */
	public ApplyXdcTimingTask(String m_title, String msg, PAFloorplan fp, boolean errorsEnabled) {
		this(fp, errorsEnabled);
		this.m_title = m_title;
		
		if (msg != null) {
			initialMessage = msg.endsWith("...") ? msg : msg + "...";
		}
	}
	
    /**
     * Constructor
     * 
     * @param fp PAFloorplan used to get commands.
     */
	public ApplyXdcTimingTask(PAFloorplan fp, boolean errorsEnabled)	{
		super(fp, errorsEnabled);
		commandStarted = false;
		timingReset = false;
		failedCommand = null;
	}

	/**
	 * Returns true if failed commands are present.
	 */
	@Override
	public boolean hasFailedCommand() {
		return failedCommand != null;
	}
	
	/**
	 * @return true if a command has started executing.
	 */
	public boolean isCommandStarted() {
		return commandStarted;
	}

	/**
	 * @return true if timing has been reset.
	 */
	public boolean isTimingReset() {
		return timingReset;
	}

	/**
	 * Gets the failed command.
	 * @return ArrayList of failed Constraints.
	 */
	@Override
	public ArrayList getFailedCommandList() {
		ArrayList failed = null;					// only one failed command is possible
		if (failedCommand != null) {					// applying only stops when failures occur
			failed = new ArrayList(1);
			failed.add(failedCommand);
		}
		return failed;
	}

	@Override
	public boolean canCancelTask()	{ 
		return true;
	}
	
	@Override
	public String getTaskInitialMessage() {

		if (initialMessage != null && !initialMessage.isEmpty()) {
			return initialMessage;
		}
		return "Applying XDC constraints...";
	}

	@Override
	public String getTaskTitle() {

		if (m_title != null && !m_title.isEmpty()) {
			return m_title;
		}
		return ActionCommand.EXECUTE_XDC_REGISTER.getShortName(true);
	}

	@Override
	public boolean isIndeterminate()	{ 
		return false;				
	}

	/**
	 * Runs the task.
	 */
	@Override
	@SneakyThrows
	public void runTask() {
		
		floorplan.setSuspended(true);
		addMsgListener(false);
		failedCommand = null;
		commandStarted = false;
		timingReset = false;
		
		ConstraintManager timingMdl = floorplan.getTimingModel();
		int steps = timingMdl.countConstraints();
		if (steps > 0) {
			TaskStatus taskStatus = CommandsProcessor.getTaskStatus();;
			boolean savedDeterminate = taskStatus.isDeterminate();
			ArrayList regCommands = new ArrayList(timingMdl.countConstraints());
			ArrayList xdcCommands = new ArrayList(timingMdl.countConstraints());
			// The registered list is expected to match the current SDC model element by element,
			// in order. The xdc list holds what is re-applied after a reset; the returned offset
			// is used to shrink the step count.
			int xdcOffset = timingMdl.collectByPriority(regCommands, xdcCommands, true, true);
			Iterator timIter = regCommands.iterator();
			boolean resetTiming = true;
			SdcManager sdcDesignModel = floorplan.getFloorplanApi().getSdcManager();
			int incrementalSteps = steps;
			// The incremental path is tried only when the model has no more constraints than are
			// registered. Any mismatch in owner or value forces a full reset.
			if (sdcDesignModel.size() <= steps) { // skip the reset if the registered commands match the current constraints
				taskStatus.setDeterminate(false);
				taskStatus.setState(TaskStatus.RUNNING);
				resetTiming = false;
				ConstraintIterator iterator = sdcDesignModel.createConstrIter();
				while (iterator.hasNext()) {
					ui.data.timing.attribute.model.BaseConstraint constraint = (ui.data.timing.attribute.model.BaseConstraint)iterator.nextConstraint();
					// Equal order is assumed. Because size is at most steps, timIter cannot run
					// out here.
					Constraint validCnstr = (Constraint)timIter.next();
					if (validCnstr.getOwner() != CommitState.COMMITTED_UNMODIFIED || !constraint.equals(validCnstr)) {
						resetTiming = true;

						break;
					}
					// Each match takes one step off the work left. Example: 10 registered, 10
					// matching gives 0, so nothing is reset and the loop below applies nothing
					// new.
					incrementalSteps--;
				}
			}
			if (incrementalSteps <= 0) {
				resetTiming = false;
			}
			if (resetTiming) {
				// After a reset, only the xdc commands are applied. Progress is measured against
				// steps minus xdcOffset.
				incrementalSteps = steps - xdcOffset;
				timIter = xdcCommands.iterator();
				SdcCommands.executeCommandWithoutEcho("reset_timing");
			}
			
			timingReset = resetTiming;
			// With no remaining steps, the bar stays indeterminate and the percent is never
			// updated.
			if (incrementalSteps > 0) {
				taskStatus.setDeterminate(true);
				taskStatus.setPercentComplete(0);
			}
			
			taskStatus.setState(TaskStatus.RUNNING);
			int taskNum = 1;

			SdcCommands.setCurrDesignFromFloorplan( floorplan );
			String cmdToRun;

			while (timIter.hasNext()) {
				// On cancel the loop stops; the determinate mode is restored and updates are
				// enabled again below.
				if (taskStatus.getState() == TaskStatus.CANCELED) {
					break; // take early exit if the task was canceled
				}
				Constraint cnstr = (Constraint)timIter.next();
				cmdToRun = cnstr.toSdcCommand();
				if (Strings.isValid(cmdToRun) && !cnstr.isValid()) {
					commandStarted = true;
					taskStatus.changeStatus("Processing \"" + cmdToRun +"\"...");
					try {
						addCmd(cmdToRun);

						// Constraints that are not BaseConstraint are run as scoped. The comment
						// is passed along with the command.
						SdcCommands.executeSdcCommandWithScopeFlag(cmdToRun, cnstr.getFile(),
								cnstr.getSourceName(), cnstr.getCommentOrEmpty(), false, cnstr instanceof BaseConstraint ? 
								((BaseConstraint)cnstr).isEnabled2() : true);
						failedCommand = null;
						cnstr.setOwner(CommitState.COMMITTED_UNMODIFIED);

					} catch (Exception e) {
						failedCommand = cnstr;
						failedCommand.setOwner(CommitState.UNCOMMITTED_FAIL);
						// The first failure stops the loop. failedCommand is cleared on each
						// success, so it only ever holds the last failure.
						break;
					}
				}
				if (incrementalSteps > 0) {
					taskStatus.setPercentComplete(100.0*taskNum++/incrementalSteps);
				}
			}
			taskStatus.setDeterminate(savedDeterminate);
			
		}
		else {

			// no constraints: only reset timing
			SdcCommands.executeCommandWithoutEcho(ActionCommand.RESET_TIMING.getKey());
			timingReset = true;
		}

		floorplan.setSuspended(false);
		if (hasFailedCommand()) {
			throw new CommandFailedException(null);
		}
	}
}
