/*
 * Background task that fetches net load delays for the owning panel's selected route and cached
 * signals through the route API. It stores them in the panel's cachedRows, then resizes and
 * repaints the panel's table once the task ends.
 */
package ui.dlg.netview;

import javax.swing.SwingUtilities;

import ui.frmwork.Task;

class InstTermNetDelayTask implements Task {
	final InstTermTablePanel owner;

	InstTermNetDelayTask(InstTermTablePanel owner) {
		this.owner = owner;
	}

	@Override
	public String getTaskTitle() {
		return "Net Delays";
	}

	@Override
	public String getTaskInitialMessage() {
		return "Loading net delays...";
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean showProgressBarImmediately() {
		return false;
	}

	@Override
	public void runTask() {
		owner.cachedRows = owner.f_ref.getRouteApi().getNetLoadDelays(owner.selectedRoute, owner.cachedSignals);
	}

	@Override
	public void endTask(int taskStatus) {
		// Column sizing and repainting are queued onto the Swing event dispatch thread, where
		// Swing components are meant to be touched.
		SwingUtilities.invokeLater(() -> {
            owner.table.sizeAllColumns();
            owner.table.repaint();
        });
	}

}
