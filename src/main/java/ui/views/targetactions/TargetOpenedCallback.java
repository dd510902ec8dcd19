/*
 * Callback run after a recent target has been reopened. It brings the Program and Debug view
 * forward, reloads the hardware tree in that view's active project tab, and selects the current
 * device, reaching the tab through the owning RecentTargetListener.
 */
package ui.views.targetactions;

import ui.data.labtools.LabDevice;
import ui.data.labtools.LabTools;
import ui.views.TaskCallback;
import ui.views.save.DesignTask;
import ui.views.save.ViewControllerBase;

class TargetOpenedCallback implements TaskCallback {
	
	final RecentTargetListener owner;
	
    TargetOpenedCallback(RecentTargetListener owner) {
		this.owner = owner;
	}

	public void run() {
		// The view is selected before reloading, so the reload works on the view now shown.
		owner.tab.selectView(DesignTask.PROGRAM_DEBUG);
		ViewControllerBase view = owner.tab.getViewController(DesignTask.PROGRAM_DEBUG);
		if (view != null) {
			view.getActiveProjectTab().getHardwareView().getHardwareTable().reloadTree();
		}
		// The device is looked up after the reload, and selection is skipped when no current
		// device exists.
		LabDevice  device = LabTools.getCurrentDevice();
        if (device != null) {
            owner.tab.getSelection().select(device, this);
        }
	}
}
