/*
 * Marks pins and connected interfaces for debug, then sets debug marking on the collected nets.
 * runTask turns each pin into its first net and each interface into its connection. It adds them
 * to the id collections passed in, so those caller-owned collections grow. A command group wraps
 * the work when the guard holds, and endTask closes it under the same guard.
 */
package ui.views.blockdesign;

import java.util.ArrayList;
import java.util.Collection;

import ui.CommandsProcessor;
import ui.cmd.DesignCommands2;
import ui.data.model.ConnectedInterface;
import ui.data.model.Pin;
import ui.views.messages.BackgroundTask;
import ui.views.save.PlanAheadTab;

class DebugMarkTask extends BackgroundTask {
    final DesignController owner;
    final boolean debugFlag;
    final Collection qualIds;
    final Collection nodeIds;
    final ArrayList qualItems;
    final ArrayList nodeItems;

    DebugMarkTask(DesignController owner, PlanAheadTab tab, boolean debugFlag, Collection qualIds, Collection nodeIds, ArrayList qualItems,
            ArrayList nodeItems) {
        super(tab);
        this.owner = owner;
        this.debugFlag = debugFlag;
        this.qualIds = qualIds;
        this.nodeIds = nodeIds;
        this.qualItems = qualItems;
        this.nodeItems = nodeItems;

    }

    @Override
    public String getTaskTitle() {
        // The flag picks the title and is also forwarded to both net commands.
        if (debugFlag) {
            return "Debug";
        } else {
            return "Mark Debug";
        }

    }

    @Override
    public String getTaskInitialMessage() {
        return "Setting property";
    }

    @Override
    public void runTask() {
        super.runTask();
        // The guard reads as (both id collections non-empty) or (any item list non-empty). endTask
        // evaluates it again after runTask may have added ids. Ids are only added when an item
        // list is non-empty, which makes the guard true either way, so both checks give the same
        // answer.
        if (qualIds.size() > 0 && nodeIds.size() > 0 || qualItems.size() > 0 || nodeItems.size() > 0) {
            CommandsProcessor.sharedInstance().startCommandGroup();
        }
        for (final Object element : qualItems) {
            final Pin p = (Pin) element;
            DesignCommands2.setPinDebug(owner.designWindow.getProject(), owner.designWindow.getBlockDesign(), p);
            // This net joins the ids passed to setDebugNets below.
            qualIds.add(p.getFirstNet());
        }
        for (final Object element : nodeItems) {
            final ConnectedInterface ci = (ConnectedInterface) element;
            DesignCommands2.setInterfaceDebug(owner.designWindow.getProject(), owner.designWindow.getBlockDesign(), ci);
            // This connection joins the ids passed to setDebugInterfaceNets below.
            nodeIds.add(ci.getBifConnection());
        }
        if (qualIds.size() > 0) {
            // true is the mark direction; ClearDebugTask passes false.
            DesignCommands2.setDebugNets(owner.designWindow.getProject(), owner.designWindow.getBlockDesign(), qualIds, true, debugFlag);
        }
        if (nodeIds.size() > 0) {
            DesignCommands2.setDebugInterfaceNets(owner.designWindow.getProject(), owner.designWindow.getBlockDesign(), nodeIds, true, debugFlag);
        }
    }

    @Override
    public void endTask(int status) {
        super.endTask(status);
        if (qualIds.size() > 0 && nodeIds.size() > 0 || qualItems.size() > 0 || nodeItems.size() > 0) {
            CommandsProcessor.sharedInstance().finishCommandGroup();
        }
    }
}
