/*
 * Runs in the background and adds a named file to a file group through packagerTasks. The returned
 * handle is wrapped in a File2 object and stored as the result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.File2;
import ui.data.coregen.FileGroup;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class AddFileTask extends BackgroundTask {
	final FileGroup fileGroup;
	final String name;
	AddFileTask(FileGroup fileGroup, String name) {
		this.fileGroup = fileGroup;
		this.name = name;
	}
	@Override
	public void execute() {
		result = new File2(packagerTasks.PackagerTasks_addFile(NativePointers.nativePointer(fileGroup), name), false);
	}
	
}
