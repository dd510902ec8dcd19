/*
 * Runs in the background and adds a named parameter abstraction to an AbstractionParameterOwner
 * through packagerTasks. The returned handle is wrapped in a ParameterAbstraction and stored in
 * the inherited result field.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AbstractionParameterOwner;
import ui.data.coregen.ParameterAbstraction;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class AddParameterAbstractionTask extends BackgroundTask {
	final AbstractionParameterOwner abstraction;
	final String name;
	AddParameterAbstractionTask(AbstractionParameterOwner abstraction, String name) {
		this.abstraction = abstraction;
		this.name = name;
	}
	@Override
	public void execute() {
		result = new ParameterAbstraction(packagerTasks.PackagerTasks_addParameterAbstraction(NativePointers.nativePointer(abstraction), name), false);
	}
}
