package ui.cmd;

import java.util.List;

import ui.data.Floorplan;
import ui.frmwork.event.FrameworkEvent;

/**
 * Task that fires the nets-changed event (304) for the changed nets, if any.
 */
class FireNetsChangedTask implements Runnable {
    final List changed;
    final Floorplan fp;
    FireNetsChangedTask(List changed, Floorplan fp) {
        this.changed = changed;
        this.fp = fp;
    }
    @Override
    public void run() {
        // Nothing is fired when the list is empty.
        if (!changed.isEmpty()) {   
            FrameworkEvent fwe = new FrameworkEvent(304, 
                    TclCommands.class, changed);
            fp.fireEvent(fwe);
        }
   }   
}
