/*
 * Background task that reads the part picked in the device dialog and has the owning command add
 * it to the view's target. After a DONE status it selects the last device of that target. runTask
 * runs before endTask, so the selection sees the added device.
 */
package ui.views.targetactions;

import java.util.ArrayList;

import ui.data.Selectable;
import ui.data.common.TaskStatus;
import ui.dlg.compat.SelectDeviceDialog;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;
import ui.views.jtag.dialogs.SvfTargetView;

class AddXilinxPartTask extends  BackgroundTask {

	final SelectDeviceDialog partDialog;
	final SvfTargetView activeView;
	final  AddXilinxDeviceToSvfTarget  owner;
	
	AddXilinxPartTask(AddXilinxDeviceToSvfTarget owner, PlanAheadTab pa, SelectDeviceDialog dlg, SvfTargetView view) {
		super(pa); 
		this.owner = owner;
		partDialog = dlg;
		activeView = view;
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
		// Read at run time, after run has already checked that the dialog closed with OK.
		Object selected = partDialog.getConnectionPanel().getSelectedPart();
		owner.addToTarget(selected, activeView.getTarget());
	}

	@Override
	public void endTask(int status) {
		super.endTask(status);
		// Any other status leaves the selection unchanged.
		if (status != TaskStatus.DONE)
			return;
		// The newly added device is taken to be the last in the list; an empty list selects
		// nothing.
		ArrayList list = activeView.getTarget().getDevices();
		if (list.size() > 0) {
			Object obj = list.get(list.size()-1);
            // Each device of the target must be a Selectable, or the cast throws.
            owner.window.getSelection().select((Selectable)obj, this);
		}
	}

}
