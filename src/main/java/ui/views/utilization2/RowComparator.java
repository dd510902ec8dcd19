/*
 * Casts both rows to Comparable and defers to compareTo; a row that isn't Comparable throws
 * ClassCastException.
 */
package ui.views.utilization2;

import java.util.Comparator;

/**
 * Sorts the rows of the netlist tree table in the rows' own order: natural order of their names.
 */
class RowComparator implements Comparator {
    final NetlistTreeTable owner;
    RowComparator(NetlistTreeTable owner) {
        super();
        this.owner = owner;
    }

    public int compare(Object o1, Object o2) {
        return ((Comparable) o1).compareTo(o2);
    }
}
