/*
 * When the Connected To combo of a row selects NOC (in any letter case), the listener sets that
 * row's port width to "16", the only width offered for NOC rows; the row is fixed when the editor
 * is created.
 */
package ui.data.coregen.axi.table;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

import ui.views.propertyeditor.TableCellEditorBase;

class NocSelectionListener implements ItemListener {

	final TableCellEditorBase combo;
	final int row;
	final PortTable table;

	NocSelectionListener(PortTable table, TableCellEditorBase combo, int row) {
		super();
		this.table = table;
		this.combo = combo;
		this.row = row;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		Object value = ((JComboBox) combo.getComponent()).getSelectedItem();

		if ((value != null) && "NOC".equalsIgnoreCase(value.toString())) {
			((InterfacePort) table.panel.ports.get(row)).numBytes = "16";
		}
	}
}
