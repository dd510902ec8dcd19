package ui.dlg.constraints;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.data.timing.io.constraint.IoDelayConstraint;
import ui.views.propertyeditor.TableCellEditorBase;

/**
 * The cell editor offering the clock edge choices.
 * 
 */
class InputDelayCellEditor extends TableCellEditorBase {

    /** The choices. */
    private String[] choices = new String[4];

    /**
     * Instantiates a new input delay cell editor.
     */
    InputDelayCellEditor(InputDelayTable owner) {
        super();
        this.owner = owner;
    }

    /** The owner. */
    final InputDelayTable owner;

    /**
     * Returns the cell editor for editing. Set the components state based on the values in the
     * model.
     * 
     * @param table
     *            a <code>JTable</code>
     * @param value
     *            a <code>String</code>
     * @param isSelected
     *            true, if successful
     * @param row
     *            an <code>int</code>
     * @param column
     *            an <code>int</code>
     * @return the table cell editor component
     */
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox component = (JComboBox) editorComponent;

        // The choices depend on the value in the column just left of the edited one, so the edge
        // column must stay directly after its mode column.
        String modeVal = (String) table.getValueAt(row, column - 1);
        choices = IoDelayConstraint.getEdgeOptions(modeVal);
        // A new model is built on every edit because the allowed edges change with the mode.
        component.setModel(new DefaultComboBoxModel(choices));

        // The first choice is preselected; the base class then applies the cell's own value.
        component.setSelectedItem(choices[0]);

        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }

}
