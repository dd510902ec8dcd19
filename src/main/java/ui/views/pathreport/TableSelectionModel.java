/*
 * Implements Swing's ListSelectionModel for a path report JTable without keeping its own set of
 * selected rows. Selection lives in the SelectionModel of the owner view's base tab. A row counts
 * as selected when any of its cells converts, through PathReportTableView.toSelectable, to an item
 * that model reports as selected. The interval mutators turn row ranges into add and remove calls
 * on those items between beginSelection and endSelection. Anchor and lead are recorded only to be
 * reported and sent in the ListSelectionEvents that every mutator fires, even when nothing
 * changed.
 */
package ui.views.pathreport;

import java.lang.ref.WeakReference;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.data.SelectionSync;
import ui.views.ViewContext2;

class TableSelectionModel
    implements ListSelectionModel
{
    final EventListenerList listeners;
    /**
     * Held weakly so this model does not keep the table reachable. Every method checks for a
     * collected table and then behaves as if there were no rows.
     */
    private final WeakReference tableRef;
    /**
     * Both start at -1 and are set by setSelectionInterval and by the add and remove interval
     * methods.
     */
    private int anchorIndex;
    private int leadIndex;
    private boolean valueIsAdjusting;
    private static final boolean assertionsOff;

    public TableSelectionModel(PathReportTableView view, JTable table)
    {
        owner = view;
        listeners = new EventListenerList();
        anchorIndex = -1;
        leadIndex = -1;
        valueIsAdjusting = false;
        tableRef = new WeakReference(table);
    }

    @Override
    public void addListSelectionListener(ListSelectionListener listener)
    {
        listeners.add(javax.swing.event.ListSelectionListener.class, listener);
    }

    @Override
    public void removeListSelectionListener(ListSelectionListener listener)
    {
        listeners.remove(javax.swing.event.ListSelectionListener.class, listener);
    }

    @Override
    public boolean isSelectedIndex(int row)
    {
        boolean isSelected = false;
        SelectionModel selectionModel = getSelection();
        JTable table = (JTable) tableRef.get();
        //check if row is within the valid range of rows
        if (table != null && row >= 0 && row < table.getRowCount()) {
            int columnCount = table.getColumnCount();
            for (int i = 0; i < columnCount; i++) {
                Selectable selectable = ui.views.pathreport.PathReportTableView.toSelectable(table.getValueAt(row, i));
                if (selectable == null || !selectionModel.isSelectedItem(selectable))
                    continue;
                isSelected = true;
                break;
            }

        }
        return isSelected;
    }

    @Override
    public boolean isSelectionEmpty()
    {
        // Starts true and turns false at the first selected cell. The break leaves only the column
        // loop, but later rows cannot set it back.
        boolean isEmpty = true;
        SelectionModel selectionModel = getSelection();
        JTable table = (JTable) tableRef.get();
        if (table != null) {
            int rowCount = table.getRowCount();
            int colCount = table.getColumnCount();
            for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
                for (int colIndex = 0; colIndex < colCount; colIndex++) {
                    Selectable selectable = ui.views.pathreport.PathReportTableView.toSelectable(table.getValueAt(rowIndex, colIndex));
                    if (selectable != null && selectionModel.isSelectedItem(selectable)) {
                        isEmpty = false;
                        break;
                    }
                }

            }
        }
        return isEmpty;
    }

    @Override
    public void clearSelection()
    {
        // setSelectionInterval(-1, -1) overwrites anchor and lead, so they are saved and restored.
        // No row lies in -1..-1, so with no modifier clearSelected empties the table's items, with
        // shift each selected item is removed, and with only ctrl nothing changes. Listeners get
        // two events: one with -1, -1, then one with the restored indices.
        int oldAnchorIndex = anchorIndex;
        int oldLeadIndex = leadIndex;
        setSelectionInterval(-1, -1);
        anchorIndex = oldAnchorIndex;
        leadIndex = oldLeadIndex;
        fireValueChanged();
    }

    @Override
    public void setSelectionInterval(int index0, int index1)
    {
        SelectionModel selectionModel = getSelection();
        JTable table = (JTable) tableRef.get();
        if (table != null) {
            int lowIndex = index0;
            int highIndex = index0;
            anchorIndex = index0;
            leadIndex = index1;
            // Arguments may come in either order: (5, 2) gives low 2, high 5, anchor 5 and lead 2.
            // Unlike the add and remove methods, this range is not checked against the row count.
            lowIndex = Math.min(index0, index1);
            highIndex = Math.max(index0, index1);
            selectionModel.beginSelection();
            // The 0x80 bit of owner.selectedIndex is read as ctrl and the 0x40 bit as shift.
            // Without either, the existing selection is cleared before rows in the range are
            // added.
            boolean isCtrlDown = (owner.selectedIndex & 0x80) == 128;
            boolean isShiftDown = (owner.selectedIndex & 0x40) == 64;
            if (!isCtrlDown && !isShiftDown)
                selectionModel.clearSelected(table);
            int rowCount = table.getRowCount();
            int colCount = table.getColumnCount();
            for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
                // Items in rows within [low, high] are added. Items in rows outside are removed
                // only under shift; ctrl alone keeps them. Rows are visited top to bottom, so
                // under shift an item shown both in the range and in a later row ends up removed.
                boolean isSelected = rowIndex >= lowIndex && rowIndex <= highIndex ? true : false;
                for (int colIndex = 0; colIndex < colCount; colIndex++) {
                    Selectable selectable = ui.views.pathreport.PathReportTableView.toSelectable(table.getValueAt(rowIndex, colIndex));
                    if (selectable == null || selectionModel.isSelectedItem(selectable) == isSelected)
                        continue;
                    if (isSelected)
                        selectionModel.add(selectable, table);
                    else
                    if (isShiftDown) {
                        selectionModel.remove(selectable, table);
                        continue;
                    }
                }
            }

            selectionModel.endSelection(table);
        }
        fireValueChanged();
    }

    @Override
    public void addSelectionInterval(int index0, int index1)
    {
        SelectionModel selectionModel = getSelection();
        JTable table = (JTable) tableRef.get();
        int rowCount = table == null ? 0 : table.getRowCount();
        int lowIndex = Math.min(index0, index1);
        int highIndex = Math.max(index0, index1);
        //check for the validity of the index and add the objects of rows falling within the range to the selected set.
        if (table != null && lowIndex >= 0 && highIndex < rowCount) {
            anchorIndex = index0;
            leadIndex = index1;
            selectionModel.beginSelection();
            int colCount = table.getColumnCount();
            for (int rowIndex = lowIndex; rowIndex <= highIndex; rowIndex++) {
                for (int colIndex = 0; colIndex < colCount; colIndex++) {
                    Selectable selectable = ui.views.pathreport.PathReportTableView.toSelectable(table.getValueAt(rowIndex, colIndex));
                    // Already selected items are skipped, so an item shown in several cells is
                    // added once.
                    if (selectable != null && !selectionModel.isSelectedItem(selectable))
                        selectionModel.add(selectable, table);
                }

            }

            selectionModel.endSelection(table);
        }
        fireValueChanged();
    }

    @Override
    public void removeSelectionInterval(int index0, int index1)
    {
        SelectionModel selectionModel = getSelection();
        JTable table = (JTable) tableRef.get();
        int rowCount = table == null ? 0 : table.getRowCount();
        int lowIndex = Math.min(index0, index1);
        int highIndex = Math.max(index0, index1);
        if (table != null && lowIndex >= 0 && highIndex < rowCount) {
            anchorIndex = index0;
            leadIndex = index1;
            selectionModel.beginSelection();
            int colCount = table.getColumnCount();
            for (int rowIndex = lowIndex; rowIndex <= highIndex; rowIndex++) {
                for (int colIndex = 0; colIndex < colCount; colIndex++) {
                    Selectable selectable = ui.views.pathreport.PathReportTableView.toSelectable(table.getValueAt(rowIndex, colIndex));
                    // Only items still selected are removed, so one already removed through
                    // another cell is skipped.
                    if (selectable != null && selectionModel.isSelectedItem(selectable))
                        selectionModel.remove(selectable, table);
                }

            }

            selectionModel.endSelection(table);
        }
        fireValueChanged();
    }

    @Override
    public void insertIndexInterval(int index, int length, boolean before)
    {
    }

    @Override
    public void removeIndexInterval(int index0, int index1)
    {
    }

    @Override
    public int getAnchorSelectionIndex()
    {
        return anchorIndex;
    }

    @Override
    public void setAnchorSelectionIndex(int index)
    {
    }

    @Override
    public int getLeadSelectionIndex()
    {
        return leadIndex;
    }

    @Override
    public void setLeadSelectionIndex(int index)
    {
    }

    @Override
    public int getSelectionMode()
    {
        // 2 is ListSelectionModel.MULTIPLE_INTERVAL_SELECTION.
        return 2;
    }

    @Override
    public void setSelectionMode(int selectionMode)
    {
    }

    @Override
    public boolean getValueIsAdjusting()
    {
        return valueIsAdjusting;
    }

    @Override
    public void setValueIsAdjusting(boolean isAdjusting)
    {
        // Listeners hear only real changes of the flag.
        if (isAdjusting != valueIsAdjusting) {
            valueIsAdjusting = isAdjusting;
            fireValueChanged();
        }
    }

    @Override
    public int getMinSelectionIndex()
    {
        JTable table = (JTable) tableRef.get();
        int rowCount = table == null ? 0 : table.getRowCount();
        // Scans from the top with isSelectedIndex; returns -1 when no row is selected or the table
        // is gone.
        for (int row = 0; row < rowCount; row++)
            if (isSelectedIndex(row))
                return row;
        return -1;
    }

    @Override
    public int getMaxSelectionIndex()
    {
        JTable table = (JTable) tableRef.get();
        // Returns the current row count, or -1 once the table is gone; no rows are scanned.
        return table == null ? -1 : table.getRowCount();
    }

    void fireValueChanged()
    {
        fireValueChanged(anchorIndex, leadIndex, valueIsAdjusting);
    }

    void fireValueChanged(int firstIndex, int lastIndex, boolean isAdjusting)
    {
        Object listeners[] = this.listeners.getListenerList();
        ListSelectionEvent e = null;
        // Entries are stored as class and listener pairs and walked from the end, so the most
        // recently added listener hears first. One event is built lazily and shared, and none is
        // built when there are no listeners.
        for (int i = listeners.length - 2; i >= 0; i -= 2)
            if (listeners[i] == javax.swing.event.ListSelectionListener.class) {
                if (e == null)
                    e = new ListSelectionEvent(this, firstIndex, lastIndex, isAdjusting);
                ((ListSelectionListener) listeners[i + 1]).valueChanged(e);
            }

    }

    final SelectionModel getSelection()
    {
        // The selection comes from the owner's base tab, cast to ViewContext2. A missing tab or
        // selection throws AssertionError only while assertions are on for PathReportTableView;
        // otherwise null is returned.
        ViewContext2 viewTab = (ViewContext2) owner.getBaseTab();
        SelectionSync selection = viewTab == null ? null : viewTab.getSelection();
        if (!assertionsOff && selection == null)
            throw new AssertionError();
        else
            return selection;
    }

    final PathReportTableView owner;

    static
    {
        assertionsOff = !ui.views.pathreport.PathReportTableView.class.desiredAssertionStatus();
    }
}
