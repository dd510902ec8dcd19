/*
 * Combo box editor for the MBUFGCE mode column; picking PERFORMANCE or POWER ends editing
 * immediately.
 */
package ui.data.coregen.a.a.clockwizard;

import ui.utils.jide.table.editors.ItemComboCellEditorRenderer;

class MbufgceCellEditor extends ItemComboCellEditorRenderer {
    final ParamTable grid;

    MbufgceCellEditor(ParamTable grid, Object[] objects) {
        super(objects);
        this.grid = grid;
    }

    @Override
    public void selectionChanged() {
        stopCellEditing();
    }
}
