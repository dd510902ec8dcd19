/*
 * Background task that asks packagerTasks to remove the named parameter from a register.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.Register;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class RemoveRegisterParameterTask extends BackgroundTask {

	final Register register;
	final String name;

	RemoveRegisterParameterTask(Register register, String name) {
		this.register = register;
		this.name = name;
	}

	@Override
	public void execute() {
		// Holds the value of the native call as is. PackagerActions.removeRegisterParameter reads
		// it as a Boolean.
		result = packagerTasks.PackagerTasks_removeRegisterParameter(NativePointers.nativePointer(register),name);
	}
}
