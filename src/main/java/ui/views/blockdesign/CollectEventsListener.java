/*
 * Turns each event's payload into a deletion list and appends some of its blocks to a list owned
 * by the caller.
 */
package ui.views.blockdesign;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.model.Block;
import ui.data.model.Component2;
import ui.data.model.Deletion;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;

class CollectEventsListener implements HTclEventListener {
    final BlockCanvas view;
    /**
     * The creator keeps this list and reads what is appended to it.
     */
    final ArrayList events;

    CollectEventsListener(BlockCanvas view, ArrayList events) {
        this.view = view;
        this.events = events;
    }

    @Override
    public void handleTclEvent(HTclEvent e) {
        // The deletion is built from the event's native data pointer with the flag false.
        final Deletion deletion = new Deletion(e.getDataCPtr(), false);
        int cnt = 0;
        // only blocks are counted; every second one is collected
        for (final Iterator itr = deletion.toList().iterator(); itr.hasNext();) {
            final Component2 ch = (Component2) itr.next();
            if ((ch instanceof Block)) {
                // With blocks B0, B1, B2, B3 in order, only B1 and B3 are added. Non-block entries
                // are neither counted nor added.
                if (cnt % 2 != 0) {
                    events.add(ch);
                }
                cnt++;
            }
        }
    }
}
