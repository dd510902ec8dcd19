/*
 * Predicate HSystem checks for the summary timer; it ignores its argument and is true only while
 * the timer exists and runs.
 */
package ui.views.gadget;

import java.util.function.Predicate;

class TimerRunningPredicate implements Predicate {

  TimerRunningPredicate(ProjectSettingsPanel owner) {
    this.owner = owner;
  }

  public boolean test(Object other) {
    return (owner.summaryTimer != null) && (owner.summaryTimer.isRunning());
  }

  final ProjectSettingsPanel owner;
}
