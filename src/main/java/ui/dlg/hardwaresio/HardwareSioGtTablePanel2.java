/*
 * Lists SioGtCommon objects in a one-column sortable table named "Commons". setObjects and
 * clearTable fill and empty a SelectableTableModel2, and getObject reads rows back from it. The
 * table view is a PreferenceKeyTable that stores its column layout under a fixed key and renders
 * column 0 as icons. The popup menu is built from the currently selected model objects.
 */
package ui.dlg.hardwaresio;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions.ObjectPopupMenuBuilder;
import ui.data.Selectable;
import ui.data.labtools.siolink.SioGtCommon;
import ui.dlg.common.AbstractTableDialog;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext2;

public final class HardwareSioGtTablePanel2 extends AbstractTableDialog {

    private SelectableTableModel2 tableModel;

    public HardwareSioGtTablePanel2(ViewContext2 viewContext) {
        super(viewContext, true, PAResourceEtoH.HardwareSioGtCommonTablePanel_HARDWARE_SIO_GT_COMMON_TABLE);

        String tableName = "Hardware Sio GT Common Table";
        // The model is kept in a field as well as set on the dialog, because setObjects, getObject
        // and clearTable work on it directly.
        tableModel = new SelectableTableModel2();
        setModel(tableModel);
    }

    @Override
    protected ExtendedTable createTableView() {
        // Also stored in table, and createTable returns this same instance.
        table = new PreferenceKeyTable(this, getResource());
        return table;
    }

    @Override
    public String getName() {
        return "Commons";
    }

    @Override
    protected void initPopup(JPopupMenu popupMenu) {
        // The selection is taken as model objects, so the menu builder gets the GT objects
        // themselves.
        ArrayList selection = getSelectedModelObjects();

        ObjectPopupMenuBuilder builder = new ObjectPopupMenuBuilder(view, selection);
        popupMenu.add(builder.createPropertiesItem());

        popupMenu.addSeparator();
        builder.addSelectionMenu(popupMenu);
        popupMenu.addSeparator();
    }

    @Override
    public void clearTable() {
        super.clearTable();
        // The model's own list is emptied after the superclass clears the table, then a
        // table-changed event is fired.
        tableModel.items.clear();
        tableModel.fireTableDataChanged();
    }

    @Override
    protected String getDisplayName(Selectable sel) {
        // Rows are labelled with getDescription2(true); a selectable that is not a SioGtCommon
        // throws ClassCastException.
        return ((SioGtCommon) sel).getDescription2(true);
    }

    @Override
    public void setObjects(Iterator it) {
        tableModel.setItems(it);
    }

    @Override
    public Selectable getObject(int row) {
        // The row index goes straight into the model's list; an index outside 0 to rowCount-1
        // throws.
        return tableModel.getItem(row);
    }

    @Override
    protected SortableTable createTable() {
        // Delegates so that both factory methods return the same PreferenceKeyTable and leave it
        // stored in table.
        return createTableView();
    }

}
