/*
 * Holds one DeviceTableRow per device of the current HwTarget and exposes them as a three-column
 * table of strings. Setting a target clears the rows, opens the target through a TaskDialog if it
 * is closed, reads every device, and then closes the target through another task dialog. Only the
 * third column of rows that allow it can be edited, and getCheckedEntries collects the rows whose
 * IR length was modified.
 */
package ui.dlg.ibert;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import ui.data.labtools.HwTarget;
import ui.data.labtools.LabDevice;
import ui.data.labtools.LabDeviceIterator;
import ui.dlg.common.TaskDialog;
import ui.utils.collection.couples.Pair;

/**
 * Table model for the Device table panel.
 */
class DeviceTableModel extends AbstractTableModel {

    private HwTarget target = null;
    /**
     * Raw Vector of DeviceTableRow objects, in the order the device iterator returns them.
     */
    private Vector rows = new Vector();

	final DeviceTable owner;

	DeviceTableModel(DeviceTable owner) {
		this.owner = owner;
	}

    @Override
    public int getRowCount() {
        return rows.size();
    }

    public HwTarget getTarget() {
        return target;
    }

    @Override
    public String getColumnName(int nIndex) {
        // Indices outside 0 to 2 throw here rather than reading DeviceTableRow.columnNames.
        if (nIndex < 0 || nIndex >= getColumnCount())
            throw new IndexOutOfBoundsException("DeviceChooserTableModel: Column index " +
                    nIndex + " out of bounds");

        return DeviceTableRow.columnNames[nIndex];
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        // Every column is reported as String, whatever the index.
        switch (columnIndex) {
            default:
                return String.class;
        }
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public Object getValueAt(int nRowIndex, int nColIndex) {
        if (nRowIndex < 0 || nRowIndex >= getRowCount())
            throw new IndexOutOfBoundsException("DeviceChooserTableModel: Table index " +
                    nRowIndex + " out of bounds");

        Object result = ((DeviceTableRow) rows.get(nRowIndex)).getValue(nColIndex);

        return result;
    }

    /**
     * Unlike getValueAt there is no range check here, so a bad index raises the Vector's own
     * exception.
     */
    public Icon getIcon3(int rowIndex) {
        return ((DeviceTableRow) rows.get(rowIndex)).getIcon();
    }

    public void setTarget(HwTarget target) {
        rows.clear();
        // This first event lets the table drop the old rows before the open task below, which can
        // take a while.
        fireTableDataChanged();

        this.target = target;
	    
	    boolean doClose = false;

        if (this.target != null) {
	        // The open runs in a TaskDialog; the second isOpened check then decides whether it
	        // worked, and a failed open leaves the table empty.
	        if (!this.target.isOpened()) {
		        OpenTargetTask2 task = new OpenTargetTask2(owner);
		        TaskDialog dlg = new TaskDialog(owner, task, false);
		        dlg.startLongTask();
	        }
	        if (this.target.isOpened()) {
		        LabDeviceIterator it = target.createDeviceIterator();
		        while (it.hasNext()) {
			        addRow(it.nextDevice());
		        }
		        // The close is scheduled for any target read here, including one that was already
		        // open before setTarget.
		        doClose = true;
	        }
        }

        fireTableDataChanged();

        // The close task starts only after the second data-changed event, so the rows are in the
        // table first.
        if (doClose) {
		    CloseTargetTask task2 = new CloseTargetTask(owner, this.target, this);
		    TaskDialog dlg2 = new TaskDialog(owner, task2, false);
		    dlg2.startLongTask();
        }
    }

    private void addRow(LabDevice device) {
        DeviceTableRow row = new DeviceTableRow(device);
        rows.add(row);
    }
	
	/**
	 * @return a list of {@link Pair} objects for the modified rows, the first element holding
	 * the value of the first column and the second element the value of the third column.
	*/
	public ArrayList getCheckedEntries(){
   		ArrayList list = new ArrayList();

        Iterator it = rows.iterator();

        while (it.hasNext()) {
	        DeviceTableRow row = (DeviceTableRow) it.next();

	        // Only rows flagged by isIrLengthModified are listed; each gives a Pair of the
	        // first-column text and the third-column text, for example a row edited to 8 gives its
	        // first-column text with "8".
	        if (row.isIrLengthModified()) {
		        String key = row.getValue(0).toString();
		        String value = row.getValue(2).toString();
		        Pair p = new Pair(key, value);
		        list.add( p );
	        }
        }

		return list;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		// Only column 2 can be edited, and only in rows whose isEditable allows it.
		return column ==2 && ((DeviceTableRow) rows.get(row)).isEditable();
	}

	/**
	 * Called from DeviceTable.editingStopped with values already checked to be 0 or more.
	 */
	public void setRowValue(int row, int value) {
		((DeviceTableRow) rows.get(row)).setIrLength( value );
	}
}
