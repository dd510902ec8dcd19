/*
 * Callback run by the schematic view after it takes the trace selection; it shows that view
 * through the view manager of the action owner's clock tab.
 */
package ui.views.clocknet;

import ui.views.schematic.SchematicView;

class TraceRunnable implements Runnable {
    
    final SchematicView selectionModel;
    final TraceToSourceAction action;
    
    TraceRunnable(TraceToSourceAction action, SchematicView selectionModel) {
        this.action = action;
        this.selectionModel = selectionModel;
    }
    
    public void run() {
        this.action.owner.getClockTab().getViewManager().showView(this.selectionModel);
    }
}
