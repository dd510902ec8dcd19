/*
 * Shows simulation call stacks in a selectable table whose model is rebuilt from the
 * ExecutionContext on reset, keeping the column widths across the rebuild. Column titles come from
 * the model's call stack message, with defaults when it lacks them. Widths are read from saved
 * preferences on creation and written back to the model on cleanup. Double-click and the popup
 * both build the context menu for the model's current call stack, and getObject turns a row into a
 * StackSelectable after loading that node's locals and values.
 */
package ui.views.simulation.scope;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableColumnWidthKeeper;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.TableColumn;

import ui.actions.ContextMenu;
import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.simulation.StackSelectable;
import ui.data.rsd.ColumnWidthInfo;
import ui.data.rsd.RSDScopeNode;
import ui.data.rsd.RSDCallStackMessage;
import ui.dlg.common.SelectablePanel;
import ui.icon.HIcon;
import ui.resource.ViewResources;
import ui.utils.HSystem;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.HTableUtils;
import ui.views.simulation.SimulationView;
import ui.views.scope.ExecutionContext;
import ui.views.simulation2.SimulationUtils;
import ui.views.waveform.executive.protobuf.WVMenu$WVMenuMessage;

public class SimulationStacksPanel extends SelectablePanel
{
    private static final String COLUMN_PREF_KEY = "SIM_STACK_TABLE_COL";
    private static final int NAME_COLUMN = 0;
    private static final int TYPE_COLUMN = 1;
    private static final int UNUSED_COLUMN = 2;

    ExecutionContext model;
    /**
     * Keyed by column index (NAME_COLUMN, TYPE_COLUMN) and filled by loadColumnTitles.
     */
    protected Map columnTitles = new HashMap();

    protected SimulationStacksPanel(SimulationView tab, ExecutionContext model) 
    {
        super(tab, true, ViewResources.SimulationStacksPanel_SIMULATION_STACKS_TABLE);
        String tableTitle = "Simulation stacks table";
        this.model = model;
        m_selection = new SelectionModel();
        // The titles are filled in before the first StackTableModel is created.
        loadColumnTitles();
        StackTableModel stackTableModel = new StackTableModel(this, model);
        setModel(stackTableModel);
        reset();
        setFixedColumns(new int[] { NAME_COLUMN });
        // Preferences are applied last, once the table and its columns exist.
        applyColumnPreferences();
    }

    public void reset() 
    {
        StackTable stackTable = (StackTable)getTable();
        TableColumnWidthKeeper tableColumnWidthKeeper = stackTable.getTableColumnWidthKeeper();
        // Widths are captured from the current table before the new model replaces its columns,
        // and restored at the end.
        Object obj = tableColumnWidthKeeper.saveTableColumnWidth(stackTable);
        StackTableModel model = new StackTableModel(this, this.model);
        setModel(model);
        stackTable.reset();
        setSpreadSheetExportMenuItemDisplayed(false);
        stackTable.setTableColumnWidthKeeper(null);
        stackTable.setTableColumnWidthKeeper(tableColumnWidthKeeper);
        tableColumnWidthKeeper.restoreTableColumnWidth(stackTable, obj);
    }
    
    /**
     * A null message or a missing column entry falls back to a default: "Name" for column 0 and
     * "Process Type" for column 1.
     */
    protected void loadColumnTitles()
    {
        RSDCallStackMessage stackList = model.getCallStacksMessage();
        String title;
        if (stackList != null && stackList.hasNameColumn()) {
            title = stackList.getNameColumn();
        } else {
            title = "Name";
        }
        columnTitles.put(NAME_COLUMN, title);
        String typeTitle;
        if (stackList != null && stackList.hasProcessTypeColumn()) {
            typeTitle = stackList.getProcessTypeColumn();
        } else {
            typeTitle = "Process Type";
        }
        columnTitles.put(TYPE_COLUMN, typeTitle);
    }
    
    protected void doubleClick()
    {
        // The selection is only checked for null; the menu is built for
        // model.getCurrentCallStack(), not for the selected object.
        StackSelectable selected = (StackSelectable)super.getSelectedObject();
        if (selected == null) {
            return;
        } else {
            long id = model.getCurrentCallStack();
            WVMenu$WVMenuMessage menuMessage = model.getCallStackMenuMessage(id);
            ContextMenu contextMenu = model.treeSupport.build(menuMessage, Arrays.asList(new Long[] { id }));
            
            if (contextMenu != null) {
                // The item is matched by exact text; if no item matches or it is disabled, the
                // double-click does nothing.
                JMenuItem menuItem = contextMenu.findItemByText("Go To Source Code");
                if (menuItem != null && menuItem.isEnabled()) {
                    menuItem.doClick();
                }
            }
            return;
        }
    }

