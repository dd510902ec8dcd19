/*
 * Runs as a non-cancellable background task that shows the schematic down to a given level and
 * reapplies pin autohide folding. The constructor stores headless state and endTask restores it,
 * as in the other generate tasks. endTask always zooms to fit and runs onDone, whatever the
 * status.
 */
package ui.views.schematic;

import ui.utils.HSystem;
import ui.views.messages.BackgroundTask;

class GenerateShowTask extends BackgroundTask {
	
	private int showLevel;
	private Runnable onDone;
	final SchematicView2 schematic;
	
	public GenerateShowTask(SchematicView2 schematic, int showLevel, Runnable onDone) {
	    this.schematic = schematic;
		this.showLevel = showLevel;
		this.onDone = onDone;
    	schematic.setPageSizeUnknown(true);
		if (!HSystem.isLongTaskReallyRunning() && !HSystem.isCommandRunning()) {
			schematic.storeHeadless();
		}
	}
	
	public String getTaskTitle() {
	    return "Generate Schematic";
	}
	
	public String getTaskInitialMessage() {
	    return "Generating schematic..";
	}
	
	public boolean canCancelTask() {
	    return false;
    }
	
	public void runTask() {
        schematic.commandLineAsync("show " + String.valueOf(showLevel));
    	// A schematic host must be present, since its view state supplies both autohide flags.
    	if (schematic.schematicHost.getViewState().isAutohideHierarchyPins() || schematic.schematicHost.getViewState().isAutohidePrimitivePins()) {
    		schematic.updateFolding(schematic.schematicHost.getViewState().isAutohideHierarchyPins(), schematic.schematicHost.getViewState().isAutohidePrimitivePins());
    	}
	}
	
	public void endTask(int status) {
		schematic.restoreFromHeadless();
    	schematic.setPageSizeUnknown(false);
    	schematic.zoomFit();
        if (onDone != null) onDone.run();
	}
	
	
}
