/*
 * Updates a component's docs file group as a background task. execute sends the component's native
 * handle and the boxed enabled value to the packager and stores the call's return value directly
 * in result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class UpdateDocsFilegroup extends BackgroundTask {
    final IPComponentDefinition component;
    final Boolean enabled;

    UpdateDocsFilegroup(IPComponentDefinition component, Boolean enabled) {
        this.component = component;
        this.enabled = enabled;
    }

    @Override
    public void execute() {
        result = packagerTasks.PackagerTasks_updateDocsFilegroup(NativePointers.nativePointer(component), enabled);
    }
}
