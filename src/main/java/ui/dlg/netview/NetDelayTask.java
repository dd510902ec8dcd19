package ui.dlg.netview;

import javax.swing.SwingUtilities;

import ui.frmwork.Task;

class NetDelayTask implements Task {

	final NetDialog dlg;

	NetDelayTask(NetDialog dlg) {
		this.dlg = dlg;
	}

	@Override
	public boolean canCancelTask() {
		return false;
	}

	@Override
	public void endTask(int status) {
		// Column sizing touches Swing components, so it is queued onto the event dispatch thread
		// rather than run on the task's thread.
		SwingUtilities.invokeLater(() -> {
			dlg.table.sizeAllColumns();
		});
	}

	@Override
	public String getTaskInitialMessage() {
		return "Loading net delays...";
	}

	@Override
	public String getTaskTitle() {
		return "Net Delays";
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
		// The result is stored on the dialog, where NetDelayTableModel reads it by row index, so
		// its order must match the rows and cachedItems.
		dlg.netDelays = dlg.floorplan.getRouteApi().getNetLoadDelays(dlg.partitionPin,
				dlg.cachedItems);
	}
}
