/*
 * Table cell editor that fills a combo box with the choices for the bank, byte and pin columns of
 * the pin table, based on the values already in that row. Each call builds a new model and selects
 * the cell's current value in it. It also attaches a ComboSelectionListener for the cell and, in
 * the pin column, a StrikethroughListCellRenderer.
 */
package ui.dlg.bank;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.views.propertyeditor.TableCellEditorBase;

class ComboCellEditor extends TableCellEditorBase {
	ComboCellEditor(PinAssignmentPage parent) {
		this.parent = parent;
	}

	@Override
	public Component getTableCellEditorComponent(JTable tabel, Object value, boolean isSelected, int row, int column)
	{
		// The base editor component is returned; the combo shows the model that is set below.
		Component c = super.getTableCellEditorComponent(tabel, value, isSelected, row, column);
		final List itemList = new ArrayList<>();

		if (column == 2)
		{
			// Column 2 offers the page's bank list.
			itemList.addAll(parent.bankList);
		}
		else if (column == 3)
		{
			String bank = (String) parent.pinTable.getValueAt(row, 2);
			String signalName = (String) parent.pinTable.getValueAt(row, 1);

			// A placeholder comes first, so the cell can be set back to no byte.
			itemList.add("Select Byte");
			itemList.addAll(parent.bankListModel.getCompleteByteList(signalName, bank));
		}
		else if (column == 4)
		{
			String signalName = (String) parent.pinTable.getValueAt(row, 1);
			String bank = (String) parent.pinTable.getValueAt(row, 2);
			String byteNumber = (String) parent.pinTable.getValueAt(row, 3);

			// IN case of All Banks selected, display all pins
			if (bank.equalsIgnoreCase("All Banks"))
			{
				// With All Banks selected, every pin of the signal is offered.
				itemList.add("Select Pin");
				itemList.addAll(parent.bankListModel.getAllPins(signalName));
			}
			else if (byteNumber.equalsIgnoreCase("Select Byte"))
			{
				// A bank is set but no byte, so every pin of that bank is offered.
				itemList.add("Select Pin");
				itemList.addAll(parent.bankListModel.getPinListOfBank(bank, signalName));
			}
			else
			{
				int suffix = -1;
				try
				{
					// ByteLessPin is treated as byte 4
					if (byteNumber.equalsIgnoreCase("ByteLessPin"))
					{
						byteNumber = "4";
					}
					// A T is removed before parsing, e.g. T2 becomes 2; text that still is not a
					// number falls back to the whole-bank pin list.
					suffix = Integer.parseInt(byteNumber.replace("T", ""));
					itemList.add("Select Pin");
					itemList.addAll(parent.bankListModel.getPinListOfByte(suffix, bank, signalName));
				}
				catch (NumberFormatException ae)
				{
					itemList.add("Select Pin");
					itemList.addAll(parent.bankListModel.getPinListOfBank(bank, signalName));
				}
			}
		}

		DefaultComboBoxModel model = new DefaultComboBoxModel(itemList.toArray());
		// Selecting the value in the model keeps the cell's current entry shown, even when the
		// list does not contain it.
		model.setSelectedItem(value);
		setModel(model);
		// A listener tied to this row and column is added on every editor call.
		if (editorComponent instanceof JComboBox)
		{
			((JComboBox)editorComponent).addItemListener(new ComboSelectionListener(ComboCellEditor.this, column, row));
			if (column == 4)
			{
				((JComboBox)editorComponent).setRenderer(new StrikethroughListCellRenderer(parent));
			}
		}

		return c;
	}

	/**
	 * Page that owns pinTable, bankList and bankListModel, which supply the choices.
	 */
	final PinAssignmentPage parent;
}
