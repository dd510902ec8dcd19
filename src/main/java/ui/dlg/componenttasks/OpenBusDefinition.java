/*
 * Opens a bus definition from a file name with a flag as a background task. The packager's
 * returned handle is wrapped as a BusDefinition in result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class OpenBusDefinition extends BackgroundTask {
    final String filename;
    final Boolean flag;

    OpenBusDefinition(String filename, Boolean flag) {
        this.filename = filename;
        this.flag = flag;
    }

    @Override
    public void execute() {
        // A null flag throws NullPointerException at booleanValue, before the file is opened.
        result = new ui.data.coregen.BusDefinition(packagerTasks.PackagerTasks_openBusDefinition(filename, flag.booleanValue()), false);
    }
}
