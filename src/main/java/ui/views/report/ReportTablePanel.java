/*
 * Shows report rows in a sortable JIDE table. setSourceModel installs the full model, and
 * applyFilter shows either that same model or a new model holding only the matching rows, then
 * refreshes and resizes the columns. filteredModel is the model on display, so getObject and the
 * name renderer read rows through it. The right-click menu is built from the current selection and
 * its cursor type.
 */
package ui.views.report;

import com.jidesoft.grid.AutoResizePopupMenuCustomizer;
import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.table.TableColumn;

import ui.actions.CellController;
import ui.actions.DebugNetMenu;
import ui.actions.NetlistMenuItems;
import ui.actions.SelectionMenu;
import ui.actions.SubMenu;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.dlg.common.SelectablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.utils.jide.table.HeaderMenuCustomizer;
import ui.views.ViewContext2;

/**
 * A sortable table panel listing report rows whose cells can be of different
 * data types, with the rows filtered on their group and subgroup.
 *
 */
public class ReportTablePanel extends SelectablePanel {

    /**
     * Unfiltered rows; it starts as a model with no columns and is replaced by setSourceModel.
     */
    private ReportTableModel sourceModel;
    /**
     * Model the table currently shows. It stays null until applyFilter runs with a source model,
     * so getObject needs setSourceModel or applyFilter first.
     */
    ReportTableModel filteredModel;

    private IncrementalReuseResultsPanel owner;

    public ReportTablePanel(ViewContext2 context,
                            IncrementalReuseResultsPanel owner) {
        super(context, true, (HResource) null);
        this.owner = owner;
        // A null column array gives zero columns and zero rows, so the table has an empty model
        // before any report is set.
        sourceModel = new ReportTableModel((String[]) null);
        table.setModel(sourceModel);
    }

    @Override
    protected ExtendedTable createTableView() {
        table = new ReportTable(this,
                getResource());

        table.setSortable(true);
        // Installs JIDE rollover handling, which cells whose renderers implement rollover, such as
        // ReportLinkEditor, make use of.
        RolloverTableUtils.install(table);

        // Add the pop up menu items on the column header
        TableHeaderPopupMenuInstaller installer = TableHeaderPopupMenuInstaller.getTableHeaderPopupMenuInstaller(table);

        // Reuses an installer already attached to the table and creates one only when none exists.
        if (installer == null) {
            installer = new TableHeaderPopupMenuInstaller(table);
        }

        // Add the autoResize item
        installer.addTableHeaderPopupMenuCustomizer(new AutoResizePopupMenuCustomizer());

        // Add the header menu items
        installer.addTableHeaderPopupMenuCustomizer(new HeaderMenuCustomizer());

        // Add the "Remove/Add column" menu items
        int[] columnsToHide = table.getDefaultHiddenColumns();
        // The column chooser starts from the table's default hidden columns.
        installer.addTableHeaderPopupMenuCustomizer(new ColumnChooserCustomizer(this, columnsToHide));

        return table;
    }

    public void setSourceModel(ReportTableModel model) {
        sourceModel = model;
        // Passing null for both arguments shows the new model's rows unfiltered.
        applyFilter(null, null);
    }

    /**
     * Shows the source rows whose subgroup matches filterColumn and whose group
     * matches filterValue ("All" matches any); with both null, shows all rows.
     */
    public void applyFilter(String filterColumn, String filterValue) {
        // With no source model nothing changes, neither filteredModel nor the table.
        if (sourceModel != null) {
            if (filterColumn == null && filterValue == null) {
                // No copy is made here: the filtered model is the source model itself, so a row
                // added to one appears in the other.
                filteredModel = sourceModel;
                table.setModel(filteredModel);
                filteredModel.fireTableDataChanged();
                sizeAllColumns();
            } else {
                // The new model shares the source's column name and class arrays and its ReportRow
                // objects; only the row list is new.
                filteredModel = new ReportTableModel(sourceModel.getColumnNames());
                filteredModel.setColumnClasses(sourceModel.getColumnClasses());
                for (int row = 0; row < sourceModel.getRowCount(); row++) {
                    ReportRow pparRow = sourceModel.getRow(row);

                    // A row passes if its group equals filterValue or filterValue is "All", and
                    // its subgroup equals filterColumn or filterColumn is "All". Both arguments,
                    // and every row's group and subgroup, must be non-null here. Example:
                    // filterValue "All" with filterColumn "A" keeps the rows of subgroup "A" in
                    // every group.
                    if ((pparRow.getGroup().equals(filterValue))
                            || (filterValue.equals("All")))
                        if ((pparRow.getSubgroup().equals(filterColumn))
                                || (filterColumn.equals("All")))
                            filteredModel.addRow(pparRow);
                }
                // The model is set before the change is fired, so the event reaches the table that
                // now listens to it.
                table.setModel(filteredModel);
                filteredModel.fireTableDataChanged();
                sizeAllColumns();
            }
        }
    }

