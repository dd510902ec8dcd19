/*
 * Guava Predicate that is true for a ScratchPadRow that is not a ScratchPadFolderRow; any other
 * object, and null, gives false.
 */
package ui.views.scratchpad;

import com.google.common.base.Predicate;

/**
 * Matches the rows of objects, that is every row but the category rows.
 */
class TreeRow implements Predicate {

  final ScratchPadTable owner;

  TreeRow(ScratchPadTable table) {
    this.owner = table;
  }

  @Override
  public boolean apply(Object o) {
    return o instanceof ScratchPadRow && !(o instanceof ScratchPadFolderRow);
  }
}
