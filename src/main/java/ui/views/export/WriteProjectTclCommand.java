/*
 * Shows WriteProjectTclDialog. The command is always enabled, but it is hidden while the project
 * is locked or in simulation standalone mode.
 */
package ui.views.export;

import ui.dlg.common.BaseDialogUtils;
import ui.dlg.export.WriteProjectTclDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class WriteProjectTclCommand extends ViewCommand {

	/**
	 * Created on the first run and kept, so later runs show the same dialog instance again instead
	 * of building a new one.
	 */
	private WriteProjectTclDialog dialog;

	public WriteProjectTclCommand(ViewContext2 viewContext) {
		super(viewContext);
	}

	@Override
	public boolean canRun() {
		return true;
	}

	@Override
	public boolean canShow() {
		if (isProjectLocked() || isSimulationStandaloneMode())
			return false;
		return true;
	}

	@Override
	protected void run() {
		if (!BaseDialogUtils.isNotNull(dialog)) {
			dialog = new WriteProjectTclDialog(m_mainWindow, projectTab);
		}
		dialog.showDialog();
	}

	@Override
	public String getHandlerName() {
		return "WriteProjectTcl";
	}
}
