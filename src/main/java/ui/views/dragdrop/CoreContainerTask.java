/*
 * Background task that converts the given core containers through DesignCommands on the panel's
 * project. The enable flag does not change what runTask does; it only picks the wording of the
 * title and progress message.
 */
package ui.views.dragdrop;

import java.util.Collection;

import ui.cmd.DesignCommands;
import ui.views.save.PlanAheadTab;

class CoreContainerTask extends ui.views.messages.BackgroundTask {
    final Collection items;
    final boolean enable;
    final HierarchyView panel;

    CoreContainerTask(HierarchyView p, PlanAheadTab pt, Collection nodes, boolean en) {
        super(pt);
        panel = p;
        items = nodes;
        enable = en;
    }
    @Override
    public void runTask() {
        // The base task's runTask runs before the conversion starts.
        super.runTask();
        DesignCommands.convertCoreContainers(panel.m_project, items);
    }

    @Override
    public String getTaskTitle()          { return enable ? "Enable Core Container" : "Disable Core Container"; }
    @Override
    public String getTaskInitialMessage() { return enable ? "Enabling Core Container" : "Disabling Core Container"; }
}
