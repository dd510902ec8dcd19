/*
 * Clears debug marking on nets and interface nets in the current block design. Each call is
 * skipped when its id collection is empty.
 */
package ui.views.blockdesign;

import java.util.Collection;

import ui.cmd.DesignCommands2;
import ui.views.messages.BackgroundTask;

class ClearDebugTask extends BackgroundTask {
    final DesignController owner;
    final boolean debugFlag;
    final Collection qualIds;
    final Collection nodeIds;

    ClearDebugTask(DesignController owner, boolean debugFlag, Collection qualIds, Collection nodeIds) {
        this.owner = owner;
        this.debugFlag = debugFlag;
        this.qualIds = qualIds;
        this.nodeIds = nodeIds;

    }

    @Override
    public String getTaskTitle() {
        // The flag chooses the title and is also forwarded to both commands.
        return debugFlag ? "Clear Debug" : "Unmark Debug";

    }

    @Override
    public String getTaskInitialMessage() {
        return "Setting property";
    }

    @Override
    public void runTask() {
        // The base runTask runs before any command.
        super.runTask();
        if (qualIds.size() > 0) {
            // false is the clear direction; DebugMarkTask passes true to the same commands.
            DesignCommands2.setDebugNets(owner.designWindow.getProject(), owner.designWindow.getBlockDesign(), qualIds, false, debugFlag);
        }
        if (nodeIds.size() > 0) {
            DesignCommands2.setDebugInterfaceNets(owner.designWindow.getProject(), owner.designWindow.getBlockDesign(), nodeIds, false, debugFlag);
        }
    }
}
