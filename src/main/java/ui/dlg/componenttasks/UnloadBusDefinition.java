/*
 * Unloads a bus definition by name as a background task. The packager call's return value is
 * stored directly in result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class UnloadBusDefinition extends BackgroundTask {
    final String name;

    UnloadBusDefinition(String name) {
        this.name = name;
    }

    @Override
    public void execute() {
        result = packagerTasks.PackagerTasks_unloadBusDefinition(name);
    }
}
