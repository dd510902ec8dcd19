package ui.dlg.ipwizard;

import ui.data.coregen.ProjectCommands;
import ui.views.ViewContext2;

/**
 * Task that opens the Debug Hardware IP Integrator demonstration design.
 */
class OpenDebugDemoTask extends ui.views.messages.BackgroundTask {
	final String designFile;
	final PeripheralCreationTask owner;

	OpenDebugDemoTask(PeripheralCreationTask owner, ViewContext2 context, String designFile) {
		super(context);
		this.owner = owner;
		this.designFile = designFile;
	}

	@Override
	public String getTaskTitle() {
		return "Create Peripheral";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Open Debug Hardware IP Integrator demonstration design";
	}

	/**
	 * Runs the task.
	 */
	@Override
	public void runTask() {
		super.runTask();
		// Sourcing the Tcl script is what builds the Debug Hardware demonstration design. The file
		// name was checked before this task was created.
		ProjectCommands.sourceTclFile(designFile);
	}

	/**
	 * Returns false; the task is not indeterminate.
	 * 
	 * @return false
	 */
	@Override
	public boolean isIndeterminate() {
		return false;
	}

	/**
	 * Returns true so the progress bar is shown immediately.
	 * 
	 * @return true
	 */
	@Override
	public boolean showProgressBarImmediately() {
		return true;
	}

}
