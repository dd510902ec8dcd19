/*
 * Runs in the background and removes one named file from a file group through packagerTasks. The
 * return value is stored as the result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.FileGroup;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class RemoveFileTask extends BackgroundTask{
	final FileGroup fileGroup;
	final String name; 
	
	RemoveFileTask(FileGroup fileGroup, String name) {
		this.fileGroup = fileGroup;
		this.name = name;
	}
	@Override
	public void execute() {
		result = packagerTasks.PackagerTasks_removeFile(NativePointers.nativePointer(fileGroup), name);		
	}
}
