/*
 * Orders Link objects by their m_key strings in natural String order, casting both compare
 * arguments to Link.
 */
package ui.frmwork;

import java.util.Comparator;

class ItemKeyComparator implements Comparator
{
   final Preferences owner;

   ItemKeyComparator(Preferences owner)
   {
      this.owner = owner;
   }

   public int compareKeys(Link e1, Link e2)
   {
      String k1 = e1.m_key;
      String k2 = e2.m_key;
      return k1.compareTo(k2);
   }

   public int compare(Object o1, Object o2)
   {
      return compareKeys((Link) o1, (Link) o2);
   }
}
