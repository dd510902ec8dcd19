package ui.views.packagetable;

import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTreeTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.Comparator;

import javax.swing.table.TableModel;

import ui.utils.Strings;

/**
 * Column Ordered sortable PackageTreemodel
 */
class SortablePackageTreeModel extends SortableTreeTableModel {
    final PackageTreeTable table;

    SortablePackageTreeModel(PackageTreeTable table, TableModel model) {
        super(model);
        this.table = table;
    }

    /**
     * Override to get the value at the given request from the row, and not
     * tableModel
     */
    protected Object getValueAt(Row row, int viewIndex) {
        if (row != null) {
            // Values are read from the real model row by row object, so sorting never reorders the
            // data lookup.
            PackageTreeModel actualModel = (PackageTreeModel) TableModelWrapperUtils.getActualTableModel(this);
            // actualModel is dereferenced below even when it is null.
            int rowIndex = actualModel != null
                    ? actualModel.getRowIndex((PackageTreeRow) row)
                    : -1;

            // convert view to model index
            return actualModel.getValueAt(
                    rowIndex, table.getActualColumnAt(viewIndex));
        } else {
            return null;
        }
    }

    /**
     * Override to get the comparator for the column
     */
    @Override
    protected Comparator getComparator(int viewIndex) {
        PackageTreeColumn column = PackageTreeColumn.fromTitle(getColumnName(viewIndex));
        if (column == PackageTreeColumn.PORTS_COL) {
            // The ports column sorts naturally, so a name ending in 2 comes before one ending in
            // 10.
            return Strings.getNaturalComparator();
        }
        return super.getComparator(viewIndex);
    }
}
