/*
 * Saves a bus definition as a background task. Its native handle goes to the packager's save call,
 * and the returned value is stored directly in result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class SaveBusDefinition extends BackgroundTask {
    final ui.data.coregen.BusDefinition busDefinition;

    SaveBusDefinition(ui.data.coregen.BusDefinition busDefinition) {
        this.busDefinition = busDefinition;
    }

    @Override
    public void execute() {
        result = packagerTasks.PackagerTasks_saveBusDefinition(NativePointers.nativePointer(busDefinition));
    }
}
