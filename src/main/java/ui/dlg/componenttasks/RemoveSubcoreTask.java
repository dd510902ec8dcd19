/*
 * Background task that asks packagerTasks to remove the named subcore from a file group.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.FileGroup;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class RemoveSubcoreTask extends BackgroundTask {

	final FileGroup parent;
	final String name;

	RemoveSubcoreTask(FileGroup parent, String name) {
		this.parent = parent;
		this.name = name;
	}

	@Override
	public void execute() {
		// Holds the value of the native call as is. PackagerActions.removeSubcore reads it as a
		// Boolean.
		result = packagerTasks.PackagerTasks_removeSubcore(NativePointers.nativePointer(parent),name);
	}
}
