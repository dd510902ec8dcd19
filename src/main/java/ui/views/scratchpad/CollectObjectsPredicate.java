/*
 * Guava predicate used only for its side effect, copying each row's object into the collection.
 */
package ui.views.scratchpad;

import com.google.common.base.Predicate;

import java.util.Collection;

/**
 * Adds the object of every row to the collection. It matches no row, so the search visits them
 * all.
 */
class CollectObjectsPredicate implements Predicate {

  final ScratchPadTable owner;

  final Collection objects;

  CollectObjectsPredicate(ScratchPadTable table, Collection objects) {
    this.owner = table;
    this.objects = objects;
  }

  @Override
  public boolean apply(Object o) {
    // Objects that are not ScratchPadRow are skipped without adding anything.
    if (o instanceof ScratchPadRow) {
      // Whether duplicates are kept depends on the collection passed in.
      objects.add(((ScratchPadRow) o).getObject());
    }
    // Always false, so no row matches and a search that stops at a match goes through every row.
    return false;
  }
}
