/*
 * Guava predicate that matches table rows whose object is in the given set.
 */
package ui.views.scratchpad;

import com.google.common.base.Predicate;

import java.util.Set;

/**
 * Matches rows that hold one of the given objects.
 */
class ContainsObjectPredicate implements Predicate {

  final ScratchPadTable owner;

  final Set objects;

  ContainsObjectPredicate(ScratchPadTable table, Set objects) {
    this.owner = table;
    this.objects = objects;
  }

  @Override
  public boolean apply(Object o) {
    // Membership follows the set's equals and hashCode; non-row objects never match.
    return o instanceof ScratchPadRow && objects.contains(((ScratchPadRow) o).getObject());
  }
}
