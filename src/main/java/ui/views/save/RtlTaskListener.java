/*
 * When a design open has not failed, it creates a tab for each elaborated design in the project.
 */
package ui.views.save;

import java.util.Iterator;

import ui.data.common.TaskStatus;
import ui.frmwork.TaskEndedListener;
import ui.project.Design;

class RtlTaskListener implements TaskEndedListener {
	
	final RtlPlanningView rtlView;
	
	RtlTaskListener(RtlPlanningView rtlView) {
		this.rtlView = rtlView;
	}

    @Override
	public void taskEnded(int status) {
	    if (status != TaskStatus.FAILED) {
	    	for (Iterator itor = rtlView.getDesignsToOpen().iterator(); itor.hasNext();) {
                Design rd = (Design)itor.next();
                rtlView.createTab(rd);
            }
	    }
	}
}
