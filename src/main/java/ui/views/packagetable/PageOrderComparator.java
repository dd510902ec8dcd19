package ui.views.packagetable;

import java.lang.reflect.Field;
import java.util.Comparator;
import java.util.List;

import ui.utils.Strings;

/**
 * Class orders a list of pages
 */
class PageOrderComparator implements Comparator
{
   /**
    * Page names in their wanted order, read from a static field of BitstreamConfigDialog.
    */
   private List order;

   /**
    * Use reflection to find the page sort order in the {@link BitstreamConfigDialog} class,
    * using the prefix passed in with {@code _ORDER} appended.
    *
    * @param prefix Used to figure out what order to use.
    */
   @SuppressWarnings("unchecked")
   public PageOrderComparator(final String prefix)
   {
      try
      {
         // For prefix "PAGE" the field read is BitstreamConfigDialog.PAGE_ORDER; it must be
         // static, as get is called with null.
         final Field field = BitstreamConfigDialog.class.getDeclaredField(prefix + "_ORDER");
         field.setAccessible(true);
         order = (List) field.get(null);
      }
      catch (final NoSuchFieldException e)
      {
      }
      catch (final IllegalAccessException e)
      {
         e.printStackTrace();
      }

      // A missing field or a failed read both end here, so construction always fails without an
      // order list.
      if (null == order)
      {
         throw new IllegalStateException(prefix + "_ORDER does not exist in config bitstream dialog");
      }
   }

   /**
    * Calculate the order of two pages
    *
    * @param page1 First page name
    * @param page2 Second page name
    * @return 0 if equal, less than zero if page1 in front of page2, greater than zero if page 2 in front of page1.
    */
   public int compare(final String page1, final String page2)
   {
      if (page1 instanceof String && page2 instanceof String)
      {
         final int i1 = order.indexOf(page1);
         final int i2 = order.indexOf(page2);

         // Pages not in the order list are handled apart from those that are.
         if (i1 == -1 || i2 == -1) // if either one not in the list
         {
            // Both missing: natural ordering, so for example "Page2" comes before "Page10".
            if (i1 == i2)
            {
               return Strings.getNaturalComparator().compare(page1, page2);
            }
            else
            {
               return (i1 == -1) ? 1 : -1;
            }
         }
         else
         {
            // Both listed: ordered by position, e.g. indices 1 and 4 give -3.
            return (i1 - i2);
         }

      }
      else
      {
         throw new IllegalArgumentException("found non-String page name in bitconfig init");
      }
   }

   @Override
   public int compare(final Object o1, final Object o2)
   {
      // Entry point used by raw collections; non-String elements throw ClassCastException here.
      return compare((String) o1, (String) o2);
   }
}
