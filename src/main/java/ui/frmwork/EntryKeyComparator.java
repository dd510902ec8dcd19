/*
 * Orders SummaryMetric objects by their getKey strings in natural String order; compare casts both
 * arguments, so only SummaryMetric instances are accepted.
 */
package ui.frmwork;

import java.util.Comparator;

import ui.views.dashboard.SummaryMetric;

class EntryKeyComparator implements Comparator
{
   final Preferences owner;

   EntryKeyComparator(Preferences owner)
   {
      this.owner = owner;
   }

   public int compareKeys(SummaryMetric e1, SummaryMetric e2)
   {
      String k1 = e1.getKey();
      String k2 = e2.getKey();
      return k1.compareTo(k2);
   }

   public int compare(Object o1, Object o2)
   {
      return compareKeys((SummaryMetric) o1, (SummaryMetric) o2);
   }
}
