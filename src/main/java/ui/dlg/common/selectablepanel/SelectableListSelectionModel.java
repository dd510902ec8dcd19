package ui.dlg.common.selectablepanel;

import java.awt.Cursor;
import java.awt.event.InputEvent;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.Selectable;
import ui.data.SelectionModel;
import ui.utils.HSystem;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.FilterableHierarchicalTable;
import ui.utils.jide.table.HTreeTable;
import ui.utils.swing.SwingUtils;

/**
 * ListSelectionModel which is "backed" by the panel's selection model. This is used by
 * HTable and HTreeTable.
 * 
 */
public class SelectableListSelectionModel
    implements ListSelectionModel {

    /**
     * Keeps no selection of its own: each query reads the panel's SelectionModel, and only anchor,
     * lead, the adjusting flag and the mode live here.
     */
    final AbstractSelectableTablePanel panel;

    //listeners
    protected final EventListenerList listenerList;

    //weak reference to the table
    protected final WeakReference tableRef;

    //indices
    protected int anchorIndex;
    protected int leadIndex;

    //selection adjustment flag
    protected boolean valueAdjusting;

    //selection mode; only changed through setDefaultSelectionMode()
    private int selectionMode;

    public SelectableListSelectionModel(AbstractSelectableTablePanel panel, JTable table) {
        this.panel = panel;
        this.listenerList = new EventListenerList();
        anchorIndex = -1;
        leadIndex = -1;
        valueAdjusting = false;
        selectionMode = MULTIPLE_INTERVAL_SELECTION;

        // sanity
        if (!(table instanceof ExtendedTable) && !(table instanceof HTreeTable)
            && !(table instanceof FilterableHierarchicalTable)) {
            // Only these table types are accepted.
            throw new IllegalArgumentException(
                "The table AbstractSelectableTablePanel.SelectionModel must be HTable or HTreeTable");
        }

        // hold the table weakly, to allow its garbage collection
        this.tableRef = new WeakReference(table);
    }

    public void addListSelectionListener(ListSelectionListener l) {
        listenerList.add(ListSelectionListener.class, l);
    }

    public void removeListSelectionListener(ListSelectionListener l) {
        listenerList.remove(ListSelectionListener.class, l);
    }

    public boolean isSelectedIndex(int index) {
        // get selection model
        SelectionModel selection = panel.getSelection();
        if (selection == null) {
            return false;
        }

        // sanity check
        JTable table = (JTable) tableRef.get();
        if (table == null || (index < 0 || index >= table.getRowCount())) {
            return false;
        }

        // get object
        Selectable selectable = panel.getSelectableAt(index);
        if (selectable == null) {
            return false;
        }

        // is object part of selection?
        return selection.isSelectedItem(selectable);
    }

    public boolean isSelectionEmpty() {
        // get selection model
        SelectionModel selection = panel.getSelection();

        // sanity check
        JTable table = (JTable) tableRef.get();
        if (table == null || selection == null) {
            return true;
        }

        // look for any selected item
        for (int row = 0; row < table.getRowCount(); row++) {
            Selectable selectable = panel.getSelectableAt(row);
            if (selectable != null && selection.isSelectedItem(selectable)) {
                return false;
            }
        }

        return true;
    }

    public void clearSelection() {
        int x = anchorIndex;
        int y = leadIndex;
        // The interval -1..-1 selects no row, yet still clears the other rows; anchor and lead are
        // then put back so keyboard navigation keeps its place.
        setSelectionInterval(-1, -1);
        anchorIndex = x;
        leadIndex = y;
        fireValueChanged();
    }

    public void setSelectionInterval(int x, int y) {
        // if MODE_SINGLE_SELECTION, anchor == lead
        if (selectionMode == SINGLE_SELECTION) {
            // In single selection the anchor moves to the lead, so only one row is selected.
            x = y;
        }

        // if large selection, flag to confirm
        boolean largeSelect = (Math.abs(y - x) > 5) ? true : false;
        // A range spanning more than 5 rows needs the user's confirmation; e.g. rows 2 to 9 ask
        // with a count of 7.
        if (largeSelect) {
            int count = Math.abs(y - x);
            boolean ok = panel.confirmLargeSelection(count);
            if (!ok) {
                return;
            }

            // turn on hourglass
            Cursor c = panel.getCursor();
            panel.setCursor(SwingUtils.WAIT_CURSOR);

            final int finalX = x;
            // The large range is applied on a later event with the wait cursor showing; the old
            // cursor is put back when it finishes.
            SwingUtilities.invokeLater(() -> {
                applySelectionRange(finalX, y);

                // restore cursor
                panel.setCursor(c);
            });
        } else {
            applySelectionRange(x, y);
        }
    }

    private void applySelectionRange(int x, int y) {
        // get selection model
        SelectionModel selection = panel.getSelection();

        // sanity check
        JTable table = (JTable) tableRef.get();
        // If the selection can't be changed, listeners are still told so the table repaints
        // against the existing selection.
        if (table == null || selection == null || !panel.isBroadcastingSelectionChanges()) {
            fireValueChanged();
            return;
        }

        // lead object
        Selectable leadObj = null;

        // set indeces
        anchorIndex = x;
        leadIndex = y;

        // get range
        int start = Math.min(x, y);
        int end = Math.max(x, y);

        // only add the rows of the range, without clearing?
        boolean onlyAddRows = HSystem.isTimeRowSelection();
        // In this mode rows are only added; nothing is cleared or removed and no change event is
        // fired.
        if (onlyAddRows) {
            List<Selectable> addObjs = new ArrayList<>(end - start + 1);
            // Negative starts are clipped to 0, so a range starting at -1 still adds rows.
            int startIdx = Math.max(0, start);
            for (int i = startIdx; i <= end; i++) {
                Selectable selectable = panel.getSelectableAt(i);
                if (selectable != null) {
                    addObjs.add(selectable);
                }
            }
            selection.addAll(addObjs, table);

            // broadcast that selection has been made
            panel.processSelection();
            return;
        }
        selection.beginSelection();

        // modifier keys might tell us not to clear
        int inputModifiers = getInputModifiers(table);
        boolean ctrlDown = (inputModifiers & InputEvent.CTRL_DOWN_MASK) == InputEvent.CTRL_DOWN_MASK;
        boolean shiftDown = (inputModifiers & InputEvent.SHIFT_DOWN_MASK) == InputEvent.SHIFT_DOWN_MASK;
        // A click with neither Ctrl nor Shift replaces the selection; with either, the existing
        // selection is kept.
        if (!ctrlDown && !shiftDown) {
            selection.clearSelected(table);
        }

        // set range of selected objects
        for (int i = 0; i < table.getRowCount(); i++) {
            // belongs to selection?
            boolean belongsToSelection = ((i >= start) && (i <= end)) ? true : false;
            Selectable selectable = panel.getSelectableAt(i);
            // Only rows whose state differs from the target are touched; rows outside the range
            // are removed only with Shift down.
            if (selectable != null && selection.isSelectedItem(selectable) != belongsToSelection) {
                if (belongsToSelection) {
                    // record lead object
                    leadObj = selectable;

                    // set as selected
                    selection.addWithNotify(selectable, table, true);
                } else {
                    // was this previously selected and shift key held?
                    if (shiftDown) {
                        selection.removeWithNotify(selectable, table, true);
                    }

                }
            }
        }

        // broadcast that selection changed
        fireValueChanged();

        // broadcast changes to selection
        selection.endTransaction(table, leadObj);

        // broadcast that selection has been made
        panel.processSelection();
    }

    public void addSelectionInterval(int x, int y) {
        // single selection mode?
        if (selectionMode == SINGLE_SELECTION) {
            return;
        }

        // broadcasting changes within this proxy is required to do anything
        // here
        if (!panel.isBroadcastingSelectionChanges()) {
            return;
        }

        // get selection model
        SelectionModel selection = panel.getSelection();

        // get rows
        JTable table = (JTable) tableRef.get();
        int rows = (table != null) ? table.getRowCount() : 0;
        int start = Math.min(x, y);
        int end = Math.max(x, y);

        // sanity check
        if (table == null || selection == null || (start < 0 || end >= rows)) {
            panel.processSelection();
            return;
        }

        // set indeces
        anchorIndex = x;
        leadIndex = y;

        // gather new member objects
        List addObjs = new ArrayList();
        for (int row = start; row <= end; row++) {
            // add?
            Selectable selectable = panel.getSelectableAt(row);
            if (selectable != null && !selection.isSelectedItem(selectable)) {
                addObjs.add(selectable);
            }
        }

        // set as selected
        if (!addObjs.isEmpty()) {
            selection.addAllFromIterator(addObjs.iterator(), table);

            // broadcast that selection changed
            fireValueChanged();
        }

        // broadcast that selection has been made
        panel.processSelection();
    }

    public void removeSelectionInterval(int x, int y) {
        // broadcasting changes within this proxy is required to do anything
        // here
        if (!panel.isBroadcastingSelectionChanges()) {
            return;
        }

        // get selection model
        SelectionModel selection = panel.getSelection();

        // get rows
        JTable table = (JTable) tableRef.get();
        int rows = (table != null) ? table.getRowCount() : 0;
        int start = Math.min(x, y);
        int end = Math.max(x, y);

        // sanity check
        if (table == null || selection == null || (start < 0 || end >= rows)) {
            fireValueChanged();
            panel.processSelection();
            return;
        }

        // set indeces
        anchorIndex = x;
        leadIndex = y;

        // start selection transaction
        selection.beginSelection();

        // deselect the selected objects in range
        for (int row = start; row <= end; row++) {
            // in range?
            Selectable selectable = panel.getSelectableAt(row);
            if (selectable != null && selection.isSelectedItem(selectable)) {
                selection.removeWithNotify(selectable, table, true);
            }
        }

        // end selection transaction
        selection.endSelection(table);

        // broadcast that selection changed
        fireValueChanged();

        // broadcast that selection has been made
        panel.processSelection();
    }

    /**
     * Row inserts and removals are ignored: the selection belongs to the objects, not to row
     * indices.
     */
    public void insertIndexInterval(int index, int length, boolean before) {
    }

    public void removeIndexInterval(int index0, int index1) {
    }

    public int getAnchorSelectionIndex() {
        return anchorIndex;
    }

    /**
     * Anchor, lead and mode can't be set from outside; they change only through the selection
     * calls and setDefaultSelectionMode.
     */
    public void setAnchorSelectionIndex(int anchorIndex) {
    }

    public int getLeadSelectionIndex() {
        return leadIndex;
    }

    public void setLeadSelectionIndex(int leadIndex) {
    }

    public int getSelectionMode() {
        return selectionMode;
    }

    public void setSelectionMode(int selectionMode) {
    }

    public void setDefaultSelectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
    }

    public boolean getValueIsAdjusting() {
        return valueAdjusting;
    }

    public void setValueIsAdjusting(boolean isAdjusting) {
        if (isAdjusting != valueAdjusting) {
            valueAdjusting = isAdjusting;
            fireValueChanged();
        }
    }

    public int getMinSelectionIndex() {
        // get selection model
        SelectionModel selection = panel.getSelection();

        // sanity check
        JTable table = (JTable) tableRef.get();
        if (table != null && selection != null) {
            for (int row = 0; row < table.getRowCount(); row++) {
                // in range?
                Selectable selectable = panel.getSelectableAt(row);
                if (selectable != null && selection.isSelectedItem(selectable)) {
                    return row;
                }
            }
        }

        return -1;
    }

    public int getMaxSelectionIndex() {
        // get selection model
        SelectionModel selection = panel.getSelection();

        // sanity check
        JTable table = (JTable) tableRef.get();
        if (table != null && selection != null) {
            int rows = table.getRowCount();
            for (int row = rows - 1; row >= 0; row--) {
                // in range?
                Selectable selectable = panel.getSelectableAt(row);
                if (selectable != null && selection.isSelectedItem(selectable)) {
                    return row;
                }
            }
        }

        return -1;
    }

    protected void fireValueChanged() {
        fireValueChanged(anchorIndex, leadIndex, valueAdjusting);
    }

    protected void fireValueChanged(int x, int y, boolean adjusting) {
        Object[] listeners = listenerList.getListenerList();
        ListSelectionEvent evt = null;

        // build event if required
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == ListSelectionListener.class) {
                if (evt == null) {
                    evt = new ListSelectionEvent(this, x, y, adjusting);
                }
                ((ListSelectionListener) listeners[i + 1]).valueChanged(evt);
            }
        }
    }

    /**
     * getInputModifiers
     * @param table JTable
     * @return int
     */
    protected int getInputModifiers(JTable table) {
        try {
            // Modifier keys are read from a table client property; a missing or non-numeric value
            // counts as no modifiers.
            Object modifierKeys = (table != null) ? table.getClientProperty("PlanAhead.inputModifierKeys") : null;
            return (modifierKeys != null) ? Integer.parseInt(modifierKeys.toString()) : 0;
        } catch (NumberFormatException ex) {
        }

        return 0;
    }

}
