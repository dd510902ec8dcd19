/*
 * Adds a named memory map to an existing component as a background task. execute looks up the
 * component's native handle, calls the packager with it and the name, and leaves a MemoryMap
 * wrapper in result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.MemoryMap;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class AddMemoryMap extends BackgroundTask {
    final IPComponentDefinition component;
    final String name;

    AddMemoryMap(IPComponentDefinition component, String name) {
        this.component = component;
        this.name = name;
    }

    @Override
    public void execute() {
        result = new MemoryMap(packagerTasks.PackagerTasks_addMemoryMap(NativePointers.nativePointer(component), name), false);
    }
}
