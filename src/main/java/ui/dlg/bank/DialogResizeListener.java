/*
 * Refreshes the save-log dialog's message list renderer whenever the dialog's width changes.
 */
package ui.dlg.bank;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class DialogResizeListener extends ComponentAdapter {
    final SaveLogDialog dialog;

    DialogResizeListener(SaveLogDialog saveLogDialog) {
        this.dialog = saveLogDialog;
    }

    public void componentResized(ComponentEvent componentEvent) {
      
        // Resizes that change only the height do nothing; lastWidth starts at -1, so the first
        // resize always refreshes.
        if(dialog.lastWidth == dialog.getWidth()) {
            return;
        }

        if(dialog.list != null) {
            // Setting a new renderer makes the list recompute its cell sizes for the new width.
            dialog.list.setCellRenderer(new LabelListCellRenderer(dialog.owner));
        }
        

        dialog.lastWidth = dialog.getWidth();

    }
}
