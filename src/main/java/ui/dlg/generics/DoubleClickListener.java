/*
 * A mouse listener that passes only double-clicks, as judged by SwingUtils.isDoubleClick, to the
 * dialog's onDoubleClick.
 */
package ui.dlg.generics;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class DoubleClickListener extends MouseAdapter {

    final GenericsEditorDialog dialog;

    DoubleClickListener(GenericsEditorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if(SwingUtils.isDoubleClick(e)) {
            dialog.onDoubleClick(e);
        }
    }
}
