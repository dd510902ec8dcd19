/*
 * Uncancellable background task that refreshes every design view in owner.owner.deferredTabs,
 * redisplaying the floorplan after each, then shows messages and, on normal completion, runs the
 * pending action held by that same object.
 */
package ui.views.save;

import java.util.Iterator;

import javax.swing.SwingUtilities;

import ui.cmd.DesignCommands;
import ui.data.common.TaskStatus;
import ui.data.design.DesignTask;
import ui.views.ViewContext2;
import ui.views.genericreport.FloorplanHelper;

class RefreshDesignsTask extends DesignTask {
	RefreshDesignsTask(CompletionListener owner) {
		super();
		
		this.owner = owner;
		
	}
	
	@Override
	public String getTaskTitle() {
		return "Refreshing Designs";
	}
	
	@Override
	public String getTaskInitialMessage() {
		return "Refreshing designs...";
	}
	
	@Override
	public boolean canCancelTask() {
		return false;
	}
	
	@Override
	public void runTask() {
		super.runTask();
		// Each view gets a status message such as "Refreshing name..." before its refresh;
		// deferredTabs must hold only ViewContext2 objects.
		Iterator i = owner.owner.deferredTabs.iterator();
		while (i.hasNext()) {
			ViewContext2 opt = (ViewContext2)i.next();
							
			String msg = "Refreshing " + opt.getDesign().getName() + "...";
			
			new TaskStatus(msg).changeStatus(msg);

    		DesignCommands.refreshDesign(owner.owner.m_project, opt.getDesign());
    		FloorplanHelper.showFloorplan(owner.owner.m_project);
		}
	}
	
	@Override
	public void endTask(int terminationStatus) {
		
		removeMsgListener();

		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (m_planAheadTab != null) {
					showMessages(m_planAheadTab);
				}
			}
		});

		// pendingAction runs only when the task ended with DONE, and it runs on the calling thread
		// at once, while the message display above is only queued.
		if ((owner.owner.pendingAction != null) && (terminationStatus == TaskStatus.DONE)) {
			owner.owner.pendingAction.run();
		}
	}
	
	final CompletionListener owner;
}
