/*
 * Background task that validates an LSF path with ExperimentUtils.validateLsf and reports pass or
 * failure in a dialog owned by the page. runTask runs the check and stores the result in passed
 * and any errors in errorMessages. endTask reads both fields, so it relies on runTask having run
 * first.
 */
package ui.dlg.options;

import javax.swing.JOptionPane;

import ui.CommandsProcessor;
import ui.PlanAhead;
import ui.data.common.TaskStatus;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.experiment.ExperimentUtils;
import ui.project.Project;
import ui.utils.swing.MessageDialogs;
import ui.views.messages.BackgroundTask;

class LsfConnectionTask extends BackgroundTask {
    private StringVector errorMessages = new StringVector();

    private String lsfPath;

    private boolean passed;

    final RemoteHostsPage owner;

    /**
     * Constructs a task that tests for LSF connectivity.
     */
    public LsfConnectionTask(RemoteHostsPage owner, String lsfPath) {
        super();
        this.owner = owner;
        this.lsfPath = lsfPath;
    }

    @Override
    public String getTaskTitle() {
        return "Testing Connections to LSF";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Testing LSF...";
    }

    @Override
    public void runTask() {
        TaskStatus status = CommandsProcessor.getTaskStatus();
        // Stays empty when the active window has no project, so validation then receives an empty
        // directory.
        String execDir = "";
        Project prj = PlanAhead.sharedInstance().getActiveMainWindow().getProject();
        if (prj != null) execDir = prj.getDirectoryName();

        passed = ExperimentUtils.validateLsf(lsfPath, errorMessages, execDir);
        // Unlike the host test, a failed check sets the task status to FAILED.
        if(passed)
            status.setState(TaskStatus.DONE);
        else
            status.setState(TaskStatus.FAILED);
    }

    @Override
    public void endTask(int taskResult) {
        // Errors are listed only on failure; a pass shows a fixed message.
        if (passed) {
            MessageDialogs.showMessage(owner,
                    "LSF Connection test passed.",
                    "LSF Connection Test",
                    JOptionPane.INFORMATION_MESSAGE);
        } else {
            StringBuilder msg = new StringBuilder();
            msg.append("LSF Connection test failed.\n");
            // The heading is followed by one line per error, e.g. two errors give three lines.
            for (StringIterator iter = errorMessages.createIter();
                 iter.hasNext(); ) {
                String msgError = iter.next();
                msg.append(msgError).append("\n");
            }
            MessageDialogs.showMessage(owner,
                    msg.toString(),
                    "Test LSF Connection",
                    JOptionPane.ERROR_MESSAGE);
        }
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }
}
