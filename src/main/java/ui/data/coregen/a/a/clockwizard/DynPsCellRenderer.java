/*
 * Combo renderer for the dynamic phase shift column; a selection change stops cell editing, as in
 * the matching editor.
 */
package ui.data.coregen.a.a.clockwizard;

import ui.utils.jide.table.editors.ItemComboCellEditorRenderer;

class DynPsCellRenderer extends ItemComboCellEditorRenderer {
    final ParamTable grid;

    DynPsCellRenderer(ParamTable grid, Object[] objects) {
        super(objects);
        this.grid = grid;
    }

    @Override
    public void selectionChanged() {
        stopCellEditing();
    }
}
