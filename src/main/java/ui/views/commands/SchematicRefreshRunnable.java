/*
 * Callback that adds a finished schematic view to the view manager of the handler's context;
 * SchematicHandler passes it when drawing a filtered selection.
 */
package ui.views.commands;

import ui.views.schematic.SchematicView;

class SchematicRefreshRunnable implements Runnable {
   final SchematicView taskView;
   final SchematicHandler outerHandler;

   SchematicRefreshRunnable(SchematicHandler handler, SchematicView view) {
      outerHandler = handler;
      taskView = view;
   }

   @Override
   public void run() {
      outerHandler.viewContext.getViewManager().addView(taskView);
   }
}
