package ui.dlg.constraints;

import java.util.ArrayList;

import ui.data.timing.sdc.CommitState;
import ui.data.timing.sdc.Constraint;

/**
 * Tells the listeners of a constraint table about edits to its constraints.
 */
public class ConstraintChangeNotifier {
    private final ArrayList listeners = new ArrayList();

    public void addListener(ConstraintListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConstraintListener listener) {
        listeners.remove(listener);
    }

    /** The constraint's commit state changed; state is the one it had before. */
    public void fireChanged(Constraint constraint, CommitState state) {
        for (Object l : new ArrayList(listeners)) {
            ((ConstraintListener) l).onConstraintChanged(constraint, state);
        }
    }

    public void fireRemoved(Constraint constraint) {
        for (Object l : new ArrayList(listeners)) {
            ((ConstraintListener) l).onConstraintRemoved(constraint);
        }
    }

    /** The constraint's values were edited in place. */
    public void fireUpdated(Constraint constraint) {
        for (Object l : new ArrayList(listeners)) {
            ((ConstraintListener) l).onConstraintUpdated(constraint);
        }
    }
}
