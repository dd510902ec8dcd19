package ui.cmd;

import java.util.List;

import ui.data.Floorplan;
import ui.frmwork.event.FrameworkEvent;

/**
 * Task that fires the nets-changed event (304) for the removed nets, if any.
 */
class FireNetsRemovedTask implements Runnable {
    final List removed;
    final Floorplan fp;
    FireNetsRemovedTask(List removed, Floorplan fp) {
        this.removed = removed;
        this.fp = fp;
    }
    @Override
    public void run() {
        // Removed nets are reported with the same changed-nets event number (304) as
        // FireNetsChangedTask.
        if (!removed.isEmpty()) {
            FrameworkEvent fwe = new FrameworkEvent(304, 
                    TclCommands.class, removed);
            fp.fireEvent(fwe);
        }
   }   
}
