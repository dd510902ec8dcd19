package ui.frmwork;

import java.util.Comparator;

/**
 * ComponentNameComparator orders Link items by their name.
 */
class ComponentNameComparator implements Comparator
{
   /**
    * Orders by name; a null name throws.
    */
   public int compareNames(Link e1, Link e2)
   {
      return e1.m_name.compareTo(e2.m_name);
   }

   public int compare(Object o1, Object o2)
   {
      return compareNames((Link) o1, (Link) o2);
   }
}
