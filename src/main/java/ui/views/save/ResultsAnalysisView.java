/*
 * Keeps one tab for each results design in the project. At start-up it opens tabs for the results
 * designs that already exist; if there are none, it starts a DesignOpener whose
 * ResultsViewTaskListener refreshes the view once the open succeeds.
 */
package ui.views.save;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import ui.PlanAhead;
import ui.data.experiment.ExperimentRun;
import ui.frmwork.event.FrameworkEvent;
import ui.project.Design;
import ui.project.Project;
import ui.views.ViewContext;
import ui.views.ViewContext2;

public class ResultsAnalysisView extends DesignTabManager2 {
	
	public ResultsAnalysisView(Project p, PlanAheadTab planAheadTab) {
    	super (p, DesignTask.RESULTS_ANALYSIS, planAheadTab);
    }
	
    public void handleEvent(FrameworkEvent e) {
        super.handleEvent(e);
        e.getType();
    }
    
    protected ExperimentRun getActiveExperiment(){
    	return m_project.getCurrentExperimentRun();
    }
	
	protected boolean shouldOpenDesign(Design d){
		// Newly announced designs get a tab only if they are results designs.
		return d.isResultsDesign();
	}
	
	protected void onTabOpened(Design d){
    	ViewContext vc = (ViewContext)createTab(d);
    	// The new tab becomes the active one, and the window then switches to the results-analysis
    	// task.
    	activeTab = vc;
    	m_planAheadTab.setViewTask(DesignTask.RESULTS_ANALYSIS);	
    }
	
    
    @Override
    public ViewContext2 createTab(Design d) {
        // Any design that is not a results design is refused with null.
        if (d.isResultsDesign()) return super.createTab(d);
        else return null;
    }
    
    @Override
    protected void initTabs() {
    	if (m_mainWindow.isScopedBDWindow()) {
            // scoped block-design windows get no tabs
            return;
        }
    	
    	// A diskless project that already has main windows open gets no tabs here.
    	if (m_mainWindow.getProject().isDiskless() 
    			&& PlanAhead.sharedInstance().getAllMainWindows(m_mainWindow.getProject()).size() > 0) return;
        Collection d = getDesignsToOpen();
        // With no results designs yet, a DesignOpener is started instead of creating tabs.
        if (d.size() == 0) 
        	new DesignOpener(m_planAheadTab, viewKind, new ResultsViewTaskListener(this),false);
        else {
            for (Iterator itor = d.iterator(); itor.hasNext();) {
                Design rd = (Design)itor.next();
                createTab(rd);
            }
        }
    }      

    Collection getDesignsToOpen() {
    	ArrayList<Design> resultsDesigns = new ArrayList<Design>();
        // The design sessions are filtered in order, keeping only results designs; the result can
        // be empty.
        for (Design d : (CopyOnWriteArrayList<Design>) m_project.getDesignSessions()) {
            if (d.isResultsDesign())
            	resultsDesigns.add(d);
        }

        return resultsDesigns;
    }
}
