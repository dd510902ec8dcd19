/*
 * Task that creates the partition definition entered in CreatePartitionDefinitionDialog. It also
 * creates a first reconfigurable module when the dialog showed the module field and the module is
 * not source-owned. It reads the project, references and source file from the dialog when it runs,
 * and it cannot be cancelled.
 */
package ui.views.commands;

import ui.dlg.configruns.PartitionCommands;
import ui.frmwork.Task;

class CreatePartitionDefinitionTask implements Task {
	final String partitionName;
	final String moduleName;
	final CreatePartitionDefinitionDialog dialog;
	CreatePartitionDefinitionTask(CreatePartitionDefinitionDialog dialog, String partitionName, String moduleName) {
		this.dialog = dialog;
		this.partitionName = partitionName;
		this.moduleName = moduleName;
	}
	@Override
	public String getTaskTitle() {
		return "Create Partition Definition";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Creating Partition Def";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		// The definition is created before the module, and the module call then receives
		// partitionName as its partition.
		PartitionCommands.createPartitionDefinition(dialog.owner.projectTab.getProject(), partitionName, dialog.moduleRef, dialog.partitionRef);
		if (dialog.showModuleName && !dialog.moduleExists) {
			PartitionCommands.createReconfigModule(dialog.owner.projectTab.getProject(), moduleName, "", dialog.moduleRef, partitionName, false, dialog.sourceFile);
		}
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
