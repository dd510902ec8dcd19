/*
 * Background task that asks packagerTasks to remove the named parameter from an address block.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AddressBlock;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class RemoveAddressBlockParameterTask extends BackgroundTask {

	final AddressBlock addressBlock;
	final String name;

	RemoveAddressBlockParameterTask(AddressBlock addressBlock, String name) {
		this.addressBlock = addressBlock;
		this.name = name;
	}

	@Override
	public void execute() {
		// Holds the value of the native call unwrapped.
		// PackagerActions.removeAddressBlockParameter casts it to Boolean.
		result = packagerTasks.PackagerTasks_removeAddressBlockParameter(NativePointers.nativePointer(addressBlock),name);
	}
}
