/*
 * Offers automatic compile ordering for an RTL project's default source set. It is shown only when
 * the project does not use a manual compile order, and enabled once a valid top module name and a
 * source design exist. Running it hands AutoFileOrderTask2 to a TaskDialog.
 */
package ui.views.commands;

import ui.dlg.common.TaskDialog;
import ui.utils.Strings;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class AutoFileOrderCommand extends ViewCommand {

	public AutoFileOrderCommand(ViewContext2 page) {
		super(page);
	}

	@Override
	public String getHandlerName() {
		return "AutoFileOrder";
	}

	@Override
	public boolean canRun() {
		return Strings.isValid(projectTab.getProject().getDesignMgr().getDefaultSrcSet().getTopModuleName()) && m_project.hasSourceDesign();
	}

	@Override
	public boolean canShow() {
		return m_project.isRtlDesign() && !m_project.usesManualCompileOrder();
	}

	@Override
	public void run() {
		// The reorder starts only when checkReadOnlyProject returns true.
		if (projectTab.checkReadOnlyProject())
			reorder();
	}

	private void reorder() {
		AutoFileOrderTask2 task = new AutoFileOrderTask2(this);
		new TaskDialog(m_mainWindow, task).startLongTask();
	}

}
