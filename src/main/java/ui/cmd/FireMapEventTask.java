package ui.cmd;

import java.util.Map;

import ui.data.Floorplan;
import ui.frmwork.event.FrameworkEvent;

/**
 * Task that fires the new-map event (309) for the given map.
 */
class FireMapEventTask implements Runnable {
    final Map items;
    final Floorplan fp;
    
    FireMapEventTask(Map items, Floorplan fp) {
        this.items = items;
        this.fp = fp;
    }

    @Override
    public void run() {
        FrameworkEvent fwe;
        // Fires even when the map is empty, unlike the other fire tasks.
        fwe = new FrameworkEvent(309,TclCommands.class, items);
        fp.fireEvent(fwe);
   }
}
