/*
 * Command that applies a named window layout to the active project tab when a project is open.
 * applyLayout wraps the change between beginLayoutChange and endLayoutChange, and ViewLayoutTask
 * can also call it.
 */
package ui.views.commands;

import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.save.PlanAheadTab;

public class ViewLayoutCmd extends TabCommand
{
    private PlanAheadTab m_planAheadTab;
    /**
     * Package-visible so that ViewLayoutTask can use the layout name as its title and message.
     */
    String               m_layoutName;

    public ViewLayoutCmd(PlanAheadTab planAheadTab, String layoutName)
    {
        super(planAheadTab);
        m_planAheadTab = planAheadTab;
        m_layoutName = layoutName;
    }

    @Override
    protected boolean canRun()  { return m_planAheadTab.hasProject(); }

    @Override
    public boolean canShow() { return m_planAheadTab.hasProject(); }

    @Override
    protected void run() { applyLayout();
    }

    @Override
    public boolean requiresTcl() { return false; }

    private void showLayoutDialog()
    {
        ViewLayoutTask task = new ViewLayoutTask(this);
        TaskDialog dlg = new TaskDialog(tab.getTopLevelFrame(), task);
        dlg.startLongTask();
    }

    final void applyLayout()
    {
        //
        // Set the layout mode in the active project tab
        //

        ViewContext2 pt = m_planAheadTab.getActiveProjectTab();
        // The begin and end calls surround the whole change. The layout name is stored on the tab
        // before restoreLayout is asked to restore that tab.
        m_mainWindow.getPlanAheadTab().getLayoutManager().beginLayoutChange();
        pt.setLayoutState(m_layoutName);
        m_planAheadTab.getLayoutManager().restoreLayout(pt);

        // Discard undo history after the layout change
        m_mainWindow.getPlanAheadTab().getDockingManager().discardAllUndoEdits();
        m_mainWindow.getPlanAheadTab().getLayoutManager().endLayoutChange();
    }

    /** Get handler name. */
    @Override
    public String getHandlerName() { return "ViewLayoutCmd"; }

}
