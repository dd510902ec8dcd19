package ui.utils;

import ui.utils.sort.NaturalOrderComparator;

/**
 * Natural order comparator that breaks ties in reverse case insensitive order.
 */
class ReverseNameComparator extends NaturalOrderComparator {
  ReverseNameComparator(boolean compareInts) {
    super(compareInts);
  }

  @Override
  public int compare(Object o1, Object o2) {
    // Non-tied results keep the natural order and are not reversed.
    int result = super.compare(o1, o2);
    if (result == 0) {
      // it is possible that natural order comparator can return 0 because
      // the digit part of the string is the same, lets return compare ignore case.
      result = o1.toString().compareToIgnoreCase(o2.toString());
      // Only ties are reversed, e.g. "A1" vs "a1" compares as "a1" before "A1".
      return -1 * result; // in reverse order
    }

    return result;
  }
}
