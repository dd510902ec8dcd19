/*
 * Edits a port's direction with a combo box. The combo's items are reloaded from the current
 * module's directions only when the module differs from the one used in the last edit.
 * stopCellEditing writes the chosen item into the module's port model at the remembered row and
 * marks the module changed. The row is recorded when editing starts and used when it stops, so
 * both calls must refer to the same edit.
 */
package ui.dlg.addsource;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

class PortDirectionCellEditor extends DefaultCellEditor {
    private ModuleDef lastModule;      // The module for which we're editing the combo box.
    /**
     * Row passed to the last getTableCellEditorComponent call; stopCellEditing writes the chosen
     * direction to this row.
     */
    private int m_row;
    final DefineModuleDialog dialog;
    
    public PortDirectionCellEditor(DefineModuleDialog defineModuleDialog) {
        super(new JComboBox());
        dialog = defineModuleDialog;
    }

    // Save any change in the combo box when editing is stopped
    @Override
    public boolean stopCellEditing() {
        // If the shown module changed while editing, the value is not written, so it cannot end up
        // in the wrong module.
        if (lastModule == dialog.currentModule) {
            Object value = ((JComboBox)editorComponent).getSelectedItem();

            if (null != value) {
                dialog.currentModule.changed = true;
                dialog.currentModule.portModel.setSelectedTypeAt(m_row, value.toString());
            }
        }

        return super.stopCellEditing();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table,
        Object value,
        boolean isSelected,
        int row,
        int column) {
        JComboBox combo = (JComboBox)editorComponent;

        if (lastModule != dialog.currentModule) {
            lastModule = dialog.currentModule;
            
            combo.setModel(new DefaultComboBoxModel(dialog.getCurrentModule().getDirections()));
        }

        m_row = row;
        
        // Preselects the direction stored for this row, not the cell value passed in.
        combo.setSelectedItem(lastModule.portModel.getSelectedTypeAt(m_row));

        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }
}
