/*
 * Sets the simulation mark on the given items in the current block design. The task is tied to a
 * tab through its base class.
 */
package ui.views.blockdesign;

import java.util.ArrayList;

import ui.cmd.DesignCommands2;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class MarkSimulationTask extends BackgroundTask {
    final DesignController owner;
    final ArrayList simulationItems;

    MarkSimulationTask(DesignController owner, PlanAheadTab tab, ArrayList items) {
        super(tab);
        this.owner = owner;
        simulationItems = items;
    }

    @Override
    public String getTaskTitle() {
        return "Mark Simulation";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Setting property";
    }

    @Override
    public void runTask() {
        super.runTask();
        // true marks; ClearSimulationTask calls the same command with false. There is no emptiness
        // check, so the command runs even for an empty list.
        DesignCommands2.setSimMark(owner.designWindow.getProject(), owner.designWindow.getBlockDesign(), simulationItems, true);
    }
}
