/*
 * Non-cancellable, indeterminate task that places the cell chosen by PlaceCell at its chosen BEL
 * through TclCommands.placeCell. It then posts a routing refresh to the Swing event thread. It
 * reads owner.cell and owner.bel when runTask runs, so PlaceCell must set them before starting the
 * dialog.
 */
package ui.views.eco;

import javax.swing.SwingUtilities;

import ui.cmd.TclCommands;
import ui.frmwork.Task;
import ui.views.fed.util.FedUtils;

class PlaceCellTask implements Task {
	final PlaceCell owner;

	PlaceCellTask(PlaceCell placeCell) {
		owner = placeCell;
	}

	@Override
	public String getTaskTitle() {
		return "Place Cell";
	}

	@Override
	public String getTaskInitialMessage() {
		return getTaskTitle();
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void runTask() {
		TclCommands.placeCell(owner.app.getFloorplan(), owner.cell, owner.bel,
				true);
	}

	@Override
	public void endTask(int state) {
		// The refresh is posted whatever the end state is.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				// Update FED
				FedUtils.updateRouting(owner.app);
			}
		});
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return true;
	}
}
