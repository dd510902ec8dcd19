/*
 * Orders hierarchical instances by the number of primitives a netlist reports for each, largest
 * first, for the sort in CellView.getSortedInstances.
 */
package ui.data.netlist;

import java.util.Comparator;

import ui.data.HierInstance;
import ui.data.ahier.Netlist;

class InstTermComparator implements Comparator {
    final Netlist netlist;
    final CellView cellView;

    InstTermComparator(final CellView cellView, final Netlist netlist) {
        this.cellView = cellView;
        this.netlist = netlist;
    }

    @Override
    public int compare(final Object o, final Object o2) {
        final HierInstance hierInstance = (HierInstance) o;
        final HierInstance hierInstance2 = (HierInstance) o2;
        final int primitiveCount = this.netlist.getPrimitiveCount(hierInstance);
        final int primitiveCount2 = this.netlist.getPrimitiveCount(hierInstance2);
        // A larger count for the second argument puts the first after it, giving descending order;
        // for counts 4 and 9 this returns 1.
        if (primitiveCount2 > primitiveCount) {
            return 1;
        }
        if (primitiveCount > primitiveCount2) {
            return -1;
        }
        return 0;
    }
}
