/*
 * Orders netlist levels by offset, largest first; compare delegates to compareByOffset, and the
 * stored view is never read.
 */
package ui.views.fededitor;

import java.util.Comparator;

import ui.data.netlist.NetlistLevel;

class LevelComparator implements Comparator<NetlistLevel> {
    
    final FloorplanView controller;
    
    LevelComparator(FloorplanView controller) {
        this.controller = controller;
    }
    
    public int compareByOffset(NetlistLevel l0, NetlistLevel l1) {

        // The order is reversed: offsets 5 and 2 give -1, so level 5 sorts ahead, and equal
        // offsets give 0.
        if (l0.getOffset() > l1.getOffset()) {
            return -1;
        }
        else if (l1.getOffset() > l0.getOffset()) {
            return 1;
        }
        else {
            return 0;
        }
    }

    @Override
    public int compare(NetlistLevel l0, NetlistLevel l1) {

        return compareByOffset(l0, l1);
    }
}
