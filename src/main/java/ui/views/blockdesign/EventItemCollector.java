/*
 * Event listener that wraps each event's data pointer in a Deletion, walks its items, and appends
 * some of the external ports and interfaces to a list shared with the caller.
 */
package ui.views.blockdesign;

import java.util.ArrayList;

import ui.data.model.Component2;
import ui.data.model.Deletion;
import ui.data.model.ExternalInterface;
import ui.data.model.ExternalPort;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;

class EventItemCollector implements HTclEventListener {
    final ArrayList collected;
    final BlockCanvas canvas;

    EventItemCollector(final BlockCanvas canvas, final ArrayList collected) {
        this.canvas = canvas;
        this.collected = collected;
    }

    @Override
    public void handleTclEvent(final HTclEvent hTclEvent) {
        final Deletion deletion = new Deletion(hTclEvent.getDataCPtr(), false);
        // n counts only ports and interfaces, so other items do not shift the parity. For example,
        // the items port, block, port, interface keep only the second port.
        int n = 0;
        // Only every second port or interface item of the event is kept.
        for (final Component2 item : (Iterable<Component2>) deletion.toList()) {
            // The non-short-circuit | evaluates both instanceof tests, but the result matches ||.
            if (item instanceof ExternalPort | item instanceof ExternalInterface) {
                if (n % 2 != 0) {
                    this.collected.add(item);
                }
                ++n;
            }
        }
    }
}
