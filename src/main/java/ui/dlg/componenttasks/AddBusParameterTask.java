/*
 * Runs in the background and adds a named bus parameter to a bus interface through packagerTasks.
 * The returned handle is wrapped in a new BusParameter, which is stored as the result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.BusInterface;
import ui.data.coregen.BusParameter;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class AddBusParameterTask extends BackgroundTask {
	final BusInterface busInterface;
	final String name;
	AddBusParameterTask(BusInterface busInterface, String name) {
		this.busInterface = busInterface;
		this.name = name;
	}
	@Override
	public void execute() {
		result = new BusParameter(packagerTasks.PackagerTasks_addBusParameter(NativePointers.nativePointer(busInterface), name), false);
	}
}
