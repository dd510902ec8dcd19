/*
 * Opens an ApplyDialog for the owner's wizard and controller index. Once showDialog returns, it
 * refreshes the owner's widgets from stored values if the dialog reports OK or Apply, and leaves
 * them as they are otherwise.
 */
package ui.dlg.bank;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.custompart.ApplyDialog;
import ui.dlg.common.BaseDialog;

class OpenDialogAction implements ActionListener {

    final DialogOwner2 page;

    OpenDialogAction(DialogOwner2 page) {
        this.page = page;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        BaseDialog dlg = new ApplyDialog(page.wizard, page.controllerIndex);
        dlg.showDialog();
        if (dlg.isOK())
            page.applyValuesToComponents();
        else if (dlg.isApply())
            page.applyValuesToComponents();
    }
}
