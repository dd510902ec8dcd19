/*
 * Menu action for the details popup: it copies the out-of-memory details text to the clipboard
 * through the dialog held by DetailsMouseListener.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyActionListener implements ActionListener {
    final DetailsMouseListener popupListener;

    CopyActionListener(DetailsMouseListener popupListener) {
        this.popupListener = popupListener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        popupListener.dialog.copyDetailsToClipboard();
    } // end actionPerformed
}
