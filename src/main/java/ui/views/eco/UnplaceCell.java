/*
 * ECO variant of the unplace action that is always enabled. It runs the inherited unplace, and if
 * the inherited unplaceRequested flag is false afterwards, it shows a tip asking for a cell. The
 * tip is anchored to the ECO navigator's unplace button when that view is docked, and to null
 * otherwise.
 */
package ui.views.eco;

import ui.frmwork.ActionCommand;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.tip.TipHelper;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.editactions.UnplaceAction;
import ui.views.scratchpad.NavigatorView;

public class UnplaceCell extends UnplaceAction {

	public UnplaceCell(ViewContext context) {
		super(context);
	}

	@Override
	public boolean canRun() {
		return true;
	}

	@Override
	public void run() {
		super.run();

		if (!unplaceRequested) {
			NavigatorView navigatorView = (NavigatorView) app.getDockedView(ViewType.ECO_NAVIGATOR);
			TipHelper.showTip((navigatorView != null) ? navigatorView.getButton(ActionCommand.ECO_UNPLACE_CELL) : null,
					"Select a cell to unplace", PAResourceEtoH.ECOUnplaceCell_SELECT_CELL_TO_UNPLACE);
		}

	}

}
