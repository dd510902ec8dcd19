/*
 * Orders the recommendation column by comparing plain string values.
 */
package ui.views.ipstatus;

import java.util.Comparator;

class StringComparator implements Comparator {

  final IpStatusTablePanel owner;

  StringComparator(IpStatusTablePanel owner) {
    this.owner = owner;
  }
  
  @Override
  public int compare(Object o1, Object o2) {
      String str1 = "";
      String str2 = "";
      // Rows and non-string values count as the empty string, so they sort ahead of any non-empty
      // text.
      if ((!(o1 instanceof IpTreeTableRow)) && (o1 instanceof String)) {
          str1 = (String)o1;
      }
      if ((!(o2 instanceof IpTreeTableRow)) && (o2 instanceof String)) {
          str2 = (String)o2;
      }
      return str1.compareTo(str2);
  }
}
