/*
 * Table dialog listing LinkState objects as PLLs, backed by a SelectableTableModel created in the
 * constructor. setObjects replaces the model items, getObject reads one by row, and the table view
 * is a HardwareSioPllTable. Rows are named by getDescription2(true). The pop-up menu offers a
 * properties item and selection entries for the selected objects.
 */
package ui.dlg.hardware.sio;

import com.jidesoft.grid.SortableTable;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.data.Selectable;
import ui.data.labtools.siolink.LinkState;
import ui.dlg.common.AbstractTableDialog;
import ui.actions.ObjectPopupMenuBuilder;
import ui.resource.PAResourceEtoH;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext2;

public final class HardwareSioPllTableDialog extends AbstractTableDialog
{
    private SelectableTableModel tableModel;

    public HardwareSioPllTableDialog(ViewContext2 viewContext)
    {
        super(viewContext, true, PAResourceEtoH.HardwareSioPllTablePanel_HARDWARE_SIO_PLL_TABLE);
        tableModel = new SelectableTableModel();
        setModel(tableModel);
    }

    @Override
    protected ExtendedTable createTableView()
    {
        // Assigns the inherited table field as well as returning it, so createTable and the rest
        // of the dialog use the same table.
        return table = new HardwareSioPllTable(this, getResource());
    }

    @Override
    public String getName()
    {
        return "PLLs";
    }

    @Override
    protected void initPopup(JPopupMenu menu)
    {
        ArrayList selected = getSelectedModelObjects();
        ObjectPopupMenuBuilder popupBuilder = new ObjectPopupMenuBuilder(view, selected);
        menu.add(popupBuilder.createPropertiesItem());
        menu.addSeparator();
        popupBuilder.addSelectionMenu(menu);
        menu.addSeparator();
    }

    @Override
    public void clearTable()
    {
        // Also empties the model's items and fires a data change so the view drops its rows.
        super.clearTable();
        tableModel.items.clear();
        tableModel.fireTableDataChanged();
    }

    @Override
    protected String getDisplayName(Selectable p)
    {
        // The cast requires every object in the table to be a LinkState.
        LinkState pll = (LinkState) p;
        return pll.getDescription2(true);
    }

    @Override
    public void setObjects(Iterator items)
    {
        tableModel.replaceItems(items);
    }

    @Override
    public Selectable getObject(int row)
    {
        return tableModel.getItemAt(row);
    }

    @Override
    protected SortableTable createTable()
    {
        return createTableView();
    }

}
