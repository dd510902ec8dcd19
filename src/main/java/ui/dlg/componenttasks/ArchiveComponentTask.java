/*
 * Runs in the background and archives a component definition under a given name through
 * packagerTasks. The raw return value becomes the result, with no wrapping.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class ArchiveComponentTask extends BackgroundTask{
	final IPComponentDefinition core;
	final String name;

	ArchiveComponentTask(IPComponentDefinition core, String name) {
		this.core = core;
		this.name = name;
	}

	@Override
	public void execute() {
		// The trailing arguments are fixed at false and an empty string; the caller cannot change
		// them.
		result = packagerTasks.PackagerTasks_archiveComponent(NativePointers.nativePointer(core), name, false, "");
	}
}
