/*
 * Orders NetConnection rows by ascending slack, so the most negative slack comes first.
 */
package ui.views.pathreport;

import java.util.Comparator;

import ui.data.timing.NetConnection;

/**
 * Sorts the rows of the ConnectionTableModel by ascending slack.
 */
class RowValueComparator implements Comparator {

    final ConnectionTableModel owner;

    RowValueComparator(ConnectionTableModel owner) {
        this.owner = owner;
    }

    public int compareValues(NetConnection rce1, NetConnection rce2) {
        int diff = 0;
        Float slack1, slack2;
        slack1 = rce1.getSlack();
        slack2 = rce2.getSlack();
        // Equal slacks return 0, and so does a NaN slack, since neither comparison holds; for
        // example, -0.2 against 0.1 gives -1.
        if (slack1 < slack2) {
            diff = -1;
        } else if (slack1 > slack2) {
            diff = 1;
        }
        return diff;
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareValues((NetConnection) o1, (NetConnection) o2);
    }
}
