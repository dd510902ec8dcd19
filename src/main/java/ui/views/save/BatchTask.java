/*
 * Background design task that refreshes each design in a given collection and redisplays the
 * project's floorplan after each one. A message listener is added when runTask starts and removed
 * in endTask, so messages raised during the refreshes can be shown afterwards on the Swing thread;
 * the task cannot be cancelled.
 */
package ui.views.save;

import java.util.Collection;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import ui.PlanAhead;
import ui.cmd.DesignCommands;
import ui.data.design.DesignTask;
import ui.project.Design;
import ui.project.Project;
import ui.views.genericreport.FloorplanHelper;

class BatchTask extends DesignTask {

	final Collection designs;
	final Project project;
	
	BatchTask(Collection designs, Project project) {
		super();
		
		this.designs = designs;
		this.project = project;
		
	}
	
	@Override
	public String getTaskTitle() {
		return "Reloading";
	}
	
	@Override
	public String getTaskInitialMessage() {
		return "Reloading...";
	}
	
	@Override
	public boolean canCancelTask() {
		return false;
	}
	
	@Override
	public boolean isIndeterminate() {
		return false;
	}
	
	@Override
	public boolean showProgressBarImmediately() {
		return true;
	}
	
	@Override
	public void runTask() {
		
		addMsgListener(true);
		
		Iterator i = designs.iterator();
		while (i.hasNext()) {
			// Every element must be a Design, or the cast fails; the floorplan is shown again
			// after each design, not once at the end.
			Design opt = (Design)i.next();
    		DesignCommands.refreshDesign(this.project, opt);
    		FloorplanHelper.showFloorplan(this.project);
		}
	}
	
	@Override
	public void endTask(int terminationStatus) {
		removeMsgListener();
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Falls back to the active main window's tab when this task has no tab of its own;
				// messages are skipped only if both are null.
				PlanAheadTab t = m_planAheadTab;
				if (t == null) {
					t = PlanAhead.sharedInstance().getActiveMainWindow().getPlanAheadTab();					
				}
				if (t != null) {
					showMessages(t);
				}
			}
		});
	}
}
