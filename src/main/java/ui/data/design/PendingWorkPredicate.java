package ui.data.design;

import java.util.function.Predicate;

/** Tells whether the owner still has pending work while its project is open. */
class PendingWorkPredicate implements Predicate<Object> {
  final DesignIndex owner;

  PendingWorkPredicate(final DesignIndex owner) {
    this.owner = owner;
  }

  @Override
  public boolean test(final Object element) {
    // Without an open project this is always false; the refresh suspension only masks timer tasks,
    // not pending tasks, refreshes or updates.
    return this.owner.isProjectOpen() && (!this.owner.isRefreshSuspended() && this.owner.hasTimerTasks()
        || this.owner.pendingTopGraphs.size() > 0 || this.owner.hasPendingRefresh() || this.owner.hasPendingUpdates());

  }
}
