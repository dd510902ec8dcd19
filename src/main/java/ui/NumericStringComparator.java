/*
 * Orders objects by parsing their toString text as integers, so "9" sorts before "10". Text that
 * is not an integer throws NumberFormatException.
 */
package ui;

import java.util.Comparator;

// Compares strings by their integer values
class NumericStringComparator implements Comparator {
  final CustomCommandsMgr commandsMgr;

  NumericStringComparator(CustomCommandsMgr cmdsMgr) {
    commandsMgr = cmdsMgr;
  }

  public int compare(Object o1, Object o2) {
    String s1 = o1.toString();
    String s2 = o2.toString();
    return (new Integer(s1)).compareTo(new Integer(s2));
  }
}
