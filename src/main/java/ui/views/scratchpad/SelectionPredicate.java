/*
 * Guava Predicate that is true for a ScratchPadRow whose object the collection contains, and false
 * for anything else; unlike SelectObjectsPredicate it leaves the table's selection untouched.
 */
package ui.views.scratchpad;

import com.google.common.base.Predicate;

import java.util.Collection;

/**
 * Matches rows whose object is one of the selected objects.
 */
class SelectionPredicate implements Predicate {

  final ScratchPadTable owner;

  final Collection selectables;

  SelectionPredicate(ScratchPadTable table, Collection selectables) {
    this.owner = table;
    this.selectables = selectables;
  }

  @Override
  public boolean apply(Object o) {
    return o instanceof ScratchPadRow && selectables.contains(((ScratchPadRow) o).getObject());
  }
}
