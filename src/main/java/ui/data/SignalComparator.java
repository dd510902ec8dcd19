/*
 * Orders signals so that null comes first and non-null signals follow the shared natural-order
 * comparator.
 */
package ui.data;

import java.util.Comparator;

import ui.data.signal.Signal;
import ui.utils.Strings;

class SignalComparator implements Comparator {
  final Floorplan design;
  
  SignalComparator(Floorplan design) {
    this.design = design;
  }

  public int compareSignals(Signal s1, Signal s2) {
    // The same reference, including two nulls, compares as equal before either side is checked.
    if (s1 == s2)
			return 0;
		else if (s1 == null)
			return -1;
		else if (s2 == null)
			return 1;
		else {
			return Strings.getNaturalComparator().compare(s1, s2);
		} 
  }

  @Override
  public int compare(Object o1, Object o2) {
    // Any object that is not a Signal makes this cast throw ClassCastException.
    return compareSignals((Signal) o1,(Signal) o2);
  }
}
