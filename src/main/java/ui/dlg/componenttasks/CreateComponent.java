/*
 * Creates a component from vendor, name, library and version strings plus a flag as a background
 * task. The handle returned by the packager is wrapped as an IPComponentDefinition, which the Add
 * tasks here can then take as their component.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class CreateComponent extends BackgroundTask {
    final String vendor;
    final String name;
    final String library;
    final String version;
    final Boolean flag;

    CreateComponent(String vendor, String name, String library, String version, Boolean flag) {
        this.vendor = vendor;
        this.name = name;
        this.library = library;
        this.version = version;
        this.flag = flag;
    }

    @Override
    public void execute() {
        // flag is unboxed with booleanValue, so a null flag throws NullPointerException before the
        // packager is called.
        result = new IPComponentDefinition(packagerTasks.PackagerTasks_createComponent(vendor, name, library, version, flag.booleanValue()), false);
    }
}
