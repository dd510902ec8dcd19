/*
 * Runs in the background and loads a component definition identified by a plain string rather than
 * an existing wrapper. The returned handle is wrapped in a new IPComponentDefinition.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class LoadCurrentCoreTask extends BackgroundTask {
	final String core;

	LoadCurrentCoreTask(String core) {
		this.core = core;
	}
	
	@Override
	public void execute() {
		result = new IPComponentDefinition(packagerTasks.PackagerTasks_currentCore(core), false);
	}
}
