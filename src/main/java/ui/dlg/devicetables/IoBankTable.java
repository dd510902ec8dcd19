/*
 * Dialog that shows I/O banks in a sortable table. The model comes from createModel, which
 * subclasses may override. Every later model access goes through getTableModel, which unwraps the
 * table's model and returns null when the innermost model is not an IoBankModel. In that case
 * clearing and filling do nothing, sorting is refused, and row lookups return null.
 */
package ui.dlg.devicetables;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.Iterator;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import ui.actions.SelectionMenu;
import ui.data.Selectable;
import ui.data.device.IoBank;
import ui.dlg.common.AbstractTableDialog;
import ui.resource.PaResourceKeys;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext2;

/**
 * The <code>IoBankTable</code> displays the I/O banks of the device.
 */

public class IoBankTable extends AbstractTableDialog {

    /**
     * The constructor.
     *
     * @param view  The view from which we are launched.
     */
    public IoBankTable(ViewContext2 view, boolean quickFind) {
        super(view, quickFind, PaResourceKeys.IOBankTablePanel_IO_BANK_TABLE);
        String title = "IO Bank Table";

        // createModel runs inside this constructor, so an override in a subclass runs before that
        // subclass's own field initializers.
        setModel(createModel());
    }

    protected ExtendedTable createTableView() {
        // Kept in the inherited table field as well as returned, so later code in the dialog can
        // reach the view.
        table = new IoBankTableView(this, getResource());
        return table;
    }

    @Override
    public boolean isColumnSortable(int column) {

        // Any column may be sorted once an IoBankModel is in place, and none may be sorted before
        // that.
        return getTableModel() != null;
    }

    @Override
    public void clearTable() {

        super.clearTable();
        // The inherited clearing runs first; the model is emptied afterwards, and only if one is
        // found.
        if (getTableModel() != null)
            getTableModel().clear();
    }

    @Override
    public void setObjects(Iterator selObjs) {

        if (getTableModel() != null)
            getTableModel().setObjects(selObjs);
    }

    public IoBank getSiteAt(int row) {

        // Returns null instead of throwing when no IoBankModel is installed.
        return (getTableModel() != null) ? getTableModel().getSiteAt(row) : null;
    }

    protected void initPopup(JPopupMenu popup) {
        // The menu is built from the objects selected at the time the popup opens: a properties
        // item, a separator, then the selection submenus.
        SelectionMenu selMenu = new SelectionMenu(view, getSelectedModelObjects());

        JMenuItem item = selMenu.createPropertiesItem();
        popup.add(item);
        popup.addSeparator();
        selMenu.addSelectMenus(popup);
    }

    protected String getRowLabel(Selectable object) {
        IoBank bank = (IoBank) object;
        // The row label is the bank's description, requested with the argument true.
        return bank.getDescription2(true);
    }

    /**
     * Creates the model to be used in the table view. For subclasses to override.
     *
     * @return The model to be used in the table view.
     */
    protected IoBankModel createModel() {
        return new IoBankTableModel();
    }

    private IoBankModel getTableModel() {

        // The table may wrap its model, for example for sorting, so the innermost model is fetched
        // before the instanceof test.
        TableModel model = TableModelWrapperUtils.getActualTableModel(getTable().getModel());
        return (model instanceof IoBankModel) ? ((IoBankModel) model) : null;
    }

    public Selectable getObject(int row) {
        // Same lookup as getSiteAt, exposed through the generic Selectable accessor.
        return getSiteAt(row);
    }

    protected SortableTable createTable() {
        return createTableView();
    }  // XXX fix this duplication
}
