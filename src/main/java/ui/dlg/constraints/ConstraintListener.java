package ui.dlg.constraints;

import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;

/**
 * Callback for edits to constraints, carrying the commit state as it was before the change.
 */
public interface ConstraintListener {
    void onConstraintChanged(Constraint constraint, CommitState state);
    void onConstraintRemoved(Constraint constraint);
    /** A constraint's values were updated in place; its commit state is unchanged. */
    void onConstraintUpdated(Constraint constraint);
}
