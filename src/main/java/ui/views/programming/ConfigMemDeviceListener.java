/*
 * Handles a click on a device item from AddConfigMemAction.createDeviceMenuItems. It selects that
 * device and opens the hardware manager, and only when that command reports success does it run
 * the add-configuration-memory command.
 */
package ui.views.programming;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.labtools.LabDevice;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.ViewContext2;

class ConfigMemDeviceListener implements ActionListener {

	final ViewContext2 view;
	final LabDevice device;

	ConfigMemDeviceListener(ViewContext2 view, LabDevice device) {
		this.view = view;
		this.device = device;
	}

	public void actionPerformed(ActionEvent ae) {
		// AddConfigMemAction.run takes its device from the selection, so the device is selected
		// before either command runs.
		view.getSelection().select(device, this);

		// Open the hardware manager before adding the configuration memory
		CommandHandler startJtag = view.getPlanAheadTab().findCommand(ActionCommand.OPEN_HARDWARE_MANAGER);
		if (startJtag!=null) {
			if (startJtag.canRunCommand()) {
				boolean successful = startJtag.runCommand();
				// Only add the config mem if Hardware Mgr has successfully started
				if (successful) {
					CommandHandler addCfgMem = view.findCommand(ActionCommand.ADD_CONFIG_MEMORY);
					if (addCfgMem!=null && addCfgMem.canRunCommand()) {
						addCfgMem.runCommand();
					}		
				}
			}
		}

	}
}
