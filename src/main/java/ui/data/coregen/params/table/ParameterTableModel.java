/*
 * Table model over the owning panel's rows: column 0 shows the bus name and the later columns show
 * the entries. setValueAt fires a cell update that the listener registered in the constructor
 * writes back to the panel.
 */
package ui.data.coregen.params.table;

import java.util.ArrayList;

import javax.swing.table.AbstractTableModel;

import ui.utils.collection.couples.Pair;

class ParameterTableModel extends AbstractTableModel {
   final ParameterTablePanel m_owner;

   ParameterTableModel(ParameterTablePanel panel) {
		m_owner = panel;
		TableChangeListener listener = new TableChangeListener(this, panel);
		addTableModelListener(listener);
	}

	@Override
	public int getRowCount() {
		return m_owner.m_rows.size();
	}

	@Override
	public String getColumnName(int i) {
		if (i == 0) {
			return "Interface Name";
		}
		// Headings come from the first row's entries, so every row is read as having the same
		// entry order.
		Pair pair = (Pair) m_owner.m_rows.get(0);
		return ((ParameterEntry) ((ArrayList) pair.getSecond()).get(i - 1)).getDisplayName();
	}

	@Override
	public int getColumnCount() {
		if (m_owner.m_rows.isEmpty()) {
			return 0;
		}
		// One column per entry plus the name column, so two entries give three columns and no rows
		// give zero.
		return ((ArrayList) ((Pair) m_owner.m_rows.get(0)).getSecond()).size() + 1;
	}

	@Override
	public boolean isCellEditable(int i, int j) {
		return j == 0 ? false : true;
	}

	@Override
	public Object getValueAt(int i, int j) {
		Pair pair = (Pair) m_owner.m_rows.get(i);
		if (j == 0) {
			return pair.getFirst();
		}
		ParameterEntry entry = (ParameterEntry) ((ArrayList) pair.getSecond()).get(j - 1);
		if (entry.getType().equalsIgnoreCase("BOOL")) {
			return Boolean.valueOf(entry.getValue().equalsIgnoreCase("true"));
		}
		return entry.getValue();
	}

	@Override
	public void setValueAt(Object object, int i, int j) {
		String string = String.valueOf(object);
		Pair pair = (Pair) m_owner.m_rows.get(i);
		ParameterEntry entry = (ParameterEntry) ((ArrayList) pair.getSecond()).get(j - 1);
		// The case-insensitive compare means a checked box ("true") over a stored "TRUE" fires
		// nothing; only real changes fire.
		if (!entry.getValue().equalsIgnoreCase(string)) {
			entry.setValue(string);
			fireTableCellUpdated(i, j);
		}
	}
}
