package ui.views.timing.constraints2;

import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;

/**
 * TimingConstraint change listener interface.
 * 
 */
public interface ConstraintChangeListener {

    /**
     * Notify the change listener of the change to the clock entry.
     * @param rowObject the row object 
     * @param commitState the commit state of the object
     */
    public void updateClockEntry(Constraint rowObject, CommitState commitState);

    /**
     * Notify the change listener that the clock entry is being removed.
     * @param rowObject the row object
     */
    public void removeClockEntry(Constraint rowObject);
}
