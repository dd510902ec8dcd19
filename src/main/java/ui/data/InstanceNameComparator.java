/*
 * Sorts AHInstance objects by name with the shared natural comparator, so cell2 comes before
 * cell10. Elements of any other type throw ClassCastException.
 */
package ui.data;

import java.util.Comparator;

import ui.data.ahier.AHInstance;
import ui.utils.Strings;

/**
 * Orders the instances of a floorplan by name, numbers in the names compared numerically.
 */
class InstanceNameComparator implements Comparator {
  final Floorplan design;

  InstanceNameComparator(Floorplan design) {
    this.design = design;
  }

  @Override
  public int compare(Object o1, Object o2) {
    return Strings.getNaturalComparator().compare(((AHInstance) o1).getName(), ((AHInstance) o2).getName());
  }
}
