package ui.cmd;

import java.util.List;

import ui.data.Floorplan;
import ui.frmwork.event.FrameworkEvent;

/**
 * Task that fires the nets-added event (301) for the added nets, if any.
 */
class FireNetsAddedTask implements Runnable {
    final List added;
    final Floorplan fp;
    
    FireNetsAddedTask(List added, Floorplan fp) {
        this.added = added;
        this.fp = fp;
    }

    @Override
    public void run() {
        // Nothing is fired when the list is empty, so listeners never receive an empty event.
        if (!added.isEmpty()) {
            FrameworkEvent fwe = new FrameworkEvent(301,
                    TclCommands.class, added);
            fp.fireEvent(fwe);
        }
   }
}
