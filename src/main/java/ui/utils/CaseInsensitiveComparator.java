package ui.utils;

import ui.utils.sort.NaturalOrderComparator;

/**
 * Case insensitive comparator.
 */
class CaseInsensitiveComparator extends NaturalOrderComparator {
  public int compare(Object o1, Object o2) {
    int result = super.compare(o1, o2);
    // An invalid first argument keeps the natural order result of 0.
    if (result == 0 && Strings.isValid(o1)) {
      // it is possible that natural order comparator can return 0 because
      // the digit part of the string is the same, lets return compare ignore case.
      return o1.toString().compareToIgnoreCase(o2.toString());
    }
    return result;
  }
}
