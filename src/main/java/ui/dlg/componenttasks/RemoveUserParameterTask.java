/*
 * Runs in the background and removes a named user parameter from a component definition through
 * packagerTasks. The return value is stored as the result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class RemoveUserParameterTask extends BackgroundTask {
	final IPComponentDefinition core;
	final String name;
	RemoveUserParameterTask(IPComponentDefinition core, String name) {
		this.core = core;
		this.name = name;
	}
	@Override
	public void execute() {
		result = packagerTasks.PackagerTasks_removeUserParameter(NativePointers.nativePointer(core), name);
	}
  	
}
