/*
 * BackgroundTask whose execute step runs ProjectCommands.inferAddressSpace on the bus interface
 * captured by the owning action; the action creates this task only when that interface is
 * non-null.
 */
package ui.views.packager2;

import ui.data.coregen.ProjectCommands;
import ui.dlg.definition.base.BackgroundTask;

class AutoInferAddressSpaceTask extends BackgroundTask {

    final AutoInferAddressSpaceAction owner;

    AutoInferAddressSpaceTask(AutoInferAddressSpaceAction owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        ProjectCommands.inferAddressSpace(owner.selectedBusInterface);
    }
}
