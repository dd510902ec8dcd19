/*
 * Guava predicate that defers to ScratchPad.isAddableExcluding with a fixed exclusion set. The set
 * is held by reference, so later changes to it affect later calls.
 */
package ui.views.scratchpad;

import com.google.common.base.Predicate;

import java.util.Set;

/**
 * Matches the objects that can be added to the scratch pad: objects it does not show yet (the set given), and no pin of a primitive instance.
 */
class AddableToNetlistPredicate implements Predicate {

  final ScratchPad owner;

  final Set excluded;

  AddableToNetlistPredicate(ScratchPad pad, Set excluded) {
    this.owner = pad;
    this.excluded = excluded;
  }

  @Override
  public boolean apply(Object o) {
    // The whole decision is ScratchPad's; this class only binds the set.
    return owner.isAddableExcluding(o, excluded);
  }
}
