/*
 * Dialog that shows pip junctions in a two-column table. It creates its own PipJunctionTableModel
 * and hands filling, clearing and row lookup straight to it, using the model's package-visible row
 * list for clearing.
 */
package ui.dlg.devicetables;

import com.jidesoft.grid.SortableTable;

import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ui.actions.SelectionMenu;
import ui.data.Selectable;
import ui.dlg.common.AbstractTableDialog;
import ui.resource.PAResourceKey2;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;

/**
 * The <code>PipJunctionTable</code> displays the pip junctions of the device.
 */

public class PipJunctionTable extends AbstractTableDialog {

    private PipJunctionTableModel model;

    /**
     * The constructor.
     *
     * @param view The view from which we are launched.
     */
    public PipJunctionTable(ViewContext view) {
        super(view, true, PAResourceKey2.PipJunctionTablePanel_PIP_JUNCTION_TABLE);
        String title = "Pip Junction Table";

        // The model is kept in a field so later calls reach it directly, without unwrapping the
        // table's model.
        model = new PipJunctionTableModel();
        setModel(model);
    }

    protected ExtendedTable createTableView() {
        table = new PipJunctionTableView(this, getResource());
        return table;
    }

    protected void initPopup(JPopupMenu popup) {
        // The popup offers a properties item, a separator, then the selection submenus for the
        // current selection.
        SelectionMenu selMenu = new SelectionMenu(view, getSelectedModelObjects());

        JMenuItem item = selMenu.createPropertiesItem();
        popup.add(item);
        popup.addSeparator();
        selMenu.addSelectMenus(popup);
    }

    public void clearTable() {

        super.clearTable();
        // The rows are cleared on the model's list directly, so the change event has to be fired
        // by hand afterwards.
        model.rows.clear();
        model.fireTableDataChanged();
    }

    public void setObjects(Iterator selObjs) {

        // Replaces every row with the iterator's junctions.
        model.setRows(selObjs);
    }

    public Selectable getObject(int row) {
        return model.getObjectAt(row);
    }

    protected SortableTable createTable() {
        return createTableView();
    }  // XXX fix this duplication
}
