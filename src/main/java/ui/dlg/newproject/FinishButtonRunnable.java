/*
 * Runnable that, when run, makes the summary page fire button event 3301 with "FINISH".
 */
package ui.dlg.newproject;

class FinishButtonRunnable implements Runnable {

    final ProjectCreationTasks summary;

	FinishButtonRunnable(ProjectCreationTasks summary) {
		super();
		this.summary = summary;
	}

	@Override
	public void run() {
		summary.fireButtonEvent(3301, "FINISH");
	}
	
}
