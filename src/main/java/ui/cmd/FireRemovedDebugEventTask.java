package ui.cmd;

import java.util.List;

import ui.data.Floorplan;
import ui.frmwork.event.FrameworkEvent;

/**
 * A task that fires the debug event (302) in the same way as
 * FireDebugEventTask, but for the removed items.
 */
class FireRemovedDebugEventTask implements Runnable {
    final List removed;
    final Floorplan fp;
    
    FireRemovedDebugEventTask(List removed, Floorplan fp) {
        this.removed = removed;
        this.fp = fp;
    }
    
    @Override
    public void run() {
        // Uses the same event number (302) as FireDebugEventTask, so listeners cannot tell
        // removals apart by event type.
        if (!removed.isEmpty()) {   
            FrameworkEvent fwe = new FrameworkEvent(302, 
                    TclCommands.class, removed);
            fp.fireEvent(fwe);
        }
    }
}
