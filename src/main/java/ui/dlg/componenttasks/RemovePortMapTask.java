/*
 * Runs in the background and removes a named port map from a bus interface through packagerTasks.
 * The return value is stored as the result without checking.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.BusInterface;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class RemovePortMapTask extends BackgroundTask {
	final BusInterface busInterface;
	final String name;
	RemovePortMapTask(BusInterface busInterface, String name) {
		this.busInterface = busInterface;
		this.name = name;
	}
	@Override
	public void execute() {
		result = packagerTasks.PackagerTasks_removePortMap(NativePointers.nativePointer(busInterface), name);		
	}
}
