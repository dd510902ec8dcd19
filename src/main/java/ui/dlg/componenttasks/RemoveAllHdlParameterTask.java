/*
 * Runs in the background and removes all HDL parameters from a component definition through
 * packagerTasks. The trailing argument is always passed as true, and the return value is stored as
 * the result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class RemoveAllHdlParameterTask extends BackgroundTask {
	final IPComponentDefinition core;
	RemoveAllHdlParameterTask(IPComponentDefinition core) {
		this.core = core;
	}
	@Override
	public void execute() {
		result = packagerTasks.PackagerTasks_removeAllHdlParameter(NativePointers.nativePointer(core), true);
	}

}
