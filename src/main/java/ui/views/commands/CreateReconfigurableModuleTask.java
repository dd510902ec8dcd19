/*
 * Task that creates one reconfigurable module. When it runs, it reads the project, the initial
 * module reference, the selected partition and the source file from
 * CreateReconfigurableModuleDialog. It cannot be cancelled, and endTask does nothing.
 */
package ui.views.commands;

import ui.dlg.configruns.PartitionCommands;
import ui.frmwork.Task;

class CreateReconfigurableModuleTask implements Task {
	final String moduleName;
	final CreateReconfigurableModuleDialog dialog;
	CreateReconfigurableModuleTask(CreateReconfigurableModuleDialog dialog, String moduleName) {
		this.dialog = dialog;
		this.moduleName = moduleName;
	}
	@Override
	public String getTaskTitle() {
		return "Create Reconfigurable Module";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Creating Reconfigurable Module";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		// initialName is passed as the module reference and moduleName as the edited name from the
		// field; the empty string and false are constant arguments.
		PartitionCommands.createReconfigModule(dialog.owner.projectTab.getProject(), moduleName, "", dialog.initialName, dialog.partitionCombo.getSelectedValue(), false, dialog.sourceFile);
	}

	@Override
	public void endTask(int status) {

	}

	@Override
	public boolean isIndeterminate() {
		return false;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}

}
