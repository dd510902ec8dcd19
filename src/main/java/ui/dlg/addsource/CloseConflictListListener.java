/*
 * Forwards the OK button's action to ConflictListDialog.onOK, which ConflictListDialog inherits
 * from BaseDialog without overriding it.
 */
package ui.dlg.addsource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseConflictListListener implements ActionListener {
    final ConflictListDialog dialog;

    CloseConflictListListener(ConflictListDialog conflictListDialog) {
        this.dialog = conflictListDialog;
    }

    @Override // java.awt.event.ActionListener
    public void actionPerformed(ActionEvent ev) {
        this.dialog.onOK();
    }
}
