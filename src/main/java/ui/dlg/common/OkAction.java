package ui.dlg.common;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;

import ui.frmwork.str.HSTRUtils;

class OkAction extends AbstractAction {
    final JButton okButton;
    final MultiPageDialogBase owner;

    OkAction(MultiPageDialogBase owner, String name, JButton button) {
        super(name);
        this.owner = owner;
        this.okButton = button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.lastPressedButton = okButton;
        HSTRUtils.processSTREvent(owner.m_strRunnable, false);

        // onOK and the result code run before validation. They take effect even when a page
        // rejects its input and the dialog stays open.
        owner.onOK();
        owner.setDialogResult(0);

        if (owner.validatePages()) {
            owner.closeDialog();
        }
    }
}
