/*
 * Orders any objects by comparing their toString() text in natural String order.
 */
package ui.frmwork;

import java.util.Comparator;

class ToStringComparator implements Comparator
{
   final Preferences owner;

   ToStringComparator(Preferences owner)
   {
      this.owner = owner;
   }

   public int compare(Object o1, Object o2)
   {
      String v1 = o1.toString();
      String v2 = o2.toString();
      return v1.compareTo(v2);
   }
}
