/*
 * After a design open that did not fail, it shows placed instances and refreshes the active tab of
 * the controller for the results view's kind; a failure changes nothing.
 */
package ui.views.save;

import ui.data.common.TaskStatus;
import ui.frmwork.TaskEndedListener;
import ui.frmwork.RenderElement;

class ResultsViewTaskListener implements TaskEndedListener {
	
	final ResultsAnalysisView resultsView;
	
	ResultsViewTaskListener(ResultsAnalysisView resultsView) {
		this.resultsView = resultsView;
	}

    @Override
	public void taskEnded(int status) {
	    if (status != TaskStatus.FAILED) {
	    	resultsView.m_planAheadTab.getMainWindow().showObject(RenderElement.PLACED_INSTANCE);
	    	resultsView.m_planAheadTab.updateProjectTab(resultsView.m_planAheadTab.getViewController(resultsView.viewKind).getActiveProjectTab());
	    }
	}
}
