/*
 * Runs in the background and removes a named address space from a component definition through
 * packagerTasks. The return value goes to result and is not inspected here.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class RemoveAddressSpaceTask extends BackgroundTask {
	final IPComponentDefinition core;
	final String name;
	RemoveAddressSpaceTask(IPComponentDefinition core, String name) {
		this.core = core;
		this.name = name;
	}
	@Override
	public void execute() {
		result = packagerTasks.PackagerTasks_removeAddressSpace(NativePointers.nativePointer(core), name);
	}

}
