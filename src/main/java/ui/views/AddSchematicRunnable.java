/*
 * Adds a given schematic view to the owning context's view manager when run, so the addition can
 * be scheduled as a task.
 */
package ui.views;

import ui.views.schematic.SchematicView;

class AddSchematicRunnable implements Runnable {
    final SchematicView schematic;
    final ViewContext owner;

    AddSchematicRunnable(ViewContext viewContext, SchematicView schematicView) {
       this.owner = viewContext;
       this.schematic = schematicView;
    }

    @Override
    public void run() {
       this.owner.getViewManager().addView(this.schematic);
    }
}
