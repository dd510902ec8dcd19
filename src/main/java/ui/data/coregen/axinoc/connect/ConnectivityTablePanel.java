/*
 * Hosts the connectivity grid in a selectable-table panel. createTable builds a ConnectivityTable
 * with a vertical header renderer. The constructor then creates the model, installs it with
 * filtering, turns off selection broadcasting and wraps the header renderer. Rows and columns are
 * read live from the data store, initTable rebuilds and fits the grid, and the selection overrides
 * do nothing.
 */
package ui.data.coregen.axinoc.connect;

import com.jidesoft.grid.SortableTable;

import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.data.coregen.BusInterface;
import ui.dlg.common.Filterable;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.resource.PaResourceKeys;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.views.ViewContext2;

public class ConnectivityTablePanel extends AbstractSelectableTablePanel {
    final NocConnectivityWidget dataStore;
    /**
     * Assigned in createTableView. The constructor uses it right after super, in setModel and
     * installHeaderRenderer.
     */
    protected ExtendedTable table;
    ConnectivityTableModel tableModel;

    public ConnectivityTablePanel(ViewContext2 context, NocConnectivityWidget dataStore) {
        super(
                context.getMainWindow(),
                PaResourceKeys.NOCConnectivityParamTablePanel_TABLE);

        this.dataStore = dataStore;
        // The model needs this panel as its owner, so it can only be created here, after the table
        // already exists.
        tableModel = new ConnectivityTableModel(this);
        setModel(tableModel);

        setBroadcastSelectionChanges(false);

        installHeaderRenderer();
    }

    // no column chooser for this table
    @Override
    protected void initColumnChooser(TableModel model) {
    }


    /**
     * Wraps whatever default header renderer the header holds at this point, keeping it as the
     * delegate that draws each header cell.
     */
    public void installHeaderRenderer() {
        TableCellRenderer rend = table.getTableHeader().getDefaultRenderer();
        table.getTableHeader().setDefaultRenderer(new HeaderRendererWrapper(this, rend));
    }

    protected void setModel(TableModel model) {
        // Filtering is enabled before the model is set, and the filter listener is attached after
        // the column-chooser hook, which is empty in this class.
        table.enableFiltering();
        table.setModel(model);
        initColumnChooser(table.getModel());
        listenToFilterableTableModel();
    }


    @Override
    public Icon getIconForObject(Selectable obj) {
        return null;
    }

    @Override
    public void sizeAllColumns() {
        HTableUtils.fitAllColumns(table);
    }

    @Override
    public boolean contains(Selectable busInterface) {
        return false;
    }

    @Override
    protected void initPopup(JPopupMenu popup) {
    }

    @Override
    public Integer getRowIndex(Selectable obj) {
        return null;
    }

    @Override
    public ArrayList getSelectedModelObjects() {
        return new ArrayList();
    }

    @Override
    protected void makeVisible(Selectable obj) {
    }

    @Override
    public boolean hasSelectedObjects() {
        return false;
    }

    @Override
    protected void initSelection() {
    }

    @Override
    public Filterable getFilterable() {
        return table;
    }

    @Override
    public void adjustActiveSelection(int i, Selectable busInterface) {
    }

    @Override
    protected MouseListener createMouseListener() {
        return null;
    }

    protected ExtendedTable createTableView() {
        table = new ConnectivityTable(this, getResource());
        // Column headers are drawn rotated, so many narrow checkbox columns can carry long names.
        table.getTableHeader().setDefaultRenderer(new VerticalHeaderRenderer(this));
        return table;
    }

    /**
     * The model is rebuilt from the data store before the columns are fitted to the new headers
     * and cells.
     */
    public void initTable() {
        refreshTable();
        sizeAllColumns();
    }


    /**
     * Each call asks the data store afresh. The model calls this for every cell value and edit.
     */
    final Vector getColumnObjects() {
        return dataStore.getAxiStreamPorts();
    }

    final Vector getRowObjects() {
        return dataStore.getPorts();
    }

    public void refreshTable() {
        tableModel.initTable();
    }

    protected String getObjectName(Selectable obj) {
        return ((BusInterface) obj).getName();
    }


    @Override
    public Selectable getObject(int row) {
        // The row's ConnectionConfig, as cached in the model, is returned as the Selectable.
        return (Selectable) tableModel.rowObjects.get(row);
    }

    @Override
    public void clearTable() {
        // The inherited clearing runs first, and then the model's cached rows are dropped.
        super.clearTable();
        tableModel.clearTable();
    }

    @Override
    protected SortableTable createTable() {
        return createTableView();
    }
}
