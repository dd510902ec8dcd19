/*
 * Table model for the flat pblock list: rows are held in order in blocks, and the name, leaf-cell
 * count and pin count are fetched from the floorplan and the block each time a cell is read, so
 * displayed counts follow the design without reloading. setBlocks replaces the rows wholesale, and
 * removeBlock drops one row located through the owning panel.
 */
package ui.dlg.netview;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import ui.data.PhyBlock;
import ui.data.ahier.Element2;

class PblockTableModel extends AbstractTableModel {
    private static final int COL_NAME = 0;
    private static final int COL_LEAF_CELLS = 1;
    private static final int COL_PINS = 2;
    private static final int COL_COUNT = 3;

    /**
     * Holds PhyBlock objects only; setBlocks, getValueAt and getBlockAt cast every element.
     */
    ArrayList blocks = new ArrayList();

    final PblockTablePanel panel;
    
    public PblockTableModel(PblockTablePanel panel) {
        super();
        this.panel = panel; 
    }

    public int getRowCount() {
        return blocks.size();
    }

    public String getColumnName(int column) {
        switch (column) {
        case COL_NAME:
            return "Name";
        case COL_LEAF_CELLS:
            return "Leaf Cells";
        case COL_PINS:
            return "Pins";
        }
        return "<Error>";
    }

    /**
     * Integer is reported for the count columns so the table can treat them as numbers rather than
     * text.
     */
    public Class getColumnClass(int column) {
        switch (column) {
        case COL_LEAF_CELLS:
        case COL_PINS:
            return Integer.class;
        }
        return String.class;
    }

    public int getColumnCount() {
        return COL_COUNT;
    }

    public Object getValueAt(int row, int col) {
        PhyBlock block = (PhyBlock) blocks.get(row);
        Object result = null;
        switch (col) {
        case COL_NAME:
            result = panel.floorplan.getHierName((Element2) block);
            break;
        case COL_LEAF_CELLS:
            result = panel.floorplan.getNetlist().getPrimitiveCount(block);
            break;
        case COL_PINS:
            result = block.getMasterView().getTerminalCount();
            break;
        }
        return result;
    }

    public PhyBlock getBlockAt(int row) {
        return (PhyBlock) blocks.get(row);
    }

    /**
     * Clears first, then fires a single full-change event after every element is copied.
     */
    public void setBlocks(Iterator iter) {
        blocks.clear();
        while (iter.hasNext()) {
            PhyBlock block = (PhyBlock) iter.next();
            blocks.add(block);
        }
        fireTableDataChanged();
    }

    public void removeBlock(PhyBlock block) {
        Integer rowIndex = panel.getRowIndex(block);
        if (rowIndex != null) {
            // The panel's index is passed through getActualRowAt before it is used to index blocks
            // and the deletion event.
            Integer actualRow = panel.table.getActualRowAt(rowIndex);
            blocks.remove(actualRow.intValue());
            fireTableRowsDeleted(actualRow, actualRow);
        }
    }

}
