/*
 * Row list model whose rows are TableRow objects, where removing a row also runs that row's
 * cleanup. getRowAt and removeRow route through the typed versions, so removing a Row through this
 * model triggers cleanup.
 */
package ui.utils.jide.table;

import com.jidesoft.grid.Row;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class TypedRowModel extends RowListTableModel {
    public TypedRowModel() {
        super();
    }

    protected TypedRowModel(List rowList) {
        super(rowList);
    }

    public TableRow getTypedRow(int rowIndex) {
        return (TableRow) super.getRowAt(rowIndex);
    }

    public void cleanup() {
        List originalRows = getOriginalRows();
        // The loop runs over a copy so that removals during the loop do not disturb the iteration.
        ArrayList array = new ArrayList(originalRows);
        Iterator iterator = array.iterator();
        while (iterator.hasNext()) {
            TableRow tr = (TableRow) iterator.next();
            removeRowAndCleanup(tr);
        }
    }

    public void removeRowAndCleanup(TableRow tableRow) {
        super.removeRow(tableRow);
        tableRow.cleanup();
    }

    public Row getRowAt(int index) {
        return getTypedRow(index);
    }

    public void removeRow(Row row) {
        removeRowAndCleanup((TableRow) row);
    }
}
