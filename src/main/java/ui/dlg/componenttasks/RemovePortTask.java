/*
 * Runs in the background and removes one named port from a component definition through
 * packagerTasks. The return value is stored as the result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class RemovePortTask extends BackgroundTask {
	final IPComponentDefinition core;
	final String name; 
	RemovePortTask(IPComponentDefinition core, String name) {
		this.core = core;
		this.name = name;
	}
	@Override
	public void execute() {
		result = packagerTasks.PackagerTasks_removePort(NativePointers.nativePointer(core), name);
	}
}
