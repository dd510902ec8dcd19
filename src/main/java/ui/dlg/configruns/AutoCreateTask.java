/*
 * A TaskDialog task that builds the configurations in the panel's model and then hides the overlay
 * and reloads the table. It cannot be cancelled and reports determinate progress.
 */
package ui.dlg.configruns;

import ui.frmwork.Task;

class AutoCreateTask implements Task
{
    final AutoCreateListener listener;

    AutoCreateTask(AutoCreateListener listener)
    {
        this.listener = listener;
    }

    public String getTaskTitle()
    {
        return "Setting up Configurations";
    }

    public String getTaskInitialMessage()
    {
        return "Setting up Configurations";
    }

    public boolean canCancelTask()
    {
        return false;
    }

    public void runTask()
    {
        // The model is reached through the listener's panel, so the listener must keep a valid
        // panel reference for as long as the task runs.
        listener.panel.configModel.buildConfigurations();
    }

    public void endTask(int status)
    {
        // The status is ignored. refreshTable copies every configuration of the model into the
        // table model.
        listener.panel.setOverlayVisible(false);
        listener.panel.refreshTable();
    }

    public boolean isIndeterminate()
    {
        return false;
    }

    public boolean showProgressBarImmediately()
    {
        return false;
    }
}
