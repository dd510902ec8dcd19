/*
 * Runs in the background and copies the contents of one file group into another through
 * packagerTasks. The return value is stored as the result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.FileGroup;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class CopyContentsFromTask extends BackgroundTask {
	final FileGroup target;
	final FileGroup source;
	CopyContentsFromTask(FileGroup target, FileGroup source) {
		this.target = target;
		this.source = source;
	}

	@Override
	public void execute() {
		// The target pointer is passed first and the source second; swapping the constructor
		// arguments would copy in the opposite direction.
		result = packagerTasks.PackagerTasks_copyContentsFrom(NativePointers.nativePointer(target), 
				NativePointers.nativePointer(source) );		
	}
}
