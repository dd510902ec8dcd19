/*
 * Adapts ScratchPad.isAddableExcluding to a Guava Predicate for filtering object collections. The
 * excluded set is kept by reference, not copied, so changes made to it later show in later calls.
 */
package ui.views.scratchpad;

import com.google.common.base.Predicate;

import java.util.Set;

/**
 * Matches the objects the scratch pad can take: any object but the excluded ones and the pins of primitive instances.
 */
class MatchingPredicate implements Predicate {

  final ScratchPad owner;

  final Set excluded;

  MatchingPredicate(ScratchPad pad, Set excluded) {
    this.owner = pad;
    this.excluded = excluded;
  }

  @Override
  public boolean apply(Object o) {
    return owner.isAddableExcluding(o, excluded);
  }
}
