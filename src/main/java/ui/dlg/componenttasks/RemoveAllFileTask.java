/*
 * Runs in the background and removes every file from one file group through packagerTasks. No name
 * is needed, and the return value is stored as the result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.FileGroup;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class RemoveAllFileTask extends BackgroundTask {
	final FileGroup fileGroup;
	
	RemoveAllFileTask(FileGroup fileGroup) {
		this.fileGroup = fileGroup;
	}
	@Override
	public void execute() {
		result = packagerTasks.PackagerTasks_removeAllFile(NativePointers.nativePointer(fileGroup));
	}

}
