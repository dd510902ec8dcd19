/*
 * Orders commands by descending usage count from RegressionReport.commandUsageCounts, falling back
 * to name order on ties or missing counts.
 */
package ui.frmwork.regression;

import java.util.Comparator;

class UsageComparator implements Comparator {

  public int compare(String command1, String command2) {
    Integer i1 = (Integer) RegressionReport.commandUsageCounts.get(command1);
    Integer i2 = (Integer) RegressionReport.commandUsageCounts.get(command2);

    // For example, counts 5 and 2 put the 5 first, while two commands with 3 each fall back to
    // alphabetical order.
    if (i1 == null || i2 == null || i1.intValue() == i2.intValue()) {
      return command1.compareTo(command2);
    }

    return Integer.compare(i2,i1);  // Compare as i2 to i1 for desc order
  }

  @Override
  public int compare(Object o1, Object o2) {
    return compare((String) o1, (String) o2);
  }
}
