/*
 * Orders package pins so that null comes first and non-null pins follow the shared natural-order
 * comparator.
 */
package ui.data;

import java.util.Comparator;

import ui.data.device.PackagePin;
import ui.utils.Strings;

class DeviceComparator implements Comparator {
  final Floorplan design;
  
  DeviceComparator(Floorplan design) {
    this.design = design;
  }

  public int compareDevices(PackagePin pin1, PackagePin pin2) {
    // The same reference, including two nulls, compares as equal before either side is checked.
    if (pin1 == pin2)
			return 0;
		else if (pin1 == null)
			return -1;
		else if (pin2 == null)
			return 1;
		else {
			return Strings.getNaturalComparator().compare(pin1, pin2);
		} 
  }

  @Override
  public int compare(Object o1, Object o2) {
    // Any object that is not a PackagePin makes this cast throw ClassCastException.
    return compareDevices((PackagePin) o1,(PackagePin) o2);
  }
}
