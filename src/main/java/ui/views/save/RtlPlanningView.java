/*
 * Keeps one tab for each elaborated design. initTabs opens the existing ones, or, if there are
 * none, starts a DesignOpener whose RtlTaskListener opens tabs afterwards.
 */
package ui.views.save;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import ui.project.Design;
import ui.project.Project;
import ui.views.ViewContext;

public class RtlPlanningView extends DesignTabManager2
{
    public RtlPlanningView(Project p, PlanAheadTab planAheadTab) {
    	super (p, DesignTask.RTL_PLANNING, planAheadTab);
    }

    Collection getDesignsToOpen() {
    	ArrayList<Design> planningDesigns = new ArrayList<Design>();
        for (Design d : (CopyOnWriteArrayList<Design>) m_project.getDesignSessions()) {
            if (d.isElaborated())
                planningDesigns.add(d);
        }

        return planningDesigns;
    }
    
    protected boolean shouldOpenDesign(Design d){
    	// Newly announced designs get a tab only when they are elaborated.
    	return d.isElaborated();
    }
    
    protected void onTabOpened(Design d){
    	DesignTask task = DesignTask.RTL_PLANNING;
    	ViewContext vc = (ViewContext)createTab(d);
    	activeTab = vc;
    	m_planAheadTab.setViewTask(task);
    }
    
    @Override
    protected void initTabs() {
    	// Scoped block-design windows get no RTL planning tabs.
    	if (m_mainWindow.isScopedBDWindow()) {
            // scoped block-design windows get no tabs
            return;
        }
        Collection d = getDesignsToOpen();
        // With no elaborated designs, the opener runs and RtlTaskListener opens the tabs when it
        // ends.
        if (d.size() == 0) 
        	new DesignOpener(m_planAheadTab, viewKind, new RtlTaskListener(this),false);
        else {
            for (Iterator itor = d.iterator(); itor.hasNext();) {
                Design rd = (Design)itor.next();
                createTab(rd);
            }
        }

    }    
}
