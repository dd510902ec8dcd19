/*
 * Background task that saves a component through PackagerTasks_saveComponent.
 * PackagerActions.saveComponent runs it and reads its result as a Boolean.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class SaveComponentTask extends BackgroundTask {

	final IPComponentDefinition component;

	SaveComponentTask(IPComponentDefinition component) {
		this.component = component;
	}

	@Override
	public void execute() {
		result = packagerTasks.PackagerTasks_saveComponent(NativePointers.nativePointer(component));
	}
}
