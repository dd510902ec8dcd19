/*
 * Runs in the background and removes one named HDL parameter from a component definition through
 * packagerTasks. The return value is stored in result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class RemoveHdlParameterTask extends BackgroundTask {
	final IPComponentDefinition core;
	final String name;
	RemoveHdlParameterTask(IPComponentDefinition core, String name) {
		this.core = core;
		this.name = name;
	}
	@Override
	public void execute() {
		result = packagerTasks.PackagerTasks_removeHdlParameter(NativePointers.nativePointer(core), name);		
	}
}
