/*
 * Unpauses the schematic host when run, and does nothing if the view has no host.
 */
package ui.views.schematic;

class SchematicRepaintRunnable implements Runnable {
	final SchematicView2 schematic;
	
	SchematicRepaintRunnable(SchematicView2 schematic) { this.schematic = schematic; }

    public void run() {
        if (schematic.schematicHost != null) {
            schematic.schematicHost.setPaused(false);
        }
    }
}
