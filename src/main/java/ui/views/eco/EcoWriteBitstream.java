/*
 * Always-enabled command that opens the bitstream generation dialog, parented on the docked ECO
 * navigator view. All further work is left to the dialog.
 */
package ui.views.eco;

import ui.dlg.netprobes.GenerateBitstreamDialog;
import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.commands.FloorplanBaseCommand;

public class EcoWriteBitstream extends FloorplanBaseCommand {

	public EcoWriteBitstream(ViewContext context) {
		super(context);
	}

	@Override
	protected boolean canRun() {
		return true;
	}

	@Override
	public String getHandlerName() {
		return "ECOWriteBitstream";
	}

	@Override
	protected void run() {
		// Open generate bitstream dialog
		BaseView navigatorView = app.getDockedView(ViewType.ECO_NAVIGATOR);
		// The navigator view is passed to the dialog as it is returned by getDockedView.
		GenerateBitstreamDialog dialog = new GenerateBitstreamDialog(navigatorView, app);
		dialog.showDialog();
	}

}
