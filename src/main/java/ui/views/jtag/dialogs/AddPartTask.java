/*
 * Runs the part-adding step of AddXilinxDeviceDialog as a background task, then selects the newest
 * device of the target once the task finishes with DONE.
 */
package ui.views.jtag.dialogs;

import java.util.ArrayList;

import ui.data.Selectable;
import ui.data.common.TaskStatus;
import ui.views.PlanAheadTab2;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class AddPartTask extends BackgroundTask {

    final PlanAheadTab2 tab;

    final AddXilinxDeviceDialog dialog;

    AddPartTask(AddXilinxDeviceDialog addDialog, PlanAheadTab planAheadTab, PlanAheadTab2 planAheadTab2) {
        super(planAheadTab);
        dialog = addDialog;
        tab = planAheadTab2;
    }

    @Override
    public String getTaskTitle() {
        return "Add Xilinx Part";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Adding part";
    }

    @Override
    public void runTask() {
        super.runTask();
        // The dialog does the actual work: it creates a hardware device on its view's target from
        // the selected part name.
        dialog.addSelectedPart();
    }

    @Override
    public void endTask(int status) {
        super.endTask(status);
        if (status == TaskStatus.DONE) {
            ArrayList devices = dialog.view.getTarget().getDevices();
            // The last entry of the device list is taken as the device just added; an empty list
            // leaves the selection unchanged, and so does any status other than DONE.
            if (devices.size() > 0) {
                tab.getSelection().setSelection((Selectable) devices.get(devices.size() - 1), this);
            }
        }
    }
}
