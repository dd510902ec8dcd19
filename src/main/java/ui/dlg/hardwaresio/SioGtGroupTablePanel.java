/*
 * A table panel listing GT groups, using a SioGtGroupTableModel as its model and a SioGtGroupTable
 * as its view. Rows are filled from an iterator through setObjects and read back as Selectables
 * through getObject. Row display text comes from each group's getDescription2(true).
 */
package ui.dlg.hardwaresio;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import ui.data.Selectable;
import ui.data.labtools.siolink.LabtoolScan;
import ui.dlg.common.AbstractTableDialog;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext2;

public final class SioGtGroupTablePanel extends AbstractTableDialog {

    private SioGtGroupTableModel tableModel;

    public SioGtGroupTablePanel(ViewContext2 view) {
        super(view, true, PAResourceEtoH.HardwareSioGtGroupTablePanel_HARDWARE_SIO_GT_GROUP_TABLE);
        String title = "Hardware Sio GT Group Table";
        tableModel = new SioGtGroupTableModel();
        setModel(tableModel);
    }

    /**
     * Stores the new table in the inherited table field before returning it. createTable returns
     * its result through this same method.
     */
    @Override
    protected ExtendedTable createTableView() {
        table = new SioGtGroupTable(this, getResource());
        return table;
    }

    @Override
    public void clearTable() {
        super.clearTable();
        // The model list is emptied directly, then a table-changed event is fired.
        tableModel.groups.clear();
        tableModel.fireTableDataChanged();
    }

    @Override
    protected String getDisplayName(Selectable selectable) {
        return ((LabtoolScan) selectable).getDescription2(true);
    }

    @Override
    public void setObjects(Iterator it) {
        // Hands the iterator to the model, which empties itself, reloads and fires a full change.
        tableModel.setGroups(it);
    }

    @Override
    public Selectable getObject(int row) {
        return tableModel.getGroupAt(row);
    }

    @Override
    public String getName() {
        return "GT Groups";
    }

    @Override
    protected SortableTable createTable() {
        return createTableView();
    }
}
