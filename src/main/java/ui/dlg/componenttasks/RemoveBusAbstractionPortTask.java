/*
 * Runs in the background and removes a named port from an abstraction definition through
 * packagerTasks. The return value is stored in the inherited result field and is not checked here.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class RemoveBusAbstractionPortTask extends BackgroundTask {
	final AbstractionDefinition abstraction;
	final String name; 
	
	RemoveBusAbstractionPortTask(AbstractionDefinition abstraction, String name) {
		this.abstraction = abstraction;
		this.name = name;
	}
	
	@Override
	public void execute() {		
		result = packagerTasks.PackagerTasks_removeBusAbstractionPort(NativePointers.nativePointer(abstraction), name);		
	}
}
