/*
 * Manages I/O planning tabs, whose designs are the project's design sessions that are I/O designs.
 * At start-up each such design gets a tab. When there are none, a design opener is started whose
 * listener creates the tabs once the opening task ends. A newly opened design becomes the active
 * tab and the I/O planning view is shown.
 */
package ui.views.save;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import ui.project.Design;
import ui.project.Project;
import ui.views.ViewContext;

public class IOPlanningManager extends DesignTabManager2
{
    public IOPlanningManager(Project project, PlanAheadTab tab)
    {
        super(project, DesignTask.IO_EMPTY_PLANNING, tab);
    }

    @Override
    Collection getDesignsToOpen()
    {
        ArrayList designsToOpen = new ArrayList();
        for (Design d : (CopyOnWriteArrayList<Design>) m_project.getDesignSessions())
        {
            if (d.isIoDesign())
            {
                designsToOpen.add(d);
            }
        }
        return designsToOpen;
    }

    @Override
    protected boolean shouldOpenDesign(Design design)
    {
        return design.isIoDesign();
    }

    @Override
    protected void onTabOpened(Design design)
    {
        activeTab = (ViewContext)createTab(design);
        m_planAheadTab.showTask(DesignTask.IO_EMPTY_PLANNING);
    }

    @Override
    public void afterTabOpened(Design design)
    {
        checkRobotMode(design);
    }

    // Init open tabs. I/O Planning Tabs
    @Override
    protected void initTabs()
    {
        // Scoped block design windows get no I/O planning tabs.
        if (m_mainWindow.isScopedBDWindow())
            return;

        Collection designs = getDesignsToOpen();

        if (designs.size() == 0)
        {
            new DesignOpener(m_planAheadTab, viewKind,
                             new IOPlanningTaskListener(this), false);
        }
        else
        {
            for (Design design : (Collection<Design>)designs)
            {
                createTab(design);
            }
        }
    }
}
