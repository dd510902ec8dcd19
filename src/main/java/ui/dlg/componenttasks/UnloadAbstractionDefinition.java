/*
 * Unloads an abstraction definition identified by name, not by handle, as a background task. The
 * packager's return value is stored in result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class UnloadAbstractionDefinition extends BackgroundTask {
    final String name;

    UnloadAbstractionDefinition(String name) {
        this.name = name;
    }

    @Override
    public void execute() {
        result = packagerTasks.PackagerTasks_unloadAbstractionDefinition(name);
    }
}
