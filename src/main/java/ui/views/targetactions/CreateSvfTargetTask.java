/*
 * Background task that, for each given device, creates a device of the same part on the target. If
 * the source has a configuration memory, it also gives the new device a configuration memory of
 * the same part. After a DONE status it selects every device from startIndex to the end of the
 * target's list.
 */
package ui.views.targetactions;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.Selectable;
import ui.data.common.TaskStatus;
import ui.data.labtools.HwTarget;
import ui.data.labtools.LabDevice;
import ui.data.labtools.hwconfig.CfgMemDevice;
import ui.cmd.HwCommands;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class CreateSvfTargetTask extends  BackgroundTask {
	/**
	 * Each element must be a LabDevice, or the cast in runTask throws.
	 */
	final ArrayList devices;
	final HwTarget target;
	final int startIndex;
	final CreateSvfTarget owner;
	
	CreateSvfTargetTask(CreateSvfTarget owner, PlanAheadTab pa, ArrayList devices, HwTarget target, int startIndex) {
		super(pa); 
		this.owner = owner;
		this.devices = devices;
		this.target = target;
		this.startIndex = startIndex;
	}
	
	@Override
	public String getTaskTitle() {
		return "Repeat Selected Device";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Adding device";
	}

	@Override
	public void runTask() {
		super.runTask();
    	Iterator it = devices.iterator();
    	while (it.hasNext()) {
    		Object obj = it.next();
    		LabDevice dev = (LabDevice)obj;
        	// The source's configuration memory is read before its copy is created.
        	CfgMemDevice cfg = dev.getHwCfgMem();
        	HwCommands.createHwDeviceByPart(target, dev.getPart());
        	ArrayList list = target.getDevices();
        	// the copy is the last device of the target
        	if (cfg != null) {
        		// For example, a target of 3 devices has 4 after the create call, and list.get(3)
        		// is the copy.
        		HwCommands.createCfgMem((LabDevice)list.get(list.size()-1), cfg.getCfgMemPart().getName());
        	}
    	}
	}

	@Override
	public void endTask(int status) {
		super.endTask(status);
		// A failed or cancelled task leaves the selection unchanged.
		if (status != TaskStatus.DONE)
			return;
		ArrayList list = target.getDevices();
		ArrayList sel = new ArrayList();
		// With startIndex 3 and 5 devices, indexes 3 and 4 are selected, which are exactly the
		// copies made by this task.
		for (int i = startIndex; i < list.size(); i++) {
			sel.add((Selectable)list.get(i));
		}
        owner.window.getSelection().select(sel.iterator(), this);
	}

}
