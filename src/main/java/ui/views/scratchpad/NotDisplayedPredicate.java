/*
 * Guava Predicate that is true for every object missing from the displayed set. The set is held by
 * reference, so objects added to it later stop matching.
 */
package ui.views.scratchpad;

import com.google.common.base.Predicate;

import java.util.Set;

/**
 * Matches the objects the scratch pad does not show yet, so that nothing is added twice.
 */
class NotDisplayedPredicate implements Predicate {

  final ScratchPad owner;

  final Set displayed;

  NotDisplayedPredicate(ScratchPad pad, Set displayed) {
    this.owner = pad;
    this.displayed = displayed;
  }

  @Override
  public boolean apply(Object o) {
    return !displayed.contains(o);
  }
}
