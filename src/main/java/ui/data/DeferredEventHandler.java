/*
 * Handler that FloorplanEventListener passes to the broker's handleLater. When run, it hands the
 * event and the design's floorplan to the floorplan selection's handleHighlightEvent, and that
 * selection must be a SelectionSync.
 */
package ui.data;

import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;

class DeferredEventHandler implements HTclEventListener {
    final FloorplanEventListener parentListener;

    DeferredEventHandler(FloorplanEventListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void handleTclEvent(HTclEvent event) {
        ((SelectionSync)this.parentListener.floorplan.getSelection())
            .handleHighlightEvent(this.parentListener.floorplan.getDesign().getFloorplan(), event);
    }
}
