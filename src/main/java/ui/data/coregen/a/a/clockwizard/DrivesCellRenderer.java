/*
 * Combo renderer for the drive type column built from the same list; a selection change also stops
 * cell editing.
 */
package ui.data.coregen.a.a.clockwizard;

import ui.utils.jide.table.editors.ItemComboCellEditorRenderer;

class DrivesCellRenderer extends ItemComboCellEditorRenderer {
    final ParamTable grid;

    DrivesCellRenderer(ParamTable grid, Object[] objects) {
        super(objects);
        this.grid = grid;
    }

    @Override
    public void selectionChanged() {
        stopCellEditing();
    }
}
