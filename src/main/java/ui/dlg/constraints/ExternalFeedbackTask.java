package ui.dlg.constraints;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.timing.io.constraint.DelayValues;
import ui.frmwork.Task;

/**
 * Runs the task for External Feedback.
 */
class ExternalFeedbackTask implements Task {
    /**
     * Panel.
     */
    final ExternalDelayDialog2 panel;
    boolean changed;

    /**
     * Constructor.
     */
    ExternalFeedbackTask(ExternalDelayDialog2 panel) {
        this.panel = panel;
        changed = false;
    }

    /** Called by progress monitor to determine if task cancelable. */
    @Override
    public boolean canCancelTask() {
        return false;
    }

    /**
     * Method returns Task label describing the work involved in the task's execution.
     * @return    label.
     */
    @Override
    public String getTaskTitle() {
        return "Update External Feedback";
    }

    /**
     * Retrieves the initial message of the task.
     * @return    Initial message.
     */
    @Override
    public String getTaskInitialMessage() {
        return "Updating external feedback...";
    }

    /** Runs this task. */
    @Override
    public void runTask() {
        // Every change is wrapped in begin/end update so the owner can batch its refresh.
        panel.owner.beginUpdate();
        boolean bMayChanged = false;

        // Update selected objects external delay values.
        ArrayList newModelPins = panel.owner.getTargetRows(false);
        Iterator itrMP = newModelPins.iterator();

        while (itrMP.hasNext()) {
            // Get the Delay Values object from selection list.
            DelayValues dv = (DelayValues) itrMP.next();

            // Set min delay values
            bMayChanged = dv.setMinValue(panel.minDelayField.getText());
            // changed sticks once any setter reports a change; later false results cannot clear
            // it.
            if (!changed && bMayChanged)
                changed = true;
            // Set max delay values
            bMayChanged = dv.setMaxValue(panel.maxDelayField.getText());
            if (!changed && bMayChanged)
                changed = true;
        }


        // Not reached if a setter throws, so the update would be left open.
        panel.owner.endUpdate();
    }

    /**
     * Repaints data table if data changed.
     * @param taskId    Id of the task.
     */
    @Override
    public void endTask(int taskId) {
        // Repaints only when at least one delay value changed.
        if (changed)
            panel.owner.table.repaint();


    }

    /**
     * Find if progress is indeterminate or not.
     * @return       indeterminate or not
     */
    @Override
    public boolean isIndeterminate() {
        return true;
    }

    /**
     * Find if progress bar is immediately displayed or not.
     * @return    immediately displayed or not.
     */
    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }
}
