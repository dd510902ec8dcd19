/*
 * Compares IoStandard objects by getName through the shared natural comparator, so A2 sorts before
 * A10. Other element types throw ClassCastException.
 */
package ui.data;

import java.util.Comparator;

import ui.data.device.IoStandard;
import ui.utils.Strings;

/**
 * Orders the I/O standards of a floorplan by name, in natural order.
 */
class IoStandardComparator implements Comparator {
  final Floorplan design;

  IoStandardComparator(Floorplan design) {
    this.design = design;
  }

  @Override
  public int compare(Object o1, Object o2) {
    return Strings.getNaturalComparator().compare(((IoStandard) o1).getName(), ((IoStandard) o2).getName());
  }
}
