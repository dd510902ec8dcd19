/*
 * Sorts NamedItem lists by the natural order of their names. Each item is wrapped in a SortEntry
 * whose toString is the name from getElementName, the wrappers are sorted with
 * NaturalOrderComparator, and the items are copied out into a new list, leaving the input list
 * unchanged.
 */
package ui.data.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import ui.frmwork.NamedItem;
import ui.utils.sort.NaturalOrderComparator;

public class NameSorter
{
   /**
    * Subclasses can override this to sort by a different key.
    */
   protected String getElementName(NamedItem table)
   {
      return table.getName();
   }

   public ArrayList sortByName(ArrayList elements)
   {
      ArrayList tempElements = new ArrayList(elements.size());
      Iterator iter = elements.iterator();
      while (iter.hasNext())
      {
         // Every element must be a NamedItem, or the cast throws ClassCastException.
         final NamedItem e = (NamedItem)iter.next();
         tempElements.add(new SortEntry(this, e));
      }
      Collections.sort(tempElements, new NaturalOrderComparator());

      ArrayList sortedElements = new ArrayList(elements.size());
      iter = tempElements.iterator();
      while (iter.hasNext())
      {
         final SortEntry e = (SortEntry)iter.next();
         sortedElements.add(e.element);
      }
      return sortedElements;
   }
}