    @Override
    public void onDoubleClick(MouseEvent e)
    {
        doubleClick();
    }

    @Override
    protected void initPopup(JPopupMenu popupMenu)
    {
        final StackSelectable selectable = getSelectedObject() instanceof StackSelectable ? (StackSelectable)getSelectedObject() : null;
        final StackSelectable cursorSelectable = getSelection().getCursor() instanceof StackSelectable ? (StackSelectable)getSelection().getCursor() : null;
        // Menu items are added only when the selection is a StackSelectable, in the context menu's
        // order.
        if (selectable != null) {
            long id = model.getCurrentCallStack();
            WVMenu$WVMenuMessage menuMessage = model.getCallStackMenuMessage(id);
            ContextMenu contextMenu = model.treeSupport.build(menuMessage, Arrays.asList(new Long[] { id }));
            
            if (contextMenu != null) {
                for (JMenuItem menuItem : (ArrayList<JMenuItem>) contextMenu.getMenuItems()) {
                    popupMenu.add(menuItem);
                }
            }
        }
    }

    @Override
    public void cleanup()
    {
        // Widths are saved before super.cleanup, while the table still exists.
        saveColumnWidths();
        super.cleanup();
    }

    /**
     * Columns are found by their current titles. A missing name column is stored as 0 and a
     * missing type column as -1, which applyColumnPreferences reads as "no stored width" and
     * "hidden".
     */
    public void saveColumnWidths()
    {
        TableColumn column = HTableUtils.findTableColumn(table, table.getModel().getColumnName(NAME_COLUMN));
        int nameWidth = column != null ? column.getWidth() : 0;
        column = HTableUtils.findTableColumn(table, table.getModel().getColumnName(TYPE_COLUMN));
        int typeWidth = column != null ? column.getWidth() : -1;
        model.addPrefsPair(nameWidth, typeWidth);
    }

    public void selectCurrentRow()
    {
        long currentId = model.getCurrentCallStack();
        int row = ((StackTable)table).findRowIndex(currentId);
        // -1 means no row has the current call stack id, so nothing is selected.
        if (row == -1) {
            return;
        }
        if (row != table.getSelectedRow()) {
            table.selectRow(row);
        }
    }
    
    @Override
    protected void removeObjects(Iterator iterator)
    {
    }

    /**
     * Loads the node's locals and values before reading its name, file, line and icon into a new
     * StackSelectable.
     */
    @Override
    public Selectable getObject(int i)
    {
        RSDScopeNode nodeat = ((StackTable)table).getNodeAt(i);
        nodeat.loadLocals();
        nodeat.loadValues();
        String fullName = nodeat.getNode().getFullName();
        String fileName = nodeat.getNode().getFileName();
        int lineNumber = nodeat.getNode().getLineNumber();
        HIcon icon = SimulationUtils.getIconByName(nodeat.getNode().getIcon());
        return new StackSelectable(nodeat, lineNumber, fullName, fileName, icon);
    }

    protected ExtendedTable newTable()
    {
        // The result is also kept in the inherited table field, which other methods cast to
        // StackTable.
        table = new StackTable(this);
        return table;
    }

    private void applyColumnPreferences()
    {
        boolean customized = false;
        // The preference defaults to true, in which case widths stored in the model are ignored.
        boolean cleardir = HSystem.getPreference("SIMULATION_CLEAN_DIR", true);
        if (!cleardir) {
            ColumnWidthInfo widthInfo = model.getPrefsMessage().getCallStackPrefs();
            // For each stored width by column index: 0 is skipped, -1 hides the column and any
            // other value becomes its preferred width; for example [120, -1] gives the name column
            // 120 and hides the type column.
            for (int i = 0; i < widthInfo.getColumnWidthsCount(); i++) {
                int width = widthInfo.getColumnWidths(i);
                if (width != 0) {
                    customized = true;
                    TableColumn column = HTableUtils.findTableColumn(table, i);
                    if (width == -1) {
                        TableColumnChooser.hideColumn(table, column.getModelIndex());
                    } else {
                        column.setPreferredWidth(width);
                    }
                }
            }
        }
        // Widths from the model are kept; otherwise, with no stored preference, default hiding and
        // auto-sizing are used, else the stored column preference is loaded.
        if (!customized && !table.hasTableColumnPreference()) {
            TableColumnChooser.hideColumns(table, table.getDefaultHiddenColumns());
            HTableUtils.sizeAllColumns(table);
        } else if (!customized) {
            table.getTableColumnPreferenceKeeper().loadTableColumnPreference();
        }
    }

    @Override
    protected SortableTable createTable()
    {
        return newTable();
    }
}
