/*
 * Saves a parameter definition as a background task, typically after ParameterDefinitionProperties
 * setters have changed it. The raw return value of the packager's save call becomes result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AbstractionParameterOwner;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class SaveParameterDefinition extends BackgroundTask {
    final AbstractionParameterOwner parameterDefinition;

    SaveParameterDefinition(AbstractionParameterOwner parameterDefinition) {
        this.parameterDefinition = parameterDefinition;
    }

    @Override
    public void execute() {
        result = packagerTasks.PackagerTasks_saveParameterDefinition(NativePointers.nativePointer(parameterDefinition));
    }
}
