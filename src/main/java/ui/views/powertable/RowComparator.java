/*
 * Comparator sorting power rows by value in descending order: a row of 3.0 comes before one of
 * 1.5, and equal values compare as 0.
 */
package ui.views.powertable;

import java.util.Comparator;

class RowComparator implements Comparator {
  final PowerTreeTablePanel owner;
  RowComparator(PowerTreeTablePanel owner)
  {
    super();
    this.owner = owner;
  }

  public int compareByValue(PowerTreeTableRow o1, PowerTreeTableRow o2) {
    float val1 = o1.getValue();
    float val2 = o2.getValue();
    if (val2 > val1) {
      return 1;
    } else if (val1 > val2) {
      return -1;
    }
    return 0;
  }

  public int compare(Object o1, Object o2) {
    // Both arguments are cast, so only PowerTreeTableRow objects may be compared.
    return compareByValue((PowerTreeTableRow)o1, (PowerTreeTableRow)o2);
  }
}
