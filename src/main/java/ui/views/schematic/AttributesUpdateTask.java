/*
 * Task run in a TaskDialog by the options panel: it sends the attribute-update command to the
 * schematic asynchronously, and when the task ends it fires a tag-change event on the owner's tag
 * manager.
 */
package ui.views.schematic;

import ui.frmwork.Task;

class AttributesUpdateTask implements Task {
	
	final SchematicOptionsPanel owner;
	
	AttributesUpdateTask (SchematicOptionsPanel owner) {
		this.owner = owner;
	}

	@Override
	public String getTaskTitle() {
		return "Update attributes";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Updating Attributes";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		owner.projectTab.schematic.commandLineAsync ("ictrl update -attr");
	}

	@Override
	public void endTask(int result) {
		// The result code is ignored, so the event fires on every ending.
		owner.schematicData.fireTagsChanged();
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
