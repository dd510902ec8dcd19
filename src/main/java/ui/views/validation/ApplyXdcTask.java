package ui.views.validation;

import java.util.ArrayList;
import java.util.Iterator;

import lombok.SneakyThrows;
import ui.CommandsProcessor;
import ui.sdc.SdcCommands;
import ui.data.PAFloorplan;
import ui.data.common.TaskStatus;
import ui.data.timing.sdc.Constraint;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandFailedException;
import ui.utils.Strings;

/**
 * This class applies a list of commands from the xdc file. It calls 
 * SdcCommands.executeSdcCommand to execute each command and updates 
 * the percent complete after each one.
 * 
 */
public class ApplyXdcTask extends AbstractReportDialog {

    private ArrayList commands;
    private Constraint failedCommand;
 
    /**
     * @param _commands constraints to apply
     * @param _floorplan
     * @param trackMessages
     */
    public ApplyXdcTask(ArrayList _commands, PAFloorplan _floorplan,
            boolean trackMessages) {
        super(_floorplan, trackMessages);
        commands = _commands;
    }

    /**
     * Gets the failed command.
     * @return ArrayList of failed Constraints.
     */
    @Override
    public ArrayList getFailedCommandList() {
        ArrayList failed = null;                    // only one failed command is possible
        if (failedCommand != null) {                 // applying only stops when failures occur
            failed = new ArrayList(1);
            failed.add(failedCommand);
        }
        return failed;
    }

    /**
     * Returns true if failed commands are present.
     */
    @Override
    public boolean hasFailedCommand() {
        return failedCommand != null;
    }

    /*
     * Returns true if cancel is enabled for this task
     */
    @Override
    public boolean canCancelTask() {
        return true;
    }

    @Override
    public String getTaskInitialMessage() {
        return "Applying XDC constraints...";
    }

    @Override
    public String getTaskTitle() {
        return ActionCommand.EXECUTE_XDC.getShortName(true);
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    /*
     * Runs the task.
     */
    @Override
    @SneakyThrows
    public void runTask() {       

        // There is no reset here. Commands are applied on top of the current constraints, in list
        // order.
        addMsgListener(false);
        failedCommand = null;

        SdcCommands.setCurrDesignFromFloorplan( floorplan );

        String line;
        // A null or empty list skips straight to the failure check, which then passes because
        // failedCommand was just cleared.
        int steps = commands == null ? 0 : commands.size();

        if (steps > 0) {
            TaskStatus taskStatus = CommandsProcessor.getTaskStatus();;
            boolean savedDeterminate = taskStatus.isDeterminate();
            taskStatus.setDeterminate(true);
            taskStatus.setPercentComplete(0);
            taskStatus.setState(TaskStatus.RUNNING);

            int taskNum = 1;

            Iterator commandIter =  commands.iterator();
            while (commandIter.hasNext()) {
                // On cancel the loop stops and the saved determinate mode is restored below.
                if (taskStatus.getState() == TaskStatus.CANCELED) {
                    break; // take early exit if the task was canceled
                }

                Constraint cnstr = (Constraint)commandIter.next();

                line = cnstr.toSdcCommand();
                // Commands that have no text or are not locked are skipped, but they still count
                // toward progress, so the bar reaches 100%.
                if (!Strings.isValid(line) || !cnstr.isLocked()) {
                    taskStatus.setPercentComplete(100.0*taskNum++/steps);
                    continue;
                }

                int count = cnstr.getCount();
                // The count is shown only when it is positive. The extra space it adds gives a
                // double space after "Applying".
                taskStatus.changeStatus("Applying " + (count > 0 ? " "+ count : "") + ": \"" + line + "\"...");

                try {
                    addCmd(line);
                    SdcCommands.executeSdcCommand(line, cnstr.getFile(), cnstr.getSourceName(), "", false);
                } catch (CommandFailedException e) {
                    failedCommand = cnstr;
                    // The first failure stops the loop. Commands after it are neither applied nor
                    // counted.
                    break;
                }

                taskStatus.setPercentComplete(100.0*taskNum++/steps);
            }
            taskStatus.setDeterminate(savedDeterminate);
        }

        if (hasFailedCommand()) {
            throw new CommandFailedException(null);
        }
    }


}
