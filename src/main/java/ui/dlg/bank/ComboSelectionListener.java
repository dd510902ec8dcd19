/*
 * Writes a combo selection back into the pin table and keeps the row's bank, byte and pin cells
 * consistent with each other. Each setValueAt goes through PinTableModel, which fires a button
 * event and, for column 4, makes SignalRow refresh the page's used pins.
 */
package ui.dlg.bank;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

class ComboSelectionListener implements ItemListener {
    ComboSelectionListener(ComboCellEditor parent, int column, int row) {
        this.parent = parent;
        this.column = column;
        this.row = row;
    }

    //#############################################################################
    // Implementation of the java.awt.event.ItemListener interface
    //#############################################################################
    @Override
    public void itemStateChanged(ItemEvent evt) {
        // Deselection events of the previous item are ignored.
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            // Bank change: the pin always goes back to Select Pin. The byte is reset only when no
            // pin was chosen or All Banks was picked; otherwise the old byte stays.
            if (column == 2) {
                String bankNumber = ((JComboBox) parent.getComponent()).getSelectedItem().toString();
                parent.parent.pinTable.setValueAt(bankNumber, row, column);
                // The pin is read before it is reset below, so the check sees the previous pin.
                String pinNumber = parent.parent.pinTable.getValueAt(row, 4).toString();
                if (pinNumber.equals("Select Pin") || bankNumber.equals("All Banks"))
                    parent.parent.pinTable.setValueAt("Select Byte", row, 3);
                parent.parent.pinTable.setValueAt("Select Pin", row, 4);
            } else if (column == 3) {
                String byteNumber = ((JComboBox) parent.getComponent()).getSelectedItem().toString();
                parent.parent.pinTable.setValueAt(byteNumber, row, column);
                // If byte is changed, then reset the pin
                parent.parent.pinTable.setValueAt("Select Pin", row, 4);
            } else if (column == 4) {
                // Choosing Select Pin also clears the byte, while the bank stays as it is.
                String pinNumber = ((JComboBox) parent.getComponent()).getSelectedItem().toString();
                parent.parent.pinTable.setValueAt(pinNumber, row, column);
                if (pinNumber.equals("Select Pin")) {
                    parent.parent.pinTable.setValueAt("Select Byte", row, 3);
                } else {
                    String bankNumber = parent.parent.pinTable.getValueAt(row, 2).toString();
                    String byteNumber = parent.parent.pinTable.getValueAt(row, 3).toString();

                    // With All Banks, the bank cell is taken from the chosen pin through
                    // getBankNoFromPin, so the row leaves the All Banks state.
                    if (bankNumber.equalsIgnoreCase("All Banks")) {
                        String bank = parent.parent.bankListModel.getBankNoFromPin(pinNumber);
                        parent.parent.pinTable.setValueAt(bank, row, 2);
                    }
                    // If no byte number is selected yet, set it from the selected pin
                    if (byteNumber.equalsIgnoreCase("Select Byte")) {
                        String byteNo = parent.parent.bankListModel.getByteNoFromPin(pinNumber);
                        parent.parent.pinTable.setValueAt(byteNo, row, 3);
                    }
                }
            }
        }
    }

    /**
     * Table column and row that this listener edits, fixed when it is created.
     */
    final int column;
	final int row;
	/**
	 * Editor whose combo is read; its parent page holds pinTable and bankListModel.
	 */
	final ComboCellEditor parent;
}
