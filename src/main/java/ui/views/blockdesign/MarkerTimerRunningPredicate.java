/*
 * Pending-task check registered by DisplayAttributeTableModel. It tests true while that model's
 * marker timer is running, whatever task object is passed.
 */
package ui.views.blockdesign;

import java.util.function.Predicate;

class MarkerTimerRunningPredicate implements Predicate {

    final DisplayAttributeTableModel owner;

    MarkerTimerRunningPredicate(DisplayAttributeTableModel owner) {
        this.owner = owner;
    }

    public boolean test(Object task) {
        return owner.markerTimer.isRunning();
    }
}
