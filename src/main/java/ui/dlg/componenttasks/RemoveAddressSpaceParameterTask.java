/*
 * Background task that asks packagerTasks to remove the named parameter from an address space,
 * passed by its native pointer.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AddressSpace;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class RemoveAddressSpaceParameterTask extends BackgroundTask {

    final AddressSpace addressSpace;
    final String name;

    RemoveAddressSpaceParameterTask(AddressSpace addressSpace, String name) {
        this.addressSpace = addressSpace;
        this.name = name;
    }

    @Override
    public void execute() {
        // Holds the value of the native call unwrapped.
        // PackagerActions.removeAddressSpaceParameter casts it to Boolean.
        result = packagerTasks.PackagerTasks_removeAddressSpaceParameter(NativePointers.nativePointer(addressSpace),name);
    }
}
