package ui.dlg.addsource;

import java.awt.Component;

import javax.swing.JTable;

import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;

class PortCheckBoxCellEditor extends ui.utils.swing.celleditor.CheckBoxCellEditor {
    final DefineModuleDialog dialog;
    
    PortCheckBoxCellEditor(DefineModuleDialog p) {
        dialog = p;
    }
    
    /**
     * <p>ModelIndex deals with the model data as if columns and rows could not be dragged around.</p>
     * 
     * @param row view index of the row
     * @param column view index of the column
     */
    @Override
    protected boolean isSelectedAt(int row, int column) {
        // The view indexes are converted to model indexes because sorting or moving columns
        // changes where the data is shown.
        column = dialog.moduleTablePanel.getTable().convertColumnIndexToModel(column);
        row = dialog.moduleTablePanel.getTable().convertRowIndexToModel(row);

        return (Boolean)dialog.currentModule.portModel.getValueAt(row, column);
    }

    /**
     * <p>ModelIndex deals with the model data as if columns and rows could not be dragged around.</p>
     * 
     * @param row view index of the row
     * @param column view index of the column
     */
    @Override
    protected void setValueAt(int row, int column, boolean value) {
        column = dialog.moduleTablePanel.getTable().convertColumnIndexToModel(column);
        row = dialog.moduleTablePanel.getTable().convertRowIndexToModel(row);
        // Editing the checkbox marks the module changed, the same way the spinner and direction
        // editors do.
        dialog.currentModule.changed = true;
        dialog.currentModule.portModel.setValueAt(value, row, column);
    }

    /**
     * <p>ViewIndex is because tables can be sorted and columns can be moved around and that doesn't 
     * necessarily occur for each row/col editing activity.</p>
     * 
     * @param table
     * - the JTable that is asking the editor to edit; can be null
     *	@param value
     * - the value of the cell to be edited; can be null
     *	@param isSelected
     * - true if the cell is to be rendered with highlighting
     *	@param row
     * - the row of the cell being edited
     *	@param column
     * - the column of the cell being edited
     */
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        Component ret = super.getTableCellEditorComponent(table, value, isSelected, row, column);

        // Unselected cells use the preference window background, so the checkbox does not keep the
        // selection color after the row is deselected.
        ret.setBackground(isSelected ? dialog.moduleTablePanel.getTable().getSelectionBackground() :
            Preferences.getInstance().getColor(RenderElement.WINDOW_BACKGROUND));
        return ret;
    }
}
