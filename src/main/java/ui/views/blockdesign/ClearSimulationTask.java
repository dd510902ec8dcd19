/*
 * Removes the simulation mark from the given ids in the current block design.
 */
package ui.views.blockdesign;

import java.util.Collection;

import ui.cmd.DesignCommands2;
import ui.views.messages.BackgroundTask;

class ClearSimulationTask extends BackgroundTask {
    final DesignController owner;
    final Collection simulationIds;

    ClearSimulationTask(DesignController owner, Collection ids) {
        this.owner = owner;
        this.simulationIds = ids;
    }

    @Override
    public String getTaskTitle() {
        return "Clear Simulation";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Setting property";
    }

    @Override
    public void runTask() {
        super.runTask();
        // There is no emptiness check, so the command runs even for an empty collection. false
        // unmarks; MarkSimulationTask passes true.
        DesignCommands2.setSimMark(owner.designWindow.getProject(), owner.designWindow.getBlockDesign(), simulationIds, false);
    }
}
