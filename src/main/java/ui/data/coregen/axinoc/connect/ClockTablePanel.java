/*
 * Hosts the clock grid in a searchable panel. loadRows keeps the non-memory-controller connections
 * and merges bus-interface names from the data store. refreshTable passes both vectors to
 * ClockTableModel.setData and resizes the columns. The model reads rowObjects, columnNames,
 * transposed and dataStore directly from this panel, and the selection-related overrides return
 * empty results.
 */
package ui.data.coregen.axinoc.connect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.data.coregen.BusInterface;
import ui.dlg.common.selectablepanel.SearchableTablePanel;
import ui.resource.PaResourceKeys;
import ui.utils.jide.table.FilterableTableScrollPane;
import ui.views.ViewContext2;

public class ClockTablePanel extends SearchableTablePanel {
    final NocConnectivityWidget dataStore;
    protected JTable mainTable;
    ClockTableModel tableModel;
    /**
     * These vectors are shared with ClockTableModel, which reads them for its row count. After
     * their contents change, refreshTable must run to rebuild the model.
     */
    Vector rowObjects = new Vector();
    Vector columnNames = new Vector();
    /**
     * When true, bus interfaces become rows and connections become columns.
     */
    boolean transposed = false;

    public ClockTablePanel(ViewContext2 context, NocConnectivityWidget dataStore) {
        super(
                context.getMainWindow(),
                true,
                PaResourceKeys.NOCClockTablePanel_TABLE);

        mainTable = table.getMainTable();
        this.dataStore = dataStore;
    }

    protected void setModel(TableModel model) {
        mainTable.setModel(model);
    }

    public void setTransposed(boolean state) {
        transposed = state;
        // Clearing first empties the model's row names, so cells read as null until refreshTable
        // supplies the new layout.
        tableModel.clearTable();

        refreshTable();
        this.repaint();
    }

    public Icon getIconForObject(Selectable obj) {
        return null;
    }

    public boolean contains(Selectable busInterface) {
        return false;
    }

    protected void initPopup(JPopupMenu popup) {
    }

    public Integer getRowIndex(Selectable obj) {
        return null;
    }

    public ArrayList getSelectedModelObjects() {
        return new ArrayList();
    }

    protected void makeVisible(Selectable obj) {
    }

    public boolean hasSelectedObjects() {
        return false;
    }

    protected void initSelection() {
    }

    @Override
    protected FilterableTableScrollPane createTable() {
        // This is the only place tableModel is assigned, so it must have run before setTransposed,
        // loadRows, refreshTable or clearTable is called.
        tableModel = new ClockTableModel(this);
        return new ClockTable(this, tableModel, getResource());
    }

    /**
     * rowObjects is replaced on each call. columnNames only grows here, and only clearTable
     * empties it.
     */
    public void loadRows(Vector rows) {
        // flush the current data and set the new data
        rowObjects.clear();

        for (Iterator iterator = rows.iterator(); iterator.hasNext(); ) {
            ConnectionConfig parm = (ConnectionConfig) iterator.next();
            // store all parameters except for memory controller ones
            if (!parm.isMemoryController())
                rowObjects.add(parm);
        }

        // column objects: the busif names in the dataStore, added only once
        Iterator itr = dataStore.getBusifNames().iterator();
        // The contains check skips names already present. Loading the same bus interfaces twice
        // therefore adds no duplicate columns.
        while (itr.hasNext()) {
            String key = (String) itr.next();

            if (!columnNames.contains(key))
                columnNames.add(key);
        }

        refreshTable();
    }

    /**
     * The column widths are fitted after setData, because setData may have changed the column set.
     */
    public void refreshTable() {
        tableModel.setData(rowObjects, columnNames);
        sizeAllColumns();
    }

    protected String getObjectName(Selectable obj) {
        return ((BusInterface) obj).getName();
    }

    public Selectable getObject(int row) {
        return null;
    }

    /**
     * The model is cleared before the vectors, matching the getValueAt guard that returns null on
     * empty rows.
     */
    public void clearTable() {
        tableModel.clearTable();
        rowObjects.clear();
        columnNames.clear();
    }
}
