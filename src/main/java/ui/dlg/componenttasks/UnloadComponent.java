/*
 * Unloads a component identified by name as a background task. The packager call's return value is
 * stored in result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class UnloadComponent extends BackgroundTask {
    final String name;

    UnloadComponent(String name) {
        this.name = name;
    }

    @Override
    public void execute() {
        result = packagerTasks.PackagerTasks_unloadComponent(name);
    }
}
