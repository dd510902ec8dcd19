/*
 * Table model holding the ordered SVF operations of an SvfStepsPanel. It keeps the panel's
 * opsTable selection and scroll position in step with inserts, moves, duplicates and removals. New
 * rows from the add methods go after the last selected row, or at the end when nothing is
 * selected. validateOperations and prepareOperations walk the list before buildScript turns it
 * into script text, with device names mapped to their position in the chain.
 */
package ui.views.jtag.dialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import ui.data.labtools.LabDevice;
import ui.utils.swing.MessageDialogs;

class OperationTableModel extends AbstractTableModel {
    /**
     * Operation rows in display order; a row index is its index in this list.
     */
    private ArrayList operations = new ArrayList();
    final SvfStepsPanel owner;

    OperationTableModel(SvfStepsPanel owner) {
        this.owner = owner;
    }

    public int getRowCount() {
        return this.operations.size();
    }

    public int getColumnCount() {
        return 3;
    }

    public Object getValueAt(int i, int column) {
        // The row itself decides what each column shows; see Operation.getRowValueAt.
        return ((Operation) this.operations.get(i)).getValueAt(column);
    }

    public String getColumnName(int i) {
        switch (i) {
            case 0:
                return "Device";
            case 1:
                return "Command";
            case 2:
                return "File";
            default:
                return "";
        }
    }

    public Operation getOperation(int i) {
        return (Operation) this.operations.get(i);
    }

    public int indexOfOperation(Operation operation) {
        return this.operations.indexOf(operation);
    }

    public void addDeviceOperation(String device, String file) {
        // Insert position: one past the last selected row, or the end when nothing is selected.
        // For example, selected rows {1, 3} in a five-row table give index 4. The new row is then
        // selected and scrolled into view.
        int[] selectedRows = this.owner.opsTable.getSelectedRows();
        int size = this.operations.size();
        if (selectedRows.length > 0) {
            size = selectedRows[selectedRows.length - 1] + 1;
        }
        this.operations.add(size, new ProgramDeviceOperation(this.owner, device, file));
        fireTableRowsInserted(size, size);
        this.owner.opsTable.selectRow(size);
        this.owner.opsTable.scrollRowToVisible(size);
    }

    public void addOperation(CfgMemOperation operation) {
        // Uses the same insert-position rule as addDeviceOperation.
        int[] selectedRows = this.owner.opsTable.getSelectedRows();
        int size = this.operations.size();
        if (selectedRows.length > 0) {
            size = selectedRows[selectedRows.length - 1] + 1;
        }
        this.operations.add(size, operation);
        fireTableRowsInserted(size, size);
        this.owner.opsTable.selectRow(size);
        this.owner.opsTable.scrollRowToVisible(size);
    }

    public void addProgramOperation(String command, ArrayList arrayList) {
        // The command must start with a chain device index, so "2 ..." names device 2 of the
        // chain. A first token that is not a number throws NumberFormatException. The row goes at
        // the end and the selection is not touched.
        int parseInt = Integer.parseInt(command.split(" ")[0]);
        this.operations.add(new CfgMemOperation(this.owner, this.owner.chain.getDeviceAt(parseInt).getName(), command, arrayList));
        fireTableDataChanged();
    }

    public void duplicateRows(int[] rows) {
        // Copies are appended at the end, in the order of rows, not beside the originals, and the
        // whole new block is selected. For example, duplicating rows {0, 2} of a four-row table
        // adds rows 4 and 5.
        ArrayList arrayList = new ArrayList();
        for (int i : rows) {
            arrayList.add(((Operation) this.operations.get(i)).copy());
        }
        int size = this.operations.size();
        this.operations.addAll(arrayList);
        fireTableRowsInserted(size, this.operations.size() - 1);
        this.owner.opsTable.getSelectionModel().setSelectionInterval(size, this.operations.size() - 1);
        this.owner.opsTable.scrollRowToVisible(this.operations.size() - 1);
    }

    public void remapFiles(ArrayList oldFiles, ArrayList newFiles) {
        Iterator it = this.operations.iterator();
        while (it.hasNext()) {
            ((Operation) it.next()).remapFile(oldFiles, newFiles);
        }
    }

    public void moveRows(int[] rows, boolean up) {
        if (this.owner.opsTable.getCellEditor() != null) {
            // Commits any active cell edit before rows change their index.
            this.owner.opsTable.getCellEditor().stopCellEditing();
        }
        ArrayList arrayList = new ArrayList();
        // Every selected row shifts by one place: -1 moves it up, +1 moves it down.
        // OperationsPanel calls this only when the move stays inside the table.
        int i = up ? -1 : 1;
        int[] movedRows = new int[rows.length];
        for (int row : rows) {
            arrayList.add((Operation) this.operations.get(row));
        }
        // Rows are first removed by equality, then reinserted in ascending order at their shifted
        // indexes. For example, [A, B, C, D] with rows {2, 3} moved up becomes [A, B], then [A, C,
        // B], then [A, C, D, B].
        this.operations.removeAll(arrayList);
        for (int j = 0; j < rows.length; j++) {
            movedRows[j] = rows[j] + i;
            this.operations.add(movedRows[j], (Operation) arrayList.get(j));
        }
        fireTableDataChanged();
        this.owner.opsTable.selectRows(movedRows);
        if (up) {
            this.owner.opsTable.scrollRowToVisible(movedRows[0]);
        } else {
            this.owner.opsTable.scrollRowToVisible(movedRows[movedRows.length - 1]);
        }
    }

    public void removeRows(int[] rows) {
        // The row objects are collected before anything is removed, so removing one row does not
        // shift the indexes still to be read.
        ArrayList arrayList = new ArrayList();
        for (int i : rows) {
            arrayList.add((Operation) this.operations.get(i));
        }
        this.operations.removeAll(arrayList);
        fireTableDataChanged();
    }

    public void prepareOperations() {
        Iterator it = this.operations.iterator();
        while (it.hasNext()) {
            ((Operation) it.next()).prepare();
        }
    }

    public boolean validateOperations() {
        // An empty list is refused with a warning. Otherwise the first operation whose validate
        // fails is selected and scrolled into view, and checking stops there.
        if (this.operations.size() == 0) {
            MessageDialogs.showMessage(this.owner, "Please add SVF operations to perform before export command.", "Missing SVF Operations ", JOptionPane.WARNING_MESSAGE);
            return false;
        }
        Iterator it = this.operations.iterator();
        while (it.hasNext()) {
            Operation operation = (Operation) it.next();
            if (!operation.validate()) {
                this.owner.opsTable.selectRow(this.owner.operations.indexOfOperation(operation));
                this.owner.opsTable.scrollRowToVisible(this.owner.operations.indexOfOperation(operation));
                return false;
            }
        }
        return true;
    }

    public String buildScript() {
        StringBuilder sb = new StringBuilder();
        HashMap hashMap = new HashMap();
        int i = 0;
        // Each device's index is its position in the chain, so a chain [a, b] maps a to 0 and b to
        // 1. Each operation then writes itself after a newline, using this map.
        Iterator it = this.owner.chain.getDevices().iterator();
        while (it.hasNext()) {
            hashMap.put(((LabDevice) it.next()).getName(), Integer.valueOf(i));
            i++;
        }
        Iterator operationIt = this.operations.iterator();
        while (operationIt.hasNext()) {
            sb.append("\n");
            ((Operation) operationIt.next()).appendScript(sb, hashMap);
        }
        return sb.toString();
    }
}
