/*
 * Edits a clock-table cell with the model's per-row radio button instead of the checkbox given to
 * the superclass. When editing starts, this editor registers as the button's item listener, and
 * any change of state stops editing. getCellEditorValue then detaches the listener and returns the
 * button itself, which ClockTableModel.setValueAt ignores while it selects the port.
 */
package ui.data.coregen.axinoc.connect;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;

class RadioCellEditor extends DefaultCellEditor implements ItemListener {
    /**
     * This holds the button being edited, from getTableCellEditorComponent until
     * getCellEditorValue.
     */
    private JRadioButton radioButton;

    final ClockTablePanel owner;

    public RadioCellEditor(ClockTablePanel owner, JCheckBox checkBox) {
        super(checkBox);
        this.owner = owner;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,
                                                 boolean isSelected, int row, int column) {
        // A null cell value gives no editor component.
        if (value == null)
            return null;

        radioButton = owner.tableModel.getRadioButton(row, column);
        radioButton.setHorizontalAlignment(SwingConstants.CENTER);
        // The listener is added for each edit and removed in getCellEditorValue, so a button
        // carries it only while it is being edited.
        radioButton.addItemListener(this);
        return radioButton;
    }

    @Override
    public Object getCellEditorValue() {
        radioButton.removeItemListener(this);
        return radioButton;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Any selection change ends the edit at once, so one click commits the choice.
        super.fireEditingStopped();
    }
}
