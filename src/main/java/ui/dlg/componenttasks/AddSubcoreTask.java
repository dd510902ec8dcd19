/*
 * Background task that adds a subcore with the given name under a file group through packagerTasks
 * and keeps the returned value, wrapped as a Subcore, in result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.FileGroup;
import ui.data.coregen.Subcore;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class AddSubcoreTask extends BackgroundTask {

	final FileGroup parent;
	final String name;

	AddSubcoreTask(FileGroup parent, String name) {
		this.parent = parent;
		this.name = name;
	}

	@Override
	public void execute() {
		// The parent group is passed by its native pointer.
		result = new Subcore(packagerTasks.PackagerTasks_addSubcore(NativePointers.nativePointer(parent), name), false);
	}
}
