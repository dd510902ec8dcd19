/*
 * Writes each table cell update back to the panel, taking the bus name from column 0, the
 * parameter name from the column heading and the cell's value as text.
 */
package ui.data.coregen.params.table;

import java.util.Objects;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener implements TableModelListener {
   final ParameterTablePanel m_owner;

   final ParameterTableModel m_model;

   TableChangeListener(ParameterTableModel model, ParameterTablePanel panel) {
		m_model = model;
		m_owner = panel;
	}

	@Override
	public void tableChanged(TableModelEvent event) {
		// Only the event's first row is handled, which matches the single-cell updates that
		// setValueAt fires.
		String busName = (String) m_model.getValueAt(event.getFirstRow(), 0);
		String columnName = m_model.getColumnName(event.getColumn());
		// BOOL cells hold a Boolean, so convert instead of casting
		String value = Objects.toString(m_model.getValueAt(event.getFirstRow(), event.getColumn()), null);
		m_model.m_owner.setEntryValue(busName, columnName, value);
	}
}
