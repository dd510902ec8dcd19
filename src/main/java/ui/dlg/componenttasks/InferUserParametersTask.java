/*
 * Runs in the background and asks packagerTasks to infer user parameters for a component
 * definition. Whatever the call returns is stored as the result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class InferUserParametersTask extends BackgroundTask {
	final IPComponentDefinition core;

	InferUserParametersTask(IPComponentDefinition core) {
		this.core = core;
	}
	
	@Override
	public  void execute() {
		result = packagerTasks.PackagerTasks_inferUserParameters(NativePointers.nativePointer(core));
	}
}
