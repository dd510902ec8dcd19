/*
 * Background task that asks packagerTasks to add a segment with the given name to an address
 * space, and keeps the returned value, wrapped as a Segment2, in result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AddressSpace;
import ui.data.coregen.Segment2;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class AddSegmentTask extends BackgroundTask {

	final AddressSpace addressSpace;
	final String name;

	AddSegmentTask(AddressSpace addressSpace, String name) {
		this.addressSpace = addressSpace;
		this.name = name;
	}

	@Override
	public void execute() {
		// PackagerActions.addSegment casts this result to Segment2.
		result = new Segment2(packagerTasks.PackagerTasks_addSegment(NativePointers.nativePointer(addressSpace), name), false);
	}
}
