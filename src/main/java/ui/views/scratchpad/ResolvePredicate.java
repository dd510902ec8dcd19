/*
 * Wraps ScratchPad.isAddableExcluding as a Guava Predicate, so the same test can filter
 * collections. The excluded set is held by reference, not copied, so changes to it show in later
 * calls.
 */
package ui.views.scratchpad;

import com.google.common.base.Predicate;

import java.util.Set;

/**
 * Matches the objects that resolve to scratch pad objects: any object but the excluded ones and the pins of primitive instances.
 */
class ResolvePredicate implements Predicate {

  final ScratchPad owner;

  final Set excluded;

  ResolvePredicate(ScratchPad pad, Set excluded) {
    this.owner = pad;
    this.excluded = excluded;
  }

  @Override
  public boolean apply(Object o) {
    return owner.isAddableExcluding(o, excluded);
  }
}
