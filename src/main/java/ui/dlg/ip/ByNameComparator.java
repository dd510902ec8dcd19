package ui.dlg.ip;

import java.util.Comparator;

import ui.data.design.SourceFile;

/**
 * Orders SourceFile values by name using String.compareTo, which is case-sensitive: "Zeta" sorts
 * before "alpha".
 */
class ByNameComparator implements Comparator {
  final OutOfContextDialog owner;

  ByNameComparator(OutOfContextDialog owner) {
    this.owner = owner;
  }

  /**
   * Compare two SourceFile objects by their names. sf1 and sf2 must never be null.
   * 
   * @param sf1 first SourceFile
   * @param sf2 second SourceFile
   */
  public int compareByName(SourceFile sf1, SourceFile sf2) {
    String name1 = sf1.getName();
    String name2 = sf2.getName();
    // A null name throws NullPointerException and stops the sort.
    return name1.compareTo(name2);
  }

  /**
   * Compare two SourceFile objects by their names.
   * 
   * @param o1 object 1
   * @param o2 object 2
   */
  public int compare(Object o1, Object o2) {
    return compareByName((SourceFile) o1, (SourceFile) o2);
  }
  
}
