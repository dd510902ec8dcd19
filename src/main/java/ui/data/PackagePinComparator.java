/*
 * Compares two pins by handing both objects to the shared PinNameComparator instance, so the
 * ordering is exactly that comparator's.
 */
package ui.data;

import java.util.Comparator;

import ui.data.device.PinNameComparator;

/**
 * Orders the package pins of a floorplan by name, letters then number (see PinNameComparator).
 */
class PackagePinComparator implements Comparator {
  final Floorplan design;

  PackagePinComparator(Floorplan design) {
    this.design = design;
  }

  @Override
  public int compare(Object o1, Object o2) {
    return PinNameComparator.getInstance().compare(o1, o2);
  }
}
