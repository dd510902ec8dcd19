/*
 * Tree table model for pblocks: column names and classes come from a ColumnModel filled in the
 * constructor, and createRow wraps each object in a PblockTreeRow tied to the owning panel.
 */
package ui.dlg.netview;

import java.util.List;

import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;

class PblockTreeTableModel extends HTreeTableModel {
    /*
     * Constants denoting columns.
     */
    private ColumnModel columnModel;
    private static final int COL_NAME = 0;
    private static final int COL_LEAF_CELLS = 1;
    private static final int COL_PINS = 2;

    final PblockTreeTablePanel panel;
    
    /**
     * @param rootsAsObjects the roots for this tree model.
     */
    public PblockTreeTableModel(PblockTreeTablePanel panel, List rootsAsObjects) {
        super(rootsAsObjects);
        this.panel = panel; 
        // Columns must be defined before the model is used, since every column query reads
        // columnModel.
        initColumns();
    }

    private void initColumns() {
        columnModel = new ColumnModel();
        // Definitions are added in index order, name then leaf cells then pins, matching the
        // columns PblockTreeRow.getRowValueAt serves.
        columnModel.addColumn(new ColumnDefinition(COL_NAME, String.class, "Name"));
        columnModel.addColumn(new ColumnDefinition(COL_LEAF_CELLS, Integer.class, "Leaf Cells"));
        columnModel.addColumn(new ColumnDefinition(COL_PINS, Integer.class, "Pins"));
    }

    public PblockTreeRow createRow(Object obj) {
        return new PblockTreeRow(panel, (Selectable) obj, this);
    }

    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    public String getColumnName(int column) {
        return columnModel.getColumnName(column);
    }

    public Class getColumnClass(int column) {
        return columnModel.getColumnClass(column);
    }
}
