/*
 * Key listener that ends the bound EnumCellEditor's edit when Enter is released, committing the
 * typed text through stopCellEditing.
 */
package ui.dlg.ibert;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyListener2 extends KeyAdapter {

    final EnumCellEditor editor;

    EnterKeyListener2(EnumCellEditor editor) {
        super();
        this.editor = editor;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            editor.stopCellEditing();
        }
    }
}
