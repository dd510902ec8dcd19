/*
 * Orders I/O standards by their toString text using plain String order, with null standards or
 * null names placed first.
 */
package ui.data;

import java.util.Comparator;

import ui.data.device.IoStandard;

class DeviceToStringComparator implements Comparator {
  final Floorplan design;
  
  DeviceToStringComparator(Floorplan design) {
    this.design = design;
  }

  public int compareDeviceNames(IoStandard io1, IoStandard io2) {
    String name1 = io1 == null ? null : io1.toString();
    String name2 = io2 == null ? null : io2.toString();
    // Plain compareTo is character by character, so "IO10" sorts before "IO2" because '1' is less
    // than '2'.
    if (name1 != null && name2 != null)
      return name1.compareTo(name2);
    else
      return name1 == null ? (name2 == null ? 0 : -1) : 1;	
  }

  @Override
  public int compare(Object o1, Object o2) {
    return compareDeviceNames((IoStandard) o1,(IoStandard) o2);
  }
}
