/*
 * Sorts table rows by the first column only; clicking any other header leaves the order unchanged.
 */
package ui.data.coregen.constraints;

import javax.swing.table.TableRowSorter;

class FirstColumnSorter extends TableRowSorter {
    final ParamDialog owner;

    FirstColumnSorter(ParamDialog owner, ConstraintTableModel ctm) {
        super(ctm);
        this.owner = owner;
    }

    @Override
    public boolean isSortable(int column) {
        if (column == 0) {
            return true;
        } else return false;
    }

}
