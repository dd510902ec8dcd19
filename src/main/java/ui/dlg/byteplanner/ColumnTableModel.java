/*
 * Tree table model whose column count and headers come from the Column enum list in declaration
 * order; every column reports String values.
 */
package ui.dlg.byteplanner;

import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

/**
 * Tree table model whose columns are the Column values.
 * 
 */
class ColumnTableModel extends HTreeTableModel {

    public ColumnTableModel(List rows) {
        super(rows);
    }  
    
    public static List getColumns() {
        return Column.getColumns();
    }
    
    public int getColumnCount() {
        return getColumns().size();
    }
    
    public String getColumnName(int column) {
        if (column >= 0 && column < getColumns().size())
            return ((Column)getColumns().get(column)).getName();
        // An index outside the column list gets an empty header rather than an exception.
        return ""; //$NON-NLS-1$
    }
    
    public Class getColumnClass(int column) {
        return String.class;
    }

}
