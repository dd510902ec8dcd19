/*
 * Defers a metric refresh until no long task is running. doInBackground polls every 300 ms while
 * the design passed in is the active one and a long task is running. done then checks that design
 * again and, if it is still active, starts a MetricRefreshTask in a TaskDialog.
 */
package ui.data.metrics;

import javax.swing.SwingWorker;

import ui.PlanAhead;
import ui.dlg.common.TaskDialog;
import ui.project.Design;
import ui.project.Project;
import ui.utils.HSystem;

class DesignWaitWorker extends SwingWorker<Void, Void> {
	private Metric spec;
	private Design m_design;
	final Metrics manager;

	public DesignWaitWorker( Metrics metManager, Metric aSpec, Design aDesign) {
		super();
		manager = metManager;
		spec = aSpec;
		m_design = aDesign;
	}

	public Void doInBackground() {
        Project project = PlanAhead.sharedInstance().getCurrentProject();
        boolean stillActive = m_design.equals( project.getActiveDesign());

		while (stillActive && HSystem.isLongTaskRunning()) {
			try {
				Thread.sleep( 300 );
			} catch (InterruptedException ie) {
				ie.printStackTrace();
			}
		}
		return null;
	}

	public void done() {
        Project project = PlanAhead.sharedInstance().getCurrentProject();
        
        // If the user switched designs during the wait, no refresh is started.
        if (m_design.equals( project.getActiveDesign())) {
            MetricRefreshTask task = new MetricRefreshTask(manager, spec);
            new TaskDialog(task).startLongTask();
        }
	}
}
