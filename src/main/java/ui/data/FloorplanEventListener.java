/*
 * Receives broker events for one PAFloorplan. Every event except PLACEDB_MODIFIY_PRE is deferred
 * through handleLater to a DeferredEventHandler. When a route API exists, its route cache is
 * cleared on NETLIST_UPDATE's before-notification and on any PLACEDB_MODIFIY_PRE.
 */
package ui.data;

import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;

class FloorplanEventListener implements HTclEventListener {
    final PAFloorplan floorplan;

    FloorplanEventListener(PAFloorplan floorplan) {
        this.floorplan = floorplan;
    }

    @Override
    public void handleTclEvent(HTclEvent event) {
        if (!event.getType().equals(RDITclEventType.PLACEDB_MODIFIY_PRE))
            HTclEventBroker.sharedInstance().handleLater(event, new DeferredEventHandler(this));
        if (this.floorplan.getRouteApi() != null)
            if (event.isBefore() && event.getType().equals(RDITclEventType.NETLIST_UPDATE) || event
                .getType().equals(RDITclEventType.PLACEDB_MODIFIY_PRE))
                this.floorplan.getRouteApi().clearRouteCache();
    }
}
