/*
 * Adds a named bus interface to an existing component as a background task. execute passes the
 * component's native handle and the name to the packager, then wraps the returned handle as a
 * BusInterface in result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class AddBusInterface extends BackgroundTask {
    final IPComponentDefinition component;
    final String name;

    AddBusInterface(IPComponentDefinition component, String name) {
        this.component = component;
        this.name = name;
    }

    @Override
    public void execute() {
        result = new ui.data.coregen.BusInterface(packagerTasks.PackagerTasks_addBusInterface(NativePointers.nativePointer(component), name), false);
    }
}
