package ui.dlg.constraints;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import ui.dlg.constraints2.FileTableModel;

/**
 * Cell editor for including radio buttons inside tables.
 */
class RadioButtonCellEditor extends DefaultCellEditor implements ItemListener {
    /**
     * JRadioButton.
     */
    private JRadioButton radioButton;

    final ConstraintsDialog dialog;

    /**
     * Creates the editor.
     * @param checkBox    Checkbox handed to the default editor.
     * @see DefaultCellEditor#DefaultCellEditor(JCheckBox)
     */
    public RadioButtonCellEditor(ConstraintsDialog dlg, JCheckBox checkBox) {
        super(checkBox);
        dialog = dlg;
    }

    /**
     * Returns the radio button of the edited row.
     */
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Null values get no editor component.
        if(value == null)
            return null;

        // The radio buttons live in the model, one per row, so the editor hands back the row's own
        // button.
        FileTableModel ftmodel = dialog.constraintTable.getFileModel();
        if(ftmodel instanceof ConstraintFileTableModel) {
            ConstraintFileTableModel model = (ConstraintFileTableModel) ftmodel;
            radioButton = model.getRadioButton(row);
            radioButton.setHorizontalAlignment(SwingConstants.CENTER);
            // Listening only while editing lets a click on the button end editing at once;
            // getCellEditorValue removes the listener again.
            radioButton.addItemListener(this);
        }
        return radioButton;
    }

    /**
     * Stops listening to the radio button and returns it.
     */
    @Override
    public Object getCellEditorValue() {
        radioButton.removeItemListener(this);
        return radioButton;
    }

    /**
     * Called whenever the radio state changes.
     */
    @Override
    public void itemStateChanged( ItemEvent e ) {
        // Any radio toggle ends the edit straight away and marks the dialog modified, even when
        // the same row is clicked again.
        super.fireEditingStopped();
        dialog.setModified(true);
    }

}
