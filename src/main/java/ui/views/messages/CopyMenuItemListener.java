/*
 * Reacts to the "Copy Message" popup item by reaching the owning dialog through the mouse listener
 * and copying the tree selection to the clipboard.
 */
package ui.views.messages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyMenuItemListener implements ActionListener {

    final MessageTreeMouseListener mouseListener;

    CopyMenuItemListener(MessageTreeMouseListener mouseListener) {
        this.mouseListener = mouseListener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        mouseListener.dialog.copySelection();
    }

}
