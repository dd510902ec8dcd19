/*
 * Serves as both the Cancel button's action and the dialog's default cancel action. Unless
 * isAnyPageBusy reports true, it records the button and fires the STR hook, calls onCancel and
 * sets result -1. It then cancels initialized pages and closes the dialog.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

import ui.frmwork.str.HSTRUtils;

class CancelAction extends AbstractAction {
    final JButton cancelButton;
    final MultiPageDialogBase owner;

    CancelAction(MultiPageDialogBase owner, String name, JButton button) {
        super(name);
        this.owner = owner;
        this.cancelButton = button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (owner.isAnyPageBusy()) {
            return;
        }

        owner.lastPressedButton = cancelButton;
        HSTRUtils.processSTREvent(owner.m_strRunnable, false);

        owner.onCancel();
        owner.setDialogResult(-1);
        owner.cancelPages();
        owner.closeDialog();
    }
}
