/*
 * Background task that adds a license key with the given name to a component through packagerTasks
 * and keeps the returned value, wrapped as a LicenseKey, as its result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.LicenseKey;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class AddLicenseKeyTask extends BackgroundTask {

	final IPComponentDefinition component;
	final String name;

	AddLicenseKeyTask(IPComponentDefinition component,String name) {
		this.component = component;
		this.name = name;
	}

	@Override
	public void execute() {
		// The component is passed by its native pointer.
		result = new LicenseKey(packagerTasks.PackagerTasks_addLicenseKey(NativePointers.nativePointer(component),name), false);
	}
}
