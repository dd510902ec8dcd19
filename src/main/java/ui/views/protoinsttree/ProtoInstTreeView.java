/*
 * Hosts the protocol-instance tree table. It builds ProtoInstTable, loads each tree message into a
 * new ProtoInstTreeModel, and keeps column widths in step with controller preferences.
 * shouldSkipLoad captures the current preferred widths. After a message is applied,
 * onMessageApplied replays the controller's stored widths when dirtyDirectory is set, where -1
 * hides the value or data type column. Unless a stored column preference exists, it then restores
 * the captured widths. refreshAfterLoad reports the live widths back to the controller.
 */
package ui.views.protoinsttree;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnChooser;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.data.Selectable;
import ui.data.simulation.ScopeInstance;
import ui.frmwork.Preferences;
import ui.utils.collection.couples.Pair;
import ui.utils.jide.table.HTableUtils;
import ui.views.simobjects.ObjectTreeView;
import ui.views.simulation2.TreeViewType;
import ui.views.waveform.executive.protobuf.WVTree$WVTreeMessage;

public class ProtoInstTreeView extends ObjectTreeView {
    /**
     * Same key as ProtoInstTable.getTableColumnPreferenceKey.
     */
    private static final String COLUMN_PREF_KEY = "SIM_PROTOCOL_INSTANCES_TREE_TABLE_COL";
    public ProtoInstTreeView(ProtoInstTreePresenter presenter) {
        super(presenter, null);
        String treeTableName = "Simulation protocol instances tree table";
    }

    @Override
    protected TreeViewType getSourceKind() {
        return TreeViewType.ProtoInstTree;
    }

