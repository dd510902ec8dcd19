/*
 * Opens a parameter definition from a file name with a flag as a background task. The packager's
 * returned handle becomes an AbstractionParameterOwner result, usable with
 * ParameterDefinitionProperties and SaveParameterDefinition.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AbstractionParameterOwner;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class OpenParameterDefinition extends BackgroundTask {
    final String filename;
    final Boolean flag;

    OpenParameterDefinition(String filename, Boolean flag) {
        this.filename = filename;
        this.flag = flag;
    }

    @Override
    public void execute() {
        result = new AbstractionParameterOwner(packagerTasks.PackagerTasks_openParameterDefinition(filename, flag), false);
    }
}
