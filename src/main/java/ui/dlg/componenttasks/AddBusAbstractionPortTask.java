/*
 * Runs in the background and adds a port with the given name to an abstraction definition through
 * packagerTasks. The returned handle is wrapped in a new AbstractionDefinitionPort.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.AbstractionDefinitionPort;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class AddBusAbstractionPortTask extends BackgroundTask {
	final AbstractionDefinition abstraction;
	final String name; 
	
	AddBusAbstractionPortTask(AbstractionDefinition abstraction, String name) {
		this.abstraction = abstraction;
		this.name = name;
	}
	@Override
	public void execute() {
		// The new wrapper goes into the inherited result field; execute itself returns nothing.
		result = new AbstractionDefinitionPort(packagerTasks.PackagerTasks_addBusAbstractionPort(NativePointers.nativePointer(abstraction), name), false);
   }
}
