/*
 * Opens CompareBlockDesignsDialog for the project tab. The command is always enabled and appears
 * only when ProjectSettings reports that diffing is enabled.
 */
package ui.views.files;

import ui.data.common.ProjectSettings;
import ui.dlg.designs.CompareBlockDesignsDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class DiffBdDesignsCommand extends ViewCommand {

	public DiffBdDesignsCommand(ViewContext2 viewContext) {
		super(viewContext);
	}
	
	@Override
	protected boolean canRun() {
		return true;
	}

	@Override
	public boolean canShow() {
		ProjectSettings.getInstance();
		return ProjectSettings.isDiffEnabled();
	}

	@Override
	public String getHandlerName() {
		return "DiffBdDesigns";
	}

	@Override
	protected void run() {
		new CompareBlockDesignsDialog(projectTab).showDialog();
	}
}
