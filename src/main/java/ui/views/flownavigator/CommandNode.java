/*
 * Flow-tree node for a command tied to a design stage. It keeps that stage in its own commandStage
 * field and passes a null stage to FlowNode, so the inherited canShow, canRun and execute take
 * their stage-free paths. Once itemCount, the number of designs given for the stage, is positive,
 * the caption becomes the stage's design name. isBlocked compares the stage's view tabs with the
 * active project tab.
 */
package ui.views.flownavigator;

import java.util.Collection;

import ui.frmwork.ActionCommand;
import ui.icon.HIcon;
import ui.views.ViewContext2;
import ui.views.save.DesignTask;
import ui.views.save.PlanAheadTab;

/**
 * A command node whose related stage is kept in commandStage, not in stage, so FlowNode's stage-specific
 * checks are not used. When designs exist, its caption becomes the design name.
 */
public class CommandNode
        extends FlowNode {

    protected DesignTask commandStage;
    protected int itemCount;
    /**
     * Shadows FlowNode's m_icon; only the caption constructor sets it, so nodes built from a
     * command report no icon.
     */
    protected HIcon m_icon = null;

    public CommandNode(ActionCommand command, DesignTask stage, int itemCount, PlanAheadTab flow) {
        super(flow, command, null, false);
        this.commandStage = stage;
        this.itemCount = itemCount;
    }

    public CommandNode(String caption, HIcon icon) {
        super(caption, null);
        this.m_icon = icon;
    }

    @Override
    public String toString() {
        if (FlowTreeModel.isSyntheticaLook()) {
            return super.toString();
        }

        if (itemCount > 0) {
            return commandStage.getDesignName();
        }
        return super.toString();
    }

    @Override
    public HIcon getIcon() {
        if (m_icon != null) {
            return m_icon;
        }
        return null;
    }

    public int getItemCount() {
        return itemCount;
    }

    @Override
    public DesignTask getStage() {
        return commandStage;
    }

    @Override
    public boolean isDisabled() {
        if (FlowTreeModel.isSyntheticaLook() && !canRun(flow)) return true;
        return getItemCount() > 0 && !isBlocked(flow);
    }

    @Override
    public boolean isBlocked(PlanAheadTab flow) {
        Collection tabs = flow.getViewController(commandStage).getTabs();
        ViewContext2 tab = flow.getActiveProjectTab();
        return tabs != null && tabs.size() > 0 && !tabs.contains(tab);
    }
}
