/*
 * Runs in the background and adds a file group with a given name and type to a component
 * definition. The handle returned by packagerTasks is wrapped in a FileGroup and stored as the
 * result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.FileGroup;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class AddFileGroupTask extends BackgroundTask {
	final IPComponentDefinition core;
	final String name;
	final String type;
	AddFileGroupTask(IPComponentDefinition core, String name, String type) {
		this.core = core;
		this.name = name;
		this.type = type;
	}
	@Override
	public void execute() {
		result = new FileGroup(packagerTasks.PackagerTasks_addFileGroup(NativePointers.nativePointer(core), name, type), false);
	}
	
}
