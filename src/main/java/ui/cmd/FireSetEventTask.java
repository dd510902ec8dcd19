package ui.cmd;

import java.util.Set;

import ui.data.Floorplan;
import ui.frmwork.event.FrameworkEvent;

/**
 * Task that fires the new-set event (390) for the given items, if any.
 */
class FireSetEventTask implements Runnable {
    final Set items;
    final Floorplan fp;
    
    FireSetEventTask(Set items, Floorplan fp) {
        this.items = items;
        this.fp = fp;
    }
    
    @Override
    public void run() {
        int size = items.size();
        // Nothing is fired for an empty set.
        if (size > 0) {   
            FrameworkEvent fwe = new FrameworkEvent(
                390, 
                TclCommands.class, items);
            fp.fireEvent(fwe);
        }
    }   
}
