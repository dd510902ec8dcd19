/*
 * Chooses a renderer and an editor for each column, building a new one on every call. Column 0
 * edits names; column 1 offers the port types and attaches NocSelectionListener. Column 2 offers
 * data widths chosen by the row's category, and column 3 offers the yes/no options.
 */
package ui.data.coregen.axi.table;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.editors.ItemComboCellEditorRenderer;
import ui.views.propertyeditor.DefaultCellRenderer;
import ui.views.propertyeditor.NameCellRenderer;
import ui.views.propertyeditor.TableCellEditorBase;
import ui.views.propertyeditor.TextButtonCellEditor;

class PortTable extends ExtendedTable {

	final InterfaceTablePanel panel;

	PortTable(InterfaceTablePanel panel, TableModel model, HResource hr) {
		super(model, hr);
		this.panel = panel;
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {

		switch (column) {
		case 0:
			return new NameCellRenderer();
		case 1:
		case 2:
			return new DefaultCellRenderer();
		case 3:
			return new ItemComboCellEditorRenderer(panel.yesNoOptions.values().toArray());
		}
		return super.getCellRenderer(row, column);
	}

	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		TableCellEditorBase combo;
		switch (column) {
		case 0:
			return new TextButtonCellEditor();
		case 1:
			combo = new TableCellEditorBase();

			combo.setModel(new DefaultComboBoxModel(panel.portTypes.values().toArray()));
			((JComboBox) combo.getComponent()).addItemListener(new NocSelectionListener(this, combo, row));
			return combo;
		case 2:
			combo = new TableCellEditorBase();

			// A NOC category, compared without regard to case, limits the width choices to
			// nocDataWidths; the row index must be valid in panel.ports.
			if (((InterfacePort) panel.ports.get(row)).category.equalsIgnoreCase("NOC")) {
				combo.setModel(new DefaultComboBoxModel(panel.nocDataWidths.toArray()));
			} else {
				combo.setModel(new DefaultComboBoxModel(panel.dataWidths.toArray()));
			}

			return combo;
		case 3:
			combo = new TableCellEditorBase();
			combo.setModel(new DefaultComboBoxModel(panel.yesNoOptions.values().toArray()));
			return combo;
		}
		// Columns outside 0 to 3 fall back to the table's no-argument default editor lookup.
		return super.getCellEditor();
	}
}
