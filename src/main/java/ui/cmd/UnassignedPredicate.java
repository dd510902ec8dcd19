/*
 * Accepts terminals that have a pin in the floorplan but no pin assignment. apply casts to
 * Element2, so any other object throws ClassCastException.
 */
package ui.cmd;

import com.google.common.base.Predicate;

import ui.data.Floorplan;
import ui.data.ahier.AHInstTerm;
import ui.data.ahier.Element2;
import ui.data.ahier.Terminal;

class UnassignedPredicate implements Predicate {
	private static final boolean ASSERTIONS_OFF = !(TclCommands.class.desiredAssertionStatus());
    final Floorplan fp;
    
    UnassignedPredicate(Floorplan fp) {
        this.fp = fp;
    }
    
    
    public boolean isUnassigned(Element2 elem) {
        if (!ASSERTIONS_OFF && !(elem instanceof AHInstTerm) &&
                               !(elem instanceof Terminal)) {
            throw new AssertionError();
        }
        // An element with no pin at all is not counted as unassigned.
        return fp.findPin(elem) != null && fp.getPinAssignment(elem) == null;
    }    
    
    @Override
    public boolean apply(Object obj) {
        return isUnassigned((Element2) obj);
    }
}
