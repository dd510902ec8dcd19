package ui.dlg.componenttasks;

import ui.data.coregen.AddressSpace2;
import ui.data.coregen.AddressSpaceParameter;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class AddAddressSpaceParameterTask extends BackgroundTask {

    final AddressSpace2 addressSpace;
    final String name;

    AddAddressSpaceParameterTask(AddressSpace2 addressSpace, String name) {
        this.addressSpace = addressSpace;
        this.name = name;
    }

    @Override
    public void execute() {
        // Same shape as the address block case: the native handle is wrapped with false, and the
        // resulting AddressSpaceParameter becomes the task result.
        result = new AddressSpaceParameter(
                packagerTasks.PackagerTasks_addAddressSpaceParameter(NativePointers.nativePointer(addressSpace), name),
                false);
    }
}
