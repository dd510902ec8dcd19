/*
 * Tree row wrapping one pblock; column 0 yields the row itself for the name renderer, and columns
 * 1 and 2 compute leaf-cell and pin counts from the floorplan and the block's master view on each
 * read.
 */
package ui.dlg.netview;

import ui.data.PhyBlock;
import ui.data.Selectable;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

class PblockTreeRow extends HTreeTableRow {

    private Selectable selectable;

    final PblockTreeTablePanel panel;
    
    PblockTreeRow(PblockTreeTablePanel panel, Selectable obj, 
            HTreeTableModel model) {
        super(model);
        this.panel = panel; 
        selectable = obj;
    }

    /**
     * Assumes the row wraps a PhyBlock; any other Selectable fails the cast.
     */
    private int countLeafCells(PblockTreeRow row) {
        PhyBlock block = (PhyBlock) row.getSelectable();
        return panel.floorplan.getNetlist().getPrimitiveCount(block);
    }

    private int countPins(PblockTreeRow row) {
        PhyBlock block = (PhyBlock) row.getSelectable(); 
        return block.getMasterView().getTerminalCount();
    }

    public Selectable getSelectable() {
        return selectable;
    }

    /**
     * addUnmapped has no effect; the name comes straight from the wrapped object.
     */
    public String getName(boolean addUnmapped) {
        return selectable.getName();
    }

    public Object getRowValueAt(int column) {
        Object result = null;
        switch (column) {
        case 0:
            result = this;
            break;
        case 1:
            result = countLeafCells(this);
            break;
        case 2:
            result = countPins(this);
            break;
        default:
            break;
        }
        return result;
    }
}
