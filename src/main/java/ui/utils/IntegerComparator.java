/*
 * Orders Integer values by their natural order; the Object overload casts both arguments and
 * delegates, so non-Integer input throws ClassCastException.
 */
package ui.utils;

import java.util.Comparator;

public class IntegerComparator implements Comparator {
  public int compare(Integer i1, Integer i2) {
    return i1.compareTo(i2);
  }

  public int compare(Object o1, Object o2) {
    return compare((Integer) o1, (Integer) o2);
  }
}
