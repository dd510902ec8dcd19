package ui.cmd;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ui.data.Floorplan;
import ui.frmwork.event.FrameworkEvent;

/**
 * Task that fires the merged-set event (310) with the union of the last three
 * lists when the first one is not empty, then ends the floorplan update.
 */
class FireMergedEventTask implements Runnable {
    final List newSet1, newSet2, newSet3, newSet4;
	final Floorplan fp;
	
	FireMergedEventTask(List newSet1, List newSet2, List newSet3, List newSet4,
    		Floorplan fp) {
		this.newSet1 = newSet1;
		this.newSet2 = newSet2;
		this.newSet3 = newSet3;
        this.newSet4 = newSet4;
		this.fp = fp;
	}

	@Override
	public void run() {
		// newSet1 only decides whether to fire and is never part of the payload; the other three
		// lists are combined into one set, so duplicates appear once.
		if (!newSet1.isEmpty()) {
            Set newSet = new HashSet();
            newSet.addAll(newSet2);
            newSet.addAll(newSet3);
            newSet.addAll(newSet4);
			FrameworkEvent fwe = new 
			    FrameworkEvent(310,
					TclCommands.class, newSet);
			fp.fireEvent(fwe);
		}
        // setInitialRefresh(false) runs whether or not an event was fired.
        fp.setInitialRefresh(false);
	}
}
