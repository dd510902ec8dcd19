/*
 * Supplies a fresh BooleanPopupCellEditor on each create call; BaseCellEditor registers it for
 * Boolean cells in its editor context.
 */
package ui.views.timing.constraints2;

import com.jidesoft.grid.CellEditorFactory;

import javax.swing.CellEditor;

class BooleanEditorFactory implements CellEditorFactory {
    final BaseCellEditor owner;
    BooleanEditorFactory(BaseCellEditor base) {
        owner = base;
    }
    public CellEditor create() {
        return new BooleanPopupCellEditor();
    }
}
