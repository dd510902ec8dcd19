/*
 * Orders RenderElement objects by their m_key strings in natural String order, casting both
 * compare arguments to RenderElement.
 */
package ui.frmwork;

import java.util.Comparator;

class KeyComparator implements Comparator
{
   final Preferences owner;

   KeyComparator(Preferences owner)
   {
      this.owner = owner;
   }

   public int compareKeys(RenderElement e1, RenderElement e2)
   {
      String k1 = e1.m_key;
      String k2 = e2.m_key;
      return k1.compareTo(k2);
   }

   public int compare(Object o1, Object o2)
   {
      return compareKeys((RenderElement) o1, (RenderElement) o2);
   }
}
