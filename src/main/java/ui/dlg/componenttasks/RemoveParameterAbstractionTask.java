/*
 * Runs in the background and removes a named parameter abstraction from an
 * AbstractionParameterOwner through packagerTasks. The return value is stored in the inherited
 * result field.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AbstractionParameterOwner;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class RemoveParameterAbstractionTask extends BackgroundTask {
	final AbstractionParameterOwner abstraction;
	final String name;
	RemoveParameterAbstractionTask(AbstractionParameterOwner abstraction, String name) {
		this.abstraction = abstraction;
		this.name = name;
	}
	@Override
	public void execute() {
		result = packagerTasks.PackagerTasks_removeParameterAbstraction(NativePointers.nativePointer(abstraction), name);	
	}

}
