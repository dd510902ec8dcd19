package ui.views.scratchpad;

import com.google.common.base.Predicate;

/**
 * Matches nodes that hold an object equal to the one of the target node
 */
class NodePredicate implements Predicate {

  final ScratchPadRow target;

  final ScratchPadTableModel owner;

  NodePredicate(ScratchPadTableModel model, ScratchPadRow node) {
    this.owner = model;
    this.target = node;
  }

  /**
   * Rows match when their objects are equal, not by row identity.
   */
  public boolean matchesObject(ScratchPadRow node) {
    return node.getObject().equals(this.target.getObject());
  }

  @Override
  public boolean apply(Object o) {
    return matchesObject((ScratchPadRow) o);
  }
}
