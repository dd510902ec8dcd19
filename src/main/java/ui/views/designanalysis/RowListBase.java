/*
 * Tree table model whose rows go to HTreeTableModel unchanged. The column count, names and classes
 * are all read from a ColumnModel set afterwards. setColumnModel must therefore come before
 * setColumnClasses and before any column query.
 */
package ui.views.designanalysis;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;
import ui.utils.table.ColumnModel;

/*
    Base tree table model for the design analysis tree tables. The rows are kept as given;
    column names and classes come from the assigned ColumnModel, as in AbstractRowModel.
 */
public class RowListBase extends HTreeTableModel {
    /**
     * Null until setColumnModel is called.
     */
    private ColumnModel columnModel;

    public RowListBase(List rows) {
        super(rows);
    }

    /**
     * Must be set before the table asks for the column count, names or classes, since all of them
     * read it.
     */
    public void setColumnModel(ColumnModel model) {
        columnModel = model;
    }

    /**
     * columnModel must already hold a definition for each entry in columnClasses.
     */
    public void setColumnClasses(Class[] columnClasses) {
        for (int i = 0; i < columnClasses.length; i++) {
            // Overrides the classes of the first columnClasses.length definitions: an array of 3
            // sets columns 0, 1 and 2 and leaves the rest as they were.
            columnModel.getColumnDefinition(i).setColumnClass(columnClasses[i]);
        }
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return columnModel.getColumnName(column);
    }

    @Override
    public Class getColumnClass(int column) {
        return columnModel.getColumnClass(column);
    }
}
