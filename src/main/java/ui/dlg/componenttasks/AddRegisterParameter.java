/*
 * Adds a named parameter to a register as a background task. NativePointers has no Register
 * overload, so the call binds to the overload for a supertype of Register; the packager's returned
 * handle becomes a RegisterParameter result.
 */
package ui.dlg.componenttasks;

import ui.data.coregen.Register;
import ui.data.coregen.RegisterParameter;
import ui.data.coregen.packagerTasks;
import ui.dlg.definition.base.BackgroundTask;

class AddRegisterParameter extends BackgroundTask {
    final Register register;
    final String name;

    AddRegisterParameter(Register register, String name) {
        this.register = register;
        this.name = name;
    }

    @Override
    public void execute() {
        result = new RegisterParameter(packagerTasks.PackagerTasks_addRegisterParameter(NativePointers.nativePointer(register), name), false);
    }
}
