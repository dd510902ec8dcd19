package ui.dlg.componenttasks;

import java.util.ArrayList;

import ui.data.Selectable;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

/**
 * Runs in the background and removes several bus interfaces from one component definition. It
 * calls packagerTasks once per selected item, using that item's name.
 */
class RemoveBusInterfacesTask extends BackgroundTask {
	final ArrayList selectables;
	final IPComponentDefinition  core;
	RemoveBusInterfacesTask(ArrayList selectables, IPComponentDefinition core) {
		this.selectables = selectables;
		this.core = core;
	}
	@Override
	public void execute() {
		// result is overwritten on each pass, so it holds only the last call's return value, and
		// an empty list leaves it unassigned by this method. Any element that is not a Selectable
		// throws ClassCastException when the loop reaches it.
		for(Selectable s: ( ArrayList<Selectable>)selectables) {
			result = packagerTasks.PackagerTasks_removeBusInterface(NativePointers.nativePointer(core), s.getName());
		}
	}
	
	
}
