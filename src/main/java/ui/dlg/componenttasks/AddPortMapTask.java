/*
 * Runs in the background and adds a named port map to a bus interface through packagerTasks. The
 * returned handle is wrapped in a PortMap and left in the result field.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.BusInterface;
import ui.data.coregen.PortMap;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class AddPortMapTask extends BackgroundTask {
	final BusInterface busInterface;
	final String name;
	AddPortMapTask(BusInterface busInterface, String name) {
		this.busInterface = busInterface;
		this.name = name;
	}
	@Override
	public void execute() {
		result = new PortMap(packagerTasks.PackagerTasks_addPortMap(NativePointers.nativePointer(busInterface), name), false);
	}

}
