/*
 * Background task that asks packagerTasks to remove the named register from an address block.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AddressBlock;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class RemoveRegisterTask extends BackgroundTask {

	final AddressBlock addressBlock;
	final String name;

	RemoveRegisterTask(AddressBlock addressBlock, String name) {
		this.addressBlock = addressBlock;
		this.name = name;
	}

	@Override
	public void execute() {
		// Holds the value of the native call as is. PackagerActions.removeRegister reads it as a
		// Boolean.
		result = packagerTasks.PackagerTasks_removeRegister(NativePointers.nativePointer(addressBlock),name);
	}
}
