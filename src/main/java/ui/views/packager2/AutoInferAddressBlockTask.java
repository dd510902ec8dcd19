/*
 * BackgroundTask whose execute step runs ProjectCommands.inferMemoryAddressBlock on the bus
 * interface captured by the owning action; the action creates this task only when that interface
 * is non-null.
 */
package ui.views.packager2;

import ui.data.coregen.ProjectCommands;
import ui.dlg.definition.base.BackgroundTask;

class AutoInferAddressBlockTask extends BackgroundTask {

    final AutoInferAddressBlockAction owner;

    AutoInferAddressBlockTask(AutoInferAddressBlockAction owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        ProjectCommands.inferMemoryAddressBlock(owner.selectedBusInterface);
    }

}