    /**
     * Instead of removing objects, this sorts on the model column behind the first view column;
     * the iterator is never read.
     */
    @Override
    protected void removeObjects(Iterator iterator) {
        // Set start sort on column 0
        TableColumn tableColumn = HTableUtils.getTableColumn(table, 0);
        if (tableColumn != null) {
            int modelCol = tableColumn.getModelIndex();
            table.sortColumn(modelCol, true, true);
        }
    }

    @Override
    public void sizeAllColumns() {
        super.sizeAllColumns();
    }

    @Override
    public void setSearchPanelShowing(boolean showing) {
        super.setSearchPanelShowing(showing);
        // After the search panel is shown or hidden, the owner reapplies its reuse filter.
        owner.applyReuseFilter(true);
    }

    @Override
    public Selectable getObject(int row) {
        // row is used directly as an index into filteredModel; past the end of that model the
        // result is null.
        ReportRow pparRow = filteredModel.getRow(row);
        if (pparRow != null) {
            return pparRow.getSelectable();
        } else {
            return null;
        }
    }

    /**
     * Builds the right-click context menu for the selected objects.
     */
    @Override
    protected void initPopup(JPopupMenu operationsMenu) {
        SelectionModel selectionModel = getSelection();
        // Only instances, primitives, netlists, ports and pins in the selection feed the menu
        // actions.
        ArrayList selectedObjects = selectionModel
                .findObjectsOfTypes(new ResourceItem[]{
                        ObjectType.INSTANCE,
                        ObjectType.PRIMITIVES,
                        ObjectType.NETLIST,
                        ObjectType.PORT,
                        ObjectType.PIN});
        SelectionMenu selectionMenu = new SelectionMenu(
                view, selectedObjects);
        operationsMenu.add(selectionMenu.createPropertiesItem());
        operationsMenu.add(selectionMenu.createHighlightItem());
        operationsMenu.addSeparator();
        SubMenu coloringItem = selectionMenu.createColoringMenu();
        selectionMenu.fillColoringMenu(coloringItem);
        operationsMenu.add(coloringItem);

        operationsMenu.addSeparator();
        operationsMenu.add(selectionMenu.createZoomItem());
        operationsMenu.addSeparator();
        // The cursor type, not the filtered list, decides which instance, port and net sections
        // are added.
        ResourceItem cursorType = selectionModel.getCursorType();
        boolean instanceSelected = (cursorType == ObjectType.INSTANCE);
        boolean portSelected = (cursorType == ObjectType.PORT);

        DebugNetMenu debugMenu = new DebugNetMenu(
                view, selectedObjects);
        operationsMenu.add(debugMenu.createDebugItem());
        // The floorplan item needs an instance cursor, a netlist that is not flat, and a
        // floorplan.
        if (instanceSelected && !view.getNetlist().isFlat()) {
            if (getFloorplan() != null) {
                operationsMenu.add(debugMenu.createFloorplanItem());
            }
        }
        if ((cursorType == ObjectType.NET) || (cursorType == ObjectType.BUS_NET)) {
            DebugNetMenu.addDebugNetItems(
                    view.getNetlist(), debugMenu, operationsMenu);
            operationsMenu.add(debugMenu.getSelectDriverItem());
            operationsMenu.add(debugMenu.createTraceLoadsItem());
        }
        CellController cellCntl = new CellController(
                view, selectedObjects);
        if (portSelected) {
            operationsMenu.add(cellCntl.createPortRenameItem());
            operationsMenu.add(cellCntl.createPortMoveUpItem());
            operationsMenu.add(cellCntl.createPortMoveDownItem());
            operationsMenu.addSeparator();
            operationsMenu.add(cellCntl.createPortAddItem());
            operationsMenu.add(cellCntl.createCopyItem());
            operationsMenu.add(cellCntl.createPasteItem());
            operationsMenu.add(cellCntl.createPortDeleteItem());
            operationsMenu.addSeparator();
            operationsMenu.add(cellCntl.createPortConnectItem());
            operationsMenu.add(cellCntl.createPortDisconnectItem());
            operationsMenu.add(cellCntl.createPortReconnectItem());
            operationsMenu.addSeparator();
        }

        boolean netlistItemsAdded = false;
        operationsMenu.addSeparator();
        /* netlisting-related actions */
        if (instanceSelected) {
            netlistItemsAdded = true;
            NetlistMenuItems netlistItems = new SelectionMenuAction(
                    this, view,
                    view.getNetlist(), selectedObjects);
            netlistItems.buildMenu(operationsMenu);
            operationsMenu.addSeparator();
            operationsMenu.add(netlistItems.createNetlistItem());
        }
        operationsMenu.add(debugMenu.createFindItem());
        if (getFloorplan() != null) {
            operationsMenu.add(debugMenu.createShowInDeviceItem());
        }

        selectionMenu.addCommonItems(operationsMenu);
        // Navigation items are added only when the instance-only netlist section was not.
        if (!netlistItemsAdded) {
            operationsMenu.addSeparator();
            selectionMenu.addNavigationItems(operationsMenu);
        }
        operationsMenu.addSeparator();
    }

    @Override
    protected SortableTable createTable() {
        // Both factory hooks build the same ReportTable, so either path gets the custom renderers
        // and header menus.
        return createTableView();
    }
}
