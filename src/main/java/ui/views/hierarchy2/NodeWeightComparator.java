/*
 * Orders hierarchy nodes by size, largest first. Equal sizes compare as 0, so Collections.sort
 * keeps their existing order; for example, sizes 3, 7, 3 sort to 7, 3, 3.
 */
package ui.views.hierarchy2;

import java.util.Comparator;

class NodeWeightComparator implements Comparator {

  final HierarchyNode node;

  NodeWeightComparator(HierarchyNode node) {
    this.node = node;
  }
  public int compareWeight(HierarchyNode n1, HierarchyNode n2) {
    int w1 = n1.getSize();
    int w2 = n2.getSize();

    if (w1 > w2) return -1;
    if (w2 > w1) return 1;
    return 0;
  }

  @Override
  public int compare(Object o1, Object o2) {
    return compareWeight((HierarchyNode) o1, (HierarchyNode) o2);
  }
}
