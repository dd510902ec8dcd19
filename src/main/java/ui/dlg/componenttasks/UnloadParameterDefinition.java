/*
 * Unloads a parameter definition by name as a background task. The packager call's return value
 * becomes result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class UnloadParameterDefinition extends BackgroundTask {
    final String name;

    UnloadParameterDefinition(String name) {
        this.name = name;
    }

    @Override
    public void execute() {
        result = packagerTasks.PackagerTasks_unloadParameterDefinition(name);
    }
}
