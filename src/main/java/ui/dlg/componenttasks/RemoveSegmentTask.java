/*
 * Background task that asks packagerTasks to remove the named segment from an address space.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AddressSpace;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class RemoveSegmentTask extends BackgroundTask {

	final AddressSpace addressSpace;
	final String name;

	RemoveSegmentTask(AddressSpace addressSpace, String name) {
		this.addressSpace = addressSpace;
		this.name = name;
	}

	@Override
	public void execute() {
		// Holds the value of the native call as is. PackagerActions.removeSegment reads it as a
		// Boolean.
		result = packagerTasks.PackagerTasks_removeSegment(NativePointers.nativePointer(addressSpace),name);
	}
}
