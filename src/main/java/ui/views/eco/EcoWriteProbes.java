/*
 * Always-enabled command that opens the probes-writing dialog, parented on the docked ECO
 * navigator view. All further work is left to the dialog.
 */
package ui.views.eco;

import ui.dlg.netprobes.WriteProbesDialog;
import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.commands.FloorplanBaseCommand;

public class EcoWriteProbes extends FloorplanBaseCommand {

	public EcoWriteProbes(ViewContext context) {
		super(context);
	}

	@Override
	protected boolean canRun() {
		return true;
	}

	@Override
	public String getHandlerName() {
		return "ECOWriteProbes";
	}

	@Override
	protected void run() {
		// Open generate probes dialog
		BaseView navigatorView = app.getDockedView(ViewType.ECO_NAVIGATOR);
		// The navigator view is passed to the dialog as it is returned by getDockedView.
		WriteProbesDialog dialog = new WriteProbesDialog(navigatorView, app);
		dialog.showDialog();
	}

}
