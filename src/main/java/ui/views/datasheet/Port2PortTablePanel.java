/*
 * Shows port-to-port timing rows in a sortable table and connects right clicks, popups, sorting
 * and selection to one model. setTimingModel wraps the results in a new model and routes it
 * through setModel, which records the model, sets the digits and sets the comparator context. A
 * right click stores the clicked model row in the model, and initPopup asks the model for menu
 * items for that row.
 */
package ui.views.datasheet;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.data.timing.DataSheetResults;
import ui.dlg.common.SelectablePanel;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;
import ui.views.timing.TimingContextMenus;
import ui.views.timing.TimingResultsView;

/**
 * Table panel for the port-to-port datasheet; it keeps its own PortPathTableModel as datasheetModel, and
 * the table and context menu read rows through it.
 */
public class Port2PortTablePanel extends SelectablePanel {

    public Port2PortTablePanel(ViewContext viewContext) {
        super(viewContext, true, ResourceStrings.DatasheetPort2PortTablePanel_DATASHEET_PORT_2_PORT_TABLE);
        String title = "Datasheet Port 2 Port Table";
        setVisible(true);

        //set this component enabled to drag and drop operation.
        setDragEnabled(true);
    }

    /**
     * A null results object empties the table without replacing the datasheetModel reference.
     */
    public void setTimingModel(DataSheetResults model) {
        if (model == null) {
            clearTable();
        } else {
            // Report Table
            setModel(new PortPathTableModel(model, model.getPort2PortData(), getView()));
            sizeAllColumns();
        }
    }

    public ViewContext getContext() {
        return (ViewContext) view;
    }

    @Override
    protected ExtendedTable createTableView() {
        // setModel, sortColumn and the right-click handler read the table field assigned here, so
        // the table must exist before any of them runs.
        table = new Port2PortTable(this, getResource());
        RolloverTableUtils.install(table);
        return table;
    }

    @Override
    protected ColumnChooserCustomizer createTableHeaderPopupMenuCustomizer() {
        return new ColumnChooserCustomizer(this);
    }

    /**
     * sortBy is a column id; getColumnIndex maps it to the column's position.
     */
    public void sortColumn(int sortBy) {

        //calculate correct column for actual table
        table.sortColumn(datasheetModel.getColumnIndex(sortBy));
    }

    @Override
    protected void initPopup(JPopupMenu popup) {
        // getContextMenuItems uses the row stored by the last right click and then resets it, so
        // items are produced once for each click.
        TimingContextMenus.addCellMenuItems(popup, view, this, datasheetModel.getContextMenuItems());
    }

    @Override
    public void processRightMouseEvent(MouseEvent e) {
        int row = table.rowAtPoint(e.getPoint());
        row = TableModelWrapperUtils.getActualRowAt(table.getModel(), row);

        // The row stored here is a model row, so findTimingRecord sees the same row after the
        // table is sorted.
        datasheetModel.setContextRow(row);

        super.processRightMouseEvent(e);
    }

    @Override
    protected String getDisplayName(Selectable s) {
        return s.getDescription2(true);
    }

    @Override
    protected void setModel(TableModel model) {
        // The model is recorded first because Port2PortTable reads owner.datasheetModel when it
        // creates renderers and editors. A model that is not a PortPathTableModel throws
        // ClassCastException here.
        datasheetModel = (PortPathTableModel) model;

        table.setNumOfSignificantDigits(datasheetModel.getNumOfSignificantDigits());
        super.setModel(model);
        // Set comparator context for the columns
        SortableTableModel sortableModel
                = (SortableTableModel) TableModelWrapperUtils.getActualTableModel(table.getModel(), SortableTableModel.class);
        // The comparator context is set only when a SortableTableModel is found in the wrapper
        // chain.
        if (sortableModel != null) {
            sortableModel.setColumnComparatorContextProvider(TimingResultsView.columnComparatorProvider);
        }
    }

    @Override
    public void removeObjects(Iterator iter) {
    }

    @Override
    public Selectable getObject(int row) {
        return datasheetModel.getSelectable(row);
    }

    @Override
    public void clearTable() {
        super.clearTable();
    }

    public int getDatasheetRowCount() {

        // Returns 0 before any model is set and after cleanup.
        return datasheetModel == null ? 0 : datasheetModel.getRowCount();
    }

    @Override
    public void cleanup() {

        clearAll();
        super.cleanup();

        datasheetModel = null;

    }

    @Override
    protected SortableTable createTable() {
        // Table creation goes through createTableView, so the table field is set on either path.
        return createTableView();
    }

    PortPathTableModel datasheetModel;
}
