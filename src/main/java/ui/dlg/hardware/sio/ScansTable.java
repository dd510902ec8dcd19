/*
 * Scan table set up in its constructor to take no focus and allow no column selection or header
 * reordering. Its columns are sized once the model is in place.
 */
package ui.dlg.hardware.sio;

import javax.swing.table.AbstractTableModel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class ScansTable extends ExtendedTable
{
    ScansTable(AbstractTableModel scansModel, HResource resource)
    {
        super(scansModel, resource);
        setFocusable(false);
        setColumnSelectionAllowed(false);
        initTable();
        getTableHeader().setReorderingAllowed(false);
        sizeAllColumns();
    }
}
