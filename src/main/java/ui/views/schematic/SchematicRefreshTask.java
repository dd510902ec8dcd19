/*
 * Runs as a non-cancellable task with an indeterminate progress bar that reapplies the schematic
 * filter, fully or partially according to fullUpdate. endTask then restores headless state,
 * refreshes highlight and selection, and zooms to fit.
 */
package ui.views.schematic;

import ui.frmwork.Task;

class SchematicRefreshTask implements Task	{
	final boolean fullUpdate;
	final SchematicView2 schematic;

	SchematicRefreshTask(SchematicView2 schematic, boolean fullUpdate) {
		this.schematic = schematic;
		this.fullUpdate = fullUpdate;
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
        boolean noShade = false;
        // For a partial update with glayer installed, refreshing is switched on only around the
        // applyFilter call.
        if (!fullUpdate && schematic.isLayerInstalled("glayer")) {
        	noShade = true;   
            schematic.setRefreshing(true);
        }
        schematic.applyFilter(fullUpdate);
        if (noShade) {
            schematic.setRefreshing(false);
        }
	}

	public void endTask(int status) {
		schematic.restoreFromHeadless();
        // Only a partial update calls finishRefresh on the host, so the host must be present in
        // that case.
        if (!fullUpdate) {
        	schematic.schematicHost.finishRefresh();
        }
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
