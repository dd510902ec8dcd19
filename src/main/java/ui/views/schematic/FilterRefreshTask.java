/*
 * Runs as a non-cancellable task with an indeterminate progress bar that refreshes the schematic.
 * endTask then restores the view from headless mode and redoes the host refresh, highlight,
 * selection and zoom to fit. The filterFlag decides both the value passed to setRefreshing and
 * whether the hfilter toggle happens.
 */
package ui.views.schematic;

import ui.frmwork.Task;

class FilterRefreshTask implements Task	{
	final boolean filterFlag;
	final SchematicView2 schematic;

	FilterRefreshTask(SchematicView2 schematic, boolean filterFlag) {
		this.schematic = schematic;
		this.filterFlag = filterFlag;
	}

	public String getTaskTitle() {
		return "Update Schematic";
	}

	public String getTaskInitialMessage() {
		return "Updating schematic";
	}

	public boolean canCancelTask() {
		return false;
	}


	public void runTask() {
		// With the hfilter layer installed, the filter is switched off around the refresh
		boolean synch = false;
		if (filterFlag && schematic.isLayerInstalled("hfilter")) {
			synch = true;
			schematic.applyFilter(false);
		}
		// When filterFlag is false, neither applyFilter call runs and setRefreshing receives
		// false.
		schematic.setRefreshing(filterFlag);
		if (synch) {
			schematic.applyFilter(true);
		}
	}

	public void endTask(int status) {
		// With no host attached, endTask does nothing, because finishRefresh is a host call.
		if (schematic.schematicHost == null) {
			return;
		}
		schematic.restoreFromHeadless();
		schematic.schematicHost.finishRefresh();
		schematic.updateHighlight();
		schematic.refreshSelection();
		schematic.zoomFit();
	}

	public boolean isIndeterminate() {
		return true;
	}

	public boolean showProgressBarImmediately() {
		return true;
	}
}
