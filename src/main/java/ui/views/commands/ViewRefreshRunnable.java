/*
 * Callback that adds a schematic view to the view manager of the handler's context;
 * SchematicHandler uses it when the whole netlist is drawn.
 */
package ui.views.commands;

import ui.views.schematic.SchematicView;

class ViewRefreshRunnable implements Runnable {
   final SchematicView taskView;
   final SchematicHandler outerHandler;

   ViewRefreshRunnable(SchematicHandler handler, SchematicView view) {
      outerHandler = handler;
      taskView = view;
   }

   @Override
   public void run() {
      outerHandler.viewContext.getViewManager().addView(taskView);
   }
}
