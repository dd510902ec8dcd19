/*
 * Combo box editor for the dynamic phase shift column that ends editing as soon as a mode is
 * picked.
 */
package ui.data.coregen.a.a.clockwizard;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.utils.jide.table.editors.ItemComboCellEditorRenderer;

class DynPsCellEditor extends ItemComboCellEditorRenderer {
    final ParamTable grid;

    DynPsCellEditor(ParamTable grid, Object[] objects) {
        super(objects);
        this.grid = grid;
    }

    @Override
    public void selectionChanged() {
        stopCellEditing();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // Installs a new DynPsListRenderer each time editing starts, so every drop-down entry
        // carries its mode's tooltip; other component types are returned unchanged.
        if (component instanceof JComboBox) {
            ((JComboBox) component).setRenderer(new DynPsListRenderer(this));
        }

        return component;
    }
}
