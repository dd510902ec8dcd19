/*
 * Closes its popup when an action fires, and serves as the close handler of a
 * PopupEditorDialogAction title bar.
 */
package ui.views.tablepopup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClosePopupListener implements ActionListener {
    final PopupEditorDialogAction action;

    ClosePopupListener(PopupEditorDialogAction action) {
        this.action = action;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        action.close(); 
    }
}
