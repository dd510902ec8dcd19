/*
 * Table model for the pin table, with one SignalRow per signal from bankListModel and seven
 * columns, where column 0 is a 1-based row number computed on the fly. init builds the rows and
 * must run before the table asks for the row count. Existing pin, IO standard and VCCAUX PD values
 * come from pinOutState, and the bank and byte are derived from the pin.
 */
package ui.dlg.bank;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.table.AbstractTableModel;

class PinTableModel extends AbstractTableModel {
	public PinTableModel(PinAssignmentPage parent) {
		this.parent = parent;
	}

	final void init() {

		// Replaces every row. A non-empty getUcfPinInfo list is read as pin, IO standard and
		// VCCAUX PD at indexes 0 to 2; an empty one keeps the SignalRow defaults.
		rows = new ArrayList();
		Iterator itr = parent.bankListModel.getTotalSignalList().iterator();
		while (itr.hasNext()) {
			String signalName = (String) itr.next();
			List sharedData = parent.pinOutState.getUcfPinInfo(signalName);
			SignalRow row = new SignalRow(parent, signalName);
			if (!sharedData.isEmpty()) {
				row.setValue((String) sharedData.get(0), 4);
				row.setValue((String) sharedData.get(1), 5);
				row.setValue((String) sharedData.get(2), 6);
				row.setValue(parent.bankListModel.getBankNoFromPin((String) sharedData.get(0)), 2);
				row.setValue(parent.bankListModel.getByteNoFromPin((String) sharedData.get(0)), 3);
			}
			addRow(row);
		}
	}

	private void addRow(SignalRow row) {
		rows.add(row);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Bank, byte and pin are always editable, IO standard and VCCAUX PD only when the wizard
		// data allows it, and the number and signal name never.
		if (columnIndex == 2 || columnIndex == 3 || columnIndex == 4) {
			return true;
		} else if (columnIndex == 5 || columnIndex == 6) {
			return parent.wizard.getWizardData().isIoSettingsEditable();
		} else {
			return false;
		}
	}

	@Override
	public String getColumnName(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return " ";
		case 1:
			return "Signal Name";
		case 2:
			return "Bank Number";
		case 3:
			return "Byte Number";
		case 4:
			return "Pin Number";
		case 5:
			return "IO Standard";
		case 6:
			return "VCCAUX PD";
		default:
			return "";
		}
	}

	@Override
	public int getRowCount() {
		return rows.size();
	}

	@Override
	public int getColumnCount() {
		return 7;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (columnIndex == 0) {
			// Index plus one, e.g. the first row shows 1.
			return String.valueOf(rowIndex + 1);
		} else {
			SignalRow row = (SignalRow) rows.get(rowIndex);
			return row.getValue(columnIndex);
		}
	}

	@Override
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		// Every edit fires a button event before the value is stored as its toString text.
		parent.fireButtonEvent(3302, "NEXT");
		SignalRow row = (SignalRow) rows.get(rowIndex);
		row.setValue(value.toString(), columnIndex);
	}

	public ArrayList getRows() {
		return rows;
	}

	private ArrayList rows;
	final PinAssignmentPage parent;
}
