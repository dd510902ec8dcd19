/*
 * Reports every pair of elements as equal, so sorting with it imposes no order of its own.
 */
package ui.data.design;

import java.util.Comparator;

/** Comparator class to just return zero. */
class ZeroComparator implements Comparator<Object> {
  final SortedTreeModel owner;

  ZeroComparator(final SortedTreeModel owner) {
    this.owner = owner;
  }

  @Override
  public int compare(final Object obj1, final Object obj2) {
    return 0;
  }
}
