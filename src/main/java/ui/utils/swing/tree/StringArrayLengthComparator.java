/*
 * Comparator that orders String arrays by their length, shorter first.
 */
package ui.utils.swing.tree;

import java.util.Comparator;

class StringArrayLengthComparator implements Comparator {
   final FilterTree owner;

   StringArrayLengthComparator( FilterTree filterTree) {
      owner = filterTree;
   }

   public int compareLength( String[] a, String[] b) {
      // Lengths 2 and 5 give -3, so a two-element array sorts before a five-element one.
      return a.length - b.length;
   }

   public int compare(Object o1, Object o2) {
      int rc = compareLength( (String[]) o1, (String[]) o2);
      return rc;
   }
}
