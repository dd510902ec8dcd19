/*
 * Orders hierarchy instances by name using the shared natural-order comparator on the names.
 */
package ui.data;

import java.util.Comparator;

import ui.data.ahier.AHInstance;
import ui.utils.Strings;

class NodeNameComparator implements Comparator {
  final Floorplan design;
  
  NodeNameComparator(Floorplan design) {
    this.design = design;
  }

  public int compareNodeNames(AHInstance n1,AHInstance n2) {
    // Names are read from both instances before comparing, so a null instance throws
    // NullPointerException here.
    return Strings.getNaturalComparator().compare(n1.getName(),n2.getName());
  }

  @Override
  public int compare(Object o1,Object o2) {
    return compareNodeNames((AHInstance) o1,(AHInstance) o2);
  }
}
