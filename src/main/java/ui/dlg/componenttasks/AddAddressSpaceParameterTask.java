/*
 * Background task that asks packagerTasks to add a parameter with the given name to an address
 * space, and keeps the returned value, wrapped as an AddressSpaceParameter, in result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AddressSpace;
import ui.data.coregen.AddressSpaceParameter;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class AddAddressSpaceParameterTask extends BackgroundTask {

    final AddressSpace addressSpace;
    final String name;

    AddAddressSpaceParameterTask(AddressSpace addressSpace, String name) {
        this.addressSpace = addressSpace;
        this.name = name;
    }

    @Override
    public void execute() {
        // PackagerActions.addAddressSpaceParameter casts this result back to
        // AddressSpaceParameter, so the wrapper type must stay in step with that cast.
        result = new AddressSpaceParameter(
                packagerTasks.PackagerTasks_addAddressSpaceParameter(NativePointers.nativePointer(addressSpace), name),
                false);
    }
}
