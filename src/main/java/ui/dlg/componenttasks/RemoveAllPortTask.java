/*
 * Runs in the background and removes every port from a component definition through packagerTasks.
 * No name is involved, and the return value is kept as the result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class RemoveAllPortTask extends BackgroundTask {
	final IPComponentDefinition core;
	RemoveAllPortTask(IPComponentDefinition core) {
		this.core = core;
	}
	@Override
	public void execute() {
    	result = packagerTasks.PackagerTasks_removeAllPort(NativePointers.nativePointer(core));
    }
}
