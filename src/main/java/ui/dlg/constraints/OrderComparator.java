/*
 * Orders values by where their text appears in the order string. With "LowMediumHigh", Low sorts
 * before Medium before High, and text that is not found sorts first.
 */
package ui.dlg.constraints;

import java.util.Comparator;

class OrderComparator implements Comparator {
    final String order;
    final NetConstraintTableModel model;

    OrderComparator(NetConstraintTableModel model, String order) {
        this.model = model;
        this.order = order;
    }

    public int compare(Object obj1, Object obj2) {
        return order.indexOf(obj1.toString()) - order.indexOf(obj2.toString());
    }
}
