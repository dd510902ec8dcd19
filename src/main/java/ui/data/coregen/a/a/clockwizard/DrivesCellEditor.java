/*
 * Combo box editor for the drive type column; choosing an item ends editing at once so the choice
 * is committed.
 */
package ui.data.coregen.a.a.clockwizard;

import ui.utils.jide.table.editors.ItemComboCellEditorRenderer;

class DrivesCellEditor extends ItemComboCellEditorRenderer {
    final ParamTable grid;

    DrivesCellEditor(ParamTable grid, Object[] objects) {
        super(objects);
        this.grid = grid;
    }

    @Override
    public void selectionChanged() {
        stopCellEditing();
    }
}
