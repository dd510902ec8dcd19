/*
 * Command that is always enabled and opens the net creation dialog over the main window, leaving
 * all the work to that dialog.
 */
package ui.views.eco;

import ui.dlg.netprobes.CreateNetDialog;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

public class CreateNets extends FloorplanBaseCommand {
	
	public CreateNets(ViewContext viewContext) {
		super(viewContext);
	}

	@Override
	protected boolean canRun() {
		return true;
	}

	@Override
	public String getHandlerName() {
		return "CreateNets";
	}

	@Override
	protected void run() {
		CreateNetDialog dialog = new CreateNetDialog(app.getMainWindow(), app);
		dialog.showDialog();
	}

}