    @Override
    protected void refreshAfterLoad() {
        // nothing to do if columns not ready yet
        if (refreshing) {
            return;
        }

        // name width defaults to 0, the others to -1
        int nameCW = 0;
        int valCW = -1;
        int dataCW = -1;
        TableColumnModel c = m_treeTable.getColumnModel();
        // Columns are matched by identifier text. A column missing from the column model keeps its
        // default, so a missing value or data type column is reported as -1, which
        // onMessageApplied reads as hidden.
        for (int i = 0; i < c.getColumnCount(); ++i) {
            TableColumn col = c.getColumn(i);
            if (col.getIdentifier().equals("Name")) {
                nameCW = col.getWidth();
            }
            else if (col.getIdentifier().equals("Data Type")) {
                dataCW = col.getWidth();
            }
            else if (col.getIdentifier().equals("Value")) {
                valCW = col.getWidth();
            }
        }

        // Widths are passed in name, value, data type order, matching the column indexes 0, 1 and
        // 2 that onMessageApplied reads back.
        getController().addPrefsItem(nameCW, valCW, dataCW);
    }
    @Override
    protected boolean shouldSkipLoad() {
        // Only for a non-empty table are the current preferred widths stored in the width fields,
        // which the end of onMessageApplied reapplies. If the name column cannot be found, the
        // load is skipped.
        if (!m_treeTable.isEmpty()) {
            TableColumn c = HTableUtils.getTableColumn(m_treeTable,
                    TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ProtoInstTreeModel.NAME_COLUMN));
            if (c == null) {
                return true;
            }
            firstColumnWidth = c.getPreferredWidth();
            secondColumnWidth = HTableUtils
                    .getTableColumn(m_treeTable,
                            TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ProtoInstTreeModel.VALUE_COLUMN))
                    .getPreferredWidth();
            thirdColumnWidth = HTableUtils
                    .getTableColumn(m_treeTable,
                            TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ProtoInstTreeModel.DATA_TYPE_COLUMN))
                    .getPreferredWidth();
        }
        return false;
    }

    @Override
    protected SortableTable createTable() {
        ProtoInstTable tb = new ProtoInstTable(this, getResource());
        m_treeTable = tb;
        // Single-column sorting keeps sortChanged in ProtoInstTable working from one sorting
        // column.
        m_treeTable.setMultiColumnSortable(false);
        m_treeTable.setShowSortOrderNumber(false);
        // Dragging relies on pressedRow, which ProtoInstTable sets and clears.
        enableDragging();
        return tb;
    }

    @Override
    public Selectable getSelectedObject() {
        // Any selected object that is not a ScopeInstance makes this cast throw a
        // ClassCastException.
        return (ScopeInstance)super.getSelectedObject();
    }

    @Override
    public Pair getRowPairAt(MouseEvent e) {
        int row = m_treeTable.rowAtPoint(e.getPoint());
        if (row != -1) {
            // Pairs the view row with its object, cast to ScopeInstance.
            return new Pair(row, (ScopeInstance)getObject(row));
        }
        return null;
    }

    @Override
    protected void onMessageApplied() {
        // The stored widths are replayed once per time the flag is set.
        if (dirtyDirectory) {
            dirtyDirectory = false;

            // All columns are shown first, so a column hidden earlier comes back unless its stored
            // width is still -1.
            TableColumnChooser.showAllColumns(m_treeTable);

            // sync table column widths
            // a stored width of -1 hides the column
            for (int i = 0; i < getController().getPrefsMessage().getObjectPrefs().getColumnWidthsCount(); ++i) {
                int columnWidth = getController().getPrefsMessage().getObjectPrefs().getColumnWidths(i);
                // A stored width of 0 leaves that column unchanged. The name width is applied only
                // above 50, so a stored 40 keeps the current width, and the name column is never
                // hidden.
                if (columnWidth != 0) {
                    if (i == ProtoInstTreeModel.NAME_COLUMN && columnWidth > 50) {
                        HTableUtils.getTableColumn(m_treeTable,
                                TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ProtoInstTreeModel.NAME_COLUMN))
                                .setPreferredWidth(columnWidth);
                    }
                    else if (i == ProtoInstTreeModel.VALUE_COLUMN) {
                        // load up sticky preference for value column (-1 signifies a "hidden" column)
                        if (columnWidth == -1) {
                            int columnIndex = TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ProtoInstTreeModel.VALUE_COLUMN);
                            TableColumnChooser.hideColumn(m_treeTable, columnIndex);
                        } else {
                            HTableUtils.getTableColumn(m_treeTable,
                                    TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ProtoInstTreeModel.VALUE_COLUMN))
                                    .setPreferredWidth(columnWidth);
                        }
                    }
                    else if (i == ProtoInstTreeModel.DATA_TYPE_COLUMN) {
                        // load up sticky preference for data type column
                        if (columnWidth == -1) {
                            int columnIndex = TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ProtoInstTreeModel.DATA_TYPE_COLUMN);
                            TableColumnChooser.hideColumn(m_treeTable, columnIndex);
                        } else {
                            HTableUtils.getTableColumn(m_treeTable,
                                    TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ProtoInstTreeModel.DATA_TYPE_COLUMN))
                                    .setPreferredWidth(columnWidth);
                        }
                    }
                }
            }
        }

        // a stored column preference takes precedence
        String pref = Preferences.getInstance().getPreference(COLUMN_PREF_KEY, null);
        if (pref != null) {
            return;
        }

        // sync table column widths
        TableColumn c = HTableUtils.getTableColumn(m_treeTable,
                TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ProtoInstTreeModel.NAME_COLUMN));
        if (c == null) { // empty?
            return;
        }
        // Reapplies the widths captured by shouldSkipLoad. If that capture did not run, the fields
        // keep whatever values they held before.
        c.setPreferredWidth(firstColumnWidth);
        HTableUtils.getTableColumn(m_treeTable,
                TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ProtoInstTreeModel.VALUE_COLUMN))
                .setPreferredWidth(secondColumnWidth);
        HTableUtils.getTableColumn(m_treeTable,
                TableModelWrapperUtils.getActualColumnAt(getTreeModel(), ProtoInstTreeModel.DATA_TYPE_COLUMN))
                .setPreferredWidth(thirdColumnWidth);
    }

    @Override
    protected void loadMessage(WVTree$WVTreeMessage msg) {
        // init is called on m_treeTableModel after setModel, so it relies on setModel having
        // stored the new model there.
        setModel(new ProtoInstTreeModel(new ArrayList<>(), this, msg));
        ((ProtoInstTreeModel) m_treeTableModel).init();
    }
}
