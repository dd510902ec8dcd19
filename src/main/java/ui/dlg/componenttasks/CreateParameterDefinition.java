/*
 * Creates a parameter definition from vendor, name, library and version strings plus a flag as a
 * background task. The returned handle is wrapped as an AbstractionParameterOwner, the type that
 * ParameterDefinitionProperties and SaveParameterDefinition take.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AbstractionParameterOwner;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class CreateParameterDefinition extends BackgroundTask {
    final String vendor;
    final String name;
    final String library;
    final String version;
    final Boolean flag;

    CreateParameterDefinition(String vendor, String name, String library, String version, Boolean flag) {
        this.vendor = vendor;
        this.name = name;
        this.library = library;
        this.version = version;
        this.flag = flag;
    }

    @Override
    public void execute() {
        // Unlike CreateComponent, the boxed flag is handed to the packager call as it is, without
        // an explicit booleanValue.
        result = new AbstractionParameterOwner(packagerTasks.PackagerTasks_createParameterDefinition(vendor, name, library, version, flag), false);
    }
}
