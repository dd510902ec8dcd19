/*
 * Saves an abstraction definition as a background task. execute reads the definition's native
 * handle through NativePointers and stores the packager's save result in result unwrapped.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.AbstractionDefinition;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class SaveAbstractionDefinition extends BackgroundTask {
    final AbstractionDefinition abstractionDefinition;

    SaveAbstractionDefinition(AbstractionDefinition abstractionDefinition) {
        this.abstractionDefinition = abstractionDefinition;
    }

    @Override
    public void execute() {
        result = packagerTasks.PackagerTasks_saveAbstractionDefinition(NativePointers.nativePointer(abstractionDefinition));
    }
}
