package ui.cmd;

import java.util.List;

import ui.data.Floorplan;
import ui.frmwork.event.FrameworkEvent;

/**
 * Task that fires the debug event (302) for the changed items, if any.
 */
class FireDebugEventTask implements Runnable {
    final List changed;
    final Floorplan fp;
    
    FireDebugEventTask(List changed, Floorplan fp) {
        this.changed = changed;
        this.fp = fp;
    }
    
    @Override
    public void run() {
        // Nothing is fired when the list is empty.
        if (!changed.isEmpty()) {   
            FrameworkEvent fwe = new FrameworkEvent(302, 
                    TclCommands.class, changed);
            fp.fireEvent(fwe);
        }
   }   
}
