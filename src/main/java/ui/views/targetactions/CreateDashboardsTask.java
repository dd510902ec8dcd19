/*
 * Builds one dashboard per group returned by HardwareDashboard.collectItems(null), creating each
 * on the Swing event thread and waiting for it before updating the percent complete. It then shows
 * the first dashboard created, if any, sets the global command status to DONE and clears the
 * parent's dashboardTask reference. On a DONE exit, endTask clears the saved waveform state before
 * the base class finishes.
 */
package ui.views.targetactions;

import java.util.Collection;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.frmwork.ActionCommand;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.SwingUtils;
import ui.views.hwdashboard.HardwareDashboard;
import ui.views.messages.BackgroundTask;

public class CreateDashboardsTask extends BackgroundTask {

    final DefaultHardwareDashboardsAction parent;

    protected CreateDashboardsTask(DefaultHardwareDashboardsAction parent) {
        this.parent = parent;
    }

    @Override
    public String getTaskTitle() {
        return ActionCommand.DEFAULT_HARDWARE_DASHBOARDS.getShortName(false);
    }

    @Override
    public String getTaskInitialMessage() {
        return "Creating dashboards...";
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {

        Collection<Pair> groupInfo = HardwareDashboard.collectItems(null);
        int numDashboards = groupInfo.size();
        // A one-slot array lets the runnable on the event thread hand back the first dashboard
        // created; invokeAndWait returns only after it has run.
        HardwareDashboard[] lastDashboardCreated = new HardwareDashboard[] { null };
        int index = 0;

        // parent.dashboardTask must be non-null here, because it is set to null only at the end of
        // this method.
        parent.dashboardTask.getTaskStatus().setPercentComplete(0);

        for (Pair groupAndItems : groupInfo) {
            SwingUtils.invokeAndWait(new CreateDashboardRunnable(this, groupAndItems, lastDashboardCreated));
            // Integer division truncates: with 3 groups the progress goes 33, 66, 100. An empty
            // group list skips the loop, so there is no division by zero.
            parent.dashboardTask.getTaskStatus().setPercentComplete(100 * (++index) / numDashboards);
        }
        if (lastDashboardCreated[0] != null) {
            parent.viewContext.getDashboardManager().showView(lastDashboardCreated[0]);
        }

        CommandsProcessor.getTaskStatus().setState(TaskStatus.DONE);
        parent.dashboardTask = null;
    }

    @Override
    public void endTask(int exitState) {

        if (exitState == TaskStatus.DONE) {
            HardwareDashboard.clearWaveformState(parent.viewContext);
        }
        super.endTask(exitState);
    }
}
