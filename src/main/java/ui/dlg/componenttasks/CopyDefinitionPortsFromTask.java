/*
 * Runs in the background and copies the ports of a source abstraction definition into a target one
 * through packagerTasks. The return value is kept in result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class CopyDefinitionPortsFromTask extends BackgroundTask {
	final AbstractionDefinition target; 
	final AbstractionDefinition source;
	
	CopyDefinitionPortsFromTask(AbstractionDefinition target, AbstractionDefinition source) {
		this.target = target;
		this.source = source;
	}

	@Override
	public void execute() {
		// The argument order is target first, then source, matching the constructor order.
		result = packagerTasks.PackagerTasks_copyDefinitionPortsFrom(NativePointers.nativePointer(target), 
				NativePointers.nativePointer(source));		
	}
}
