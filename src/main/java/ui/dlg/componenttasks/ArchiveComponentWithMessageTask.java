/*
 * Archives a component definition the same way ArchiveComponentTask does, but as a PackagerTask.
 * The result callback is handed to the superclass constructor, computeResult performs the archive,
 * and getTaskInitialMessage supplies the starting text.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.packaging.tasks.PackagerTask;
import ui.dlg.packaging.tasks.ResultCallback;

class ArchiveComponentWithMessageTask extends PackagerTask {
    final IPComponentDefinition core;
    final String name;    
    ArchiveComponentWithMessageTask(ResultCallback resultCallback,IPComponentDefinition core, String name) {
        super(resultCallback);
        this.core = core;
        this.name = name;
    }
    @Override
    public void computeResult() {
		// Uses the same fixed false and empty-string arguments as ArchiveComponentTask, so both
		// task kinds issue an identical archive call.
		result = packagerTasks.PackagerTasks_archiveComponent(NativePointers.nativePointer(core), name, false, "");
    }
    @Override
    public String getTaskInitialMessage() {
    	// The message is a fixed string and does not include the core or the archive name.
    	return "Archive core.";
    }

}
