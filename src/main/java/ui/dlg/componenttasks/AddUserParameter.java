/*
 * Adds a named user parameter to an existing component as a background task. execute sends the
 * component's native handle and the name to the packager and stores the returned handle, wrapped
 * as a UserParameter, in result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.UserParameter;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class AddUserParameter extends BackgroundTask {
    final IPComponentDefinition component;
    final String name;

    AddUserParameter(IPComponentDefinition component, String name) {
        this.component = component;
        this.name = name;
    }

    @Override
    public void execute() {
        result = new UserParameter(packagerTasks.PackagerTasks_addUserParameter(NativePointers.nativePointer(component), name), false);
    }
}
