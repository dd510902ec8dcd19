/*
 * Background task that asks packagerTasks to add a parameter with the given name to an address
 * block, and stores the returned value wrapped as an AddressBlockParameter.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AddressBlock;
import ui.data.coregen.AddressBlockParameter;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class AddAddressBlockParameterTask extends BackgroundTask {

	final AddressBlock addressBlock;
	final String name;

	AddAddressBlockParameterTask(AddressBlock addressBlock, String name) {
		this.addressBlock = addressBlock;
		this.name = name;
	}

	@Override
	public void execute() {
		// The block goes to the native call as its native pointer; the false argument is passed to
		// the wrapper unchanged.
		result = new AddressBlockParameter(
			packagerTasks.PackagerTasks_addAddressBlockParameter(NativePointers.nativePointer(addressBlock), name),
			false);
	}
}
