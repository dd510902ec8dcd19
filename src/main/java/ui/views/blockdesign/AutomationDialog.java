/*
 * Options dialog for running an automation rule on a block. After valid input is confirmed, it
 * starts an AutomationTask in a task dialog. The task reads the project, the design, the block,
 * the rule title and the options back from this dialog's fields, and it runs the optional onDone
 * callback when finished.
 */
package ui.views.blockdesign;

import java.awt.Component;

import ui.data.common.OptGroup;
import ui.data.model.Component2;
import ui.data.model.RsbDiagramTree;
import ui.data.model.RsbMgr;
import ui.dlg.OptionsDialog;
import ui.dlg.common.TaskDialog;
import ui.project.Project;

public class AutomationDialog extends OptionsDialog
{
	RsbDiagramTree addressSpace;
	Project m_project;
	Component2 parentBlock;
	String title;
	Runnable onDone;
	
	public AutomationDialog(Component parent, Project project, String heading, RsbDiagramTree addrSpace, String title, Component2 parentBlock) {
		// This short form looks up the rule's options for the block and title in the design's rule
		// manager, and passes no completion callback.
		this(parent,project, heading, addrSpace, title, parentBlock, RsbMgr.getMgrForDesign(addrSpace).getEngineMgr().getRuleMgr().getRuleOptions(parentBlock, title), null);
	}
	public AutomationDialog(Component parent, Project project, String heading, RsbDiagramTree addrSpace, String title, Component2 parentBlock, OptGroup options, Runnable onDone) {
		super(parent, title, heading, options);
		m_project = project;
		addressSpace = addrSpace;
		this.title = title;
		this.parentBlock = parentBlock;
		this.onDone = onDone;
	}

	public void onOK() {
		// Invalid input returns here, so neither the base OK handling nor the task runs.
		if (!isValidInput())
			return;

		super.onOK();

		AutomationTask task = new AutomationTask(this);
		TaskDialog taskDialog = new TaskDialog(getParent(), task);
		taskDialog.show();
	}

}
