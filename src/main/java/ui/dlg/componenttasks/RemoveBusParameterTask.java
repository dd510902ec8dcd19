/*
 * Runs in the background and removes a named bus parameter from a bus interface through
 * packagerTasks. The return value is stored as the result without being inspected.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.BusInterface;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class RemoveBusParameterTask extends BackgroundTask {
	final BusInterface busInterface;
	final String name;
	RemoveBusParameterTask(BusInterface busInterface, String name) {
		this.busInterface = busInterface;
		this.name = name;
	}
	@Override
	public void execute() {
		result = packagerTasks.PackagerTasks_removeBusParameter(NativePointers.nativePointer(busInterface), name);		
	}
}
