/*
 * Callback run once a pending schematic's layout is applied. It counts one pending schematic as
 * done and closes that helper tab. It then opens the next pending schematic, or reloads the active
 * project tab's layout from disk once none remain.
 */
package ui.views.project;

import ui.views.schematic.SchematicView;

class LoadLayoutTask implements Runnable {
    final SchematicView tab;
    final ViewManager owner;

    LoadLayoutTask(ViewManager owner, SchematicView tab) {
        this.owner = owner;
        this.tab = tab;
    }

    public void run() {
        owner.pendingSchematicCount--;
        owner.floorplanOwner.getFloorplanWorkspace().closeView(tab);
        // Example: with a count of 2 the next schematic is opened; with a count of 1 the count
        // drops to 0 and the layout is reloaded.
        if (owner.pendingSchematicCount > 0) {
            owner.scheduleSchematicOpen();
        } else {
            owner.floorplanOwner.getMainWindow().getActiveProjectTab().reloadLayoutFromDisk();
        }
    }
}
