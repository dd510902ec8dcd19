/*
 * Selects table rows as a side effect of being asked: each ScratchPadRow whose object is in the
 * set is added to the table's row selection. Rows the table gives no index (below zero) are
 * skipped. Rows already selected stay selected, since rows are only ever added.
 */
package ui.views.scratchpad;

import com.google.common.base.Predicate;

import java.util.Set;

/**
 * Selects, in the table, every shown row that holds one of the given objects. It matches no row,
 * so the search visits them all.
 */
class SelectObjectsPredicate implements Predicate {

  final ScratchPadTable owner;

  final Set objects;

  SelectObjectsPredicate(ScratchPadTable table, Set objects) {
    this.owner = table;
    this.objects = objects;
  }

  @Override
  public boolean apply(Object o) {
    if (o instanceof ScratchPadRow && objects.contains(((ScratchPadRow) o).getObject())) {
      int index = owner.getRowIndex((ScratchPadRow) o);
      if (index >= 0) {
        owner.addRowSelectionInterval(index, index);
      }
    }
    return false;
  }
}
