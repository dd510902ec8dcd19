/*
 * PackagerTask form of the component save, shown in a TaskDialog by
 * PackagerActions.saveComponentAsync. computeResult makes the same PackagerTasks_saveComponent
 * call as SaveComponentTask. The callback given at construction goes to the PackagerTask
 * superclass.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.packaging.tasks.PackagerTask;
import ui.dlg.packaging.tasks.ResultCallback;

class SaveComponentToOpenFileTask extends PackagerTask {

	final IPComponentDefinition component;

	SaveComponentToOpenFileTask(ResultCallback rc, IPComponentDefinition component) {
		super(rc);

		this.component = component;
	}

	@Override
	public void computeResult() {
	result = packagerTasks.PackagerTasks_saveComponent(NativePointers.nativePointer(component));
	}

	@Override
	public String getTaskInitialMessage() {
		return "Save a component to the previously opened filename.";
	}
}
