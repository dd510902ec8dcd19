/*
 * Background task that runs the project integrity check on one component with the given flags and
 * stores the check's outcome in the inherited result field; the second flag reaches the check
 * negated.
 */
package ui.dlg.packaging.tasks;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.ProjectCommands;
import ui.dlg.definition.base.BackgroundTask;

class ComputeTask extends BackgroundTask {
    final IPComponentDefinition target;
    final boolean firstFlag;
    final boolean secondFlag;

    ComputeTask(IPComponentDefinition t, boolean first, boolean second) {
        this.target = t;
        this.firstFlag = first;
        this.secondFlag = second;
    }

    @Override
    public void execute() {
        this.result = ProjectCommands.checkIntegrity(target, firstFlag, !secondFlag);
    }
}
