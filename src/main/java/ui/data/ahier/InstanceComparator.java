/*
 * Orders hierarchical instances by decreasing primitive count, as read from the given Netlist, for
 * AHInstance.getSortedChildren. The owner instance is stored but not used in compare.
 */
package ui.data.ahier;

import java.util.Comparator;

import ui.data.HierInstance;

/**
 * Comparator used to sort the instances under an AHInstance
 *
 * @see AHInstance#getSortedChildren
 */
class InstanceComparator
        implements Comparator
{
  final Netlist ordering;
  final AHInstance owner;

  InstanceComparator (AHInstance hierInst, Netlist order)
  {
    owner = hierInst;
    ordering = order;
  }

  @Override
  public int compare (Object firstObj, Object secondObj)
  {
    HierInstance first;
    HierInstance second;
    int primCount1;
    int primCount2;
    first = (HierInstance) firstObj;
    second = (HierInstance) secondObj;
    // Counts are fetched again for every comparison. For example, counts 3 and 8 give 1, so the
    // instance with 8 sorts first; equal counts give 0.
    primCount1 = ordering.getPrimitiveCount(first);
    primCount2 = ordering.getPrimitiveCount(second);
    if (primCount2 > primCount1) {
      return 1;
    }
    else if (primCount1 > primCount2) {
      return -1;
    }
    return 0;
  }

}
