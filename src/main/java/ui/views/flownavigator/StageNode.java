/*
 * Top-level flow-tree node for one design stage, built on the stage's show command and keeping the
 * stage's design count and the project. Its caption is renamed for the netlist stage of gate
 * designs. isBlocked reports a stage that has view items and whose non-empty view tabs do not
 * include the active project tab.
 */
package ui.views.flownavigator;

import java.util.Collection;

import ui.icon.HIcon;
import ui.project.Project;
import ui.views.ViewContext2;
import ui.views.commands.FlipToViewCommand;
import ui.views.commands.TabCommand;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;

public class StageNode
        extends FlowNode {

    private int itemCount;
    private Project m_project;

    StageNode(DesignTask stage, int itemCount, Project project, PlanAheadTab flow) {
        super(flow, stage.getShowCommand(), stage, false);
        this.itemCount = itemCount;
        m_project = project;
    }


    @Override
    public String toString() {
        if (stage.equals(DesignTask.NETLIST_PLANNING)) {
            if (m_project != null && m_project.isGateDesign()) return "Netlist Analysis";

        }
        return super.toString();
    }


    @Override
    public boolean canRun(PlanAheadTab flow) {
        // Ignores the stage and uses the command's stage-free run check, unlike FlowNode's canRun.
        TabCommand command = findCommandFor(flow);
        return command != null && command.canRunCommand();
    }

    public boolean isActiveStage() {
        // Reads the flow's current view kind on each call, so painting sees stage switches without
        // a rebuild.
        return flow.getActiveViewKind().equals(stage);
    }

    public int getItemCount() {
        return itemCount;
    }

    @Override
    public HIcon getIcon() {
        return null;
    }

    @Override
    public boolean isDisabled() {
        return !FlipToViewCommand.hasViewItems(flow, stage) || !isBlocked(flow);
   }

    @Override
    public boolean isBlocked(PlanAheadTab flow) {
        Collection tabs = flow.getViewController(stage).getTabs();
        ViewContext2 tab = flow.getActiveProjectTab();
        boolean bValue = (tabs != null && tabs.size() > 0 && !tabs.contains(tab));
        return FlipToViewCommand.hasViewItems(flow, stage) && bValue;
    }
}
