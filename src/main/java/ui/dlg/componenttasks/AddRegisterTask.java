/*
 * Background task that asks packagerTasks to add a register with the given name to an address
 * block, and stores the returned value wrapped as a Register.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AddressBlock;
import ui.data.coregen.Register;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class AddRegisterTask extends BackgroundTask {

	final AddressBlock addressBlock;
	final String name;

	AddRegisterTask(AddressBlock addressBlock, String name) {
		this.addressBlock = addressBlock;
		this.name = name;
	}

	@Override
	public void execute() {
		// PackagerActions.addRegister casts this result to Register, so the two types must match.
		result = new Register(packagerTasks.PackagerTasks_addRegister(NativePointers.nativePointer(addressBlock), name), false);
	}
}
