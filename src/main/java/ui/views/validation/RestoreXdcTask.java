package ui.views.validation;

import java.util.ArrayList;
import java.util.Iterator;

import lombok.SneakyThrows;
import ui.CommandsProcessor;
import ui.sdc.SdcCommands;
import ui.data.PAFloorplan;
import ui.data.common.TaskStatus;
import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.sdc.TimingConstraint;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandFailedException;
import ui.utils.Strings;

/**
 * This class resets timing and then re-applies all the timing commands
 * of the timing model in their stored order.
 * 
 * 
 */
public class RestoreXdcTask extends AbstractReportDialog {
	
	private Constraint failedCommand;
	private boolean commandStarted, timingReset;
	private String m_title = null;
	String initialMessage = null;

	/**
	 * @param m_title Title of the RestoreXdcTask Window
	 * @param msg Initial Message of the RestoreXdcTask Window
	 * @param fp
	 * @param errorsEnabled
	 */
	public RestoreXdcTask(String m_title, String msg, PAFloorplan fp, boolean errorsEnabled) {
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
	public RestoreXdcTask(PAFloorplan fp, boolean errorsEnabled)	{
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
		return "Restoring XDC constraints...";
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
		// Timing is always reset first, even when the model holds no constraints. In that case the
		// design is simply left empty of them.
		SdcCommands.executeCommandWithoutEcho("reset_timing");	
		timingReset = true;
		ConstraintManager timingMdl = floorplan.getTimingModel();
		
		// A null list is treated as zero steps, and only the reset happens.
		int steps = timingMdl.getConstraints() == null ? 0 : timingMdl.getConstraints().size();
		if (steps > 0) {
			TaskStatus taskStatus = CommandsProcessor.getTaskStatus();;
			boolean savedDeterminate = taskStatus.isDeterminate();
			taskStatus.setDeterminate(true);
			taskStatus.setPercentComplete(0);
			taskStatus.setState(TaskStatus.RUNNING);
			int taskNum = 1;

			SdcCommands.setCurrDesignFromFloorplan( floorplan );
			String cmdToRun;

			Iterator timIter =  timingMdl.getConstraints().iterator();
			while (timIter.hasNext()) {
				// On cancel the loop stops and updates are re-enabled below.
				if (taskStatus.getState() == TaskStatus.CANCELED) {
					break; // take early exit if the task was canceled
				}
				Constraint cnstr = (Constraint)timIter.next();

				cmdToRun = cnstr.toSdcCommand();
				if (Strings.isValid(cmdToRun) && !cnstr.isValid()) {
					commandStarted = true;
					taskStatus.changeStatus("Processing \"" + cmdToRun +"\"...");
					// Timing constraint exceptions leave runTask through @SneakyThrows, after
					// updates are re-enabled.
					if (cnstr instanceof TimingConstraint) {
						TimingConstraint tc = (TimingConstraint)cnstr;
						try {
							SdcCommands.executeSdcCommand(cmdToRun, tc.getFile(), tc.getSourceName(), tc.getTargetName(), true);
						} catch (Exception e) {
							taskStatus.setDeterminate(savedDeterminate);
							floorplan.setSuspended(false);
							throw e;
						}
					}
					else {
						try {
							addCmd(cmdToRun);
							SdcCommands.executeSdcCommand(cmdToRun, cnstr.getFile(), cnstr.getSourceName(), "", false);
							failedCommand = null;
							cnstr.setOwner(CommitState.COMMITTED_UNMODIFIED);
						} catch (Exception e) {
							failedCommand = cnstr;
							failedCommand.setOwner(CommitState.UNCOMMITTED_FAIL);
							// The first failure outside timing constraints stops the restore. The
							// commands after it stay unapplied.
							break;
						}
					}
				}
				taskStatus.setPercentComplete(100.0*taskNum++/steps);
			}
			taskStatus.setDeterminate(savedDeterminate);
			
		}

		floorplan.setSuspended(false);
		if (hasFailedCommand()) {
			throw new CommandFailedException(null);
		}
	}
}
