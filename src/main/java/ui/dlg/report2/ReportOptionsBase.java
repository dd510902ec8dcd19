package ui.dlg.report2;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.data.timing.ReportKind;
import ui.data.timing.TimingReport;
import ui.frmwork.ActionCommand;
import ui.frmwork.Preferences;
import ui.sdc.SdcCommands;
import ui.utils.Strings;
import ui.views.messages.BackgroundTask;
import ui.views.timing.TimingResultsView;

/**
 * Base class for tasks that run a timing command and store new timing results.
 * The previously selected results are kept so that they can be selected again
 * when the task ends.
 */
public abstract class ReportOptionsBase extends BackgroundTask {
    /** Saved reference to old result record */
    private TimingReport savedEntry = null;

    /** The parent dialog */
    final ReportDialogBase dialog;

    /** Constructor
     *
     * @param dialog the parent dialog
     */
    ReportOptionsBase(ReportDialogBase dialog) {
        // The constructor may rewrite the dialog's name field, so the name is read only after the
        // dialog is stored.
        this.dialog = dialog;
        String name = dialog.resultNameField.getText();
        // True only when the preference under getResultPrefKey() is false (it defaults to true)
        // and the typed name is not blank.
        boolean name_changed = !Preferences.getInstance().getPreference(dialog.getResultPrefKey(),true) && !name.trim().isEmpty();
        // auto-adjust name
        if (isNameTaken(name)) {
            // Only an automatic name gets a numeric suffix. For example, if "results" and
            // "results(1)" are both taken, it becomes "results(2)".
            if (!name_changed) {
                String newName = name;
                int n = 1;
                while (isNameTaken(name)) name = newName + "(" + n++ + ")";
            }
            if ( !dialog.resultNameField.getText().equals(name) ) {
                dialog.resultNameField.setText(name);
            }
            // A name the user chose that clashes is left as it is, and the previous selection is
            // not saved.
            if (name_changed)
                name_changed=false;
        }
        if (name_changed) {
            saveState();
        }
    }

    /** Saves the currently selected timing results */
    protected void saveState() {
        TimingResultsView results = dialog.view.getTimingResultsView();
        savedEntry = (results != null) ? results.getSelectedResult() : null;
    }

    protected abstract ReportKind getResultType();
    protected abstract ActionCommand getCommandType();

    /** Returns true if the given name is already taken */
    private boolean isNameTaken(String name) {
        return dialog.view.getFloorplan().hasTimingResults(name, getResultType());
    }

    @Override
    public boolean canCancelTask() {
        // Once started, the timing command cannot be cancelled.
        return false;
    }

    @Override
    public void endTask(int status) {
        // After a failure the earlier selection is not selected again.
        if (status == TaskStatus.FAILED) {
            onFailure();
        }
        else {
            restoreState();
        }
        // Cleared after every run, so the old result record is not kept past this task.
        savedEntry = null;
        TimingDialogUtils.showLayoutIfNeeded(dialog.view, Preferences.getInstance().getPreference(dialog.getOptionsPrefKey(),false));
    }

    /** Selects the saved timing results again */
    protected void restoreState() {
        if (savedEntry != null) dialog.view.getTimingResultsView().openTimingReport(savedEntry);
    }

    @Override
    public String getTaskTitle() {
        return dialog.getTitle();
    }
    
    public void onFailure() {
    	
    }
    
    @Override
    public void runTask() {
        TaskStatus status = CommandsProcessor.getTaskStatus();
        // Stays 0 when the command is blank, so an empty command still ends as DONE.
        int result = 0;
        String command = dialog.commandOutput.getCommand().trim();
        if (Strings.isValid(command)) {
            // Make the floorplan's design current before running the command
            SdcCommands.setCurrDesignFromFloorplan(dialog.view.getFloorplan());
            result = SdcCommands.executeCommand(command);
        }
        // Any nonzero return from the command marks the task FAILED.
        status.setState((result != 0) ? TaskStatus.FAILED : TaskStatus.DONE);

    }
    
    @Override
    public String getTaskInitialMessage() {
    	String msg = getCommandType().getCaption();
    	// For example, "Check Timing" becomes "Check Timing...". A caption that already ends with
    	// "..." is left unchanged.
    	if (!msg.endsWith("...")) {
    		msg += "...";
    	}
        return msg;
    }

}

// END: ReportOptionsBase
