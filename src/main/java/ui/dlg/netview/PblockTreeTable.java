/*
 * Tree table for pblocks that renders column 0 with PblockNameRenderer, which adds leaf counts to
 * parent rows, and every other column with a plain icon renderer; a new renderer is built per
 * request.
 */
package ui.dlg.netview;

import javax.swing.table.TableCellRenderer;

import ui.dlg.common.selectablepanel.IconCellRenderer;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.HTreeTable;

class PblockTreeTable extends HTreeTable {

   final PblockTreeTablePanel panel;
   
   PblockTreeTable(PblockTreeTablePanel panel, HResource resource) {
        super(resource);
        this.panel = panel;
    }

    public TableCellRenderer createTableColumnCellRenderer(int columnIndex) {
        switch (columnIndex) {
        case 0:
            return new PblockNameRenderer(this, panel);
        default:
            return new IconCellRenderer(panel);
        }
    }
}
