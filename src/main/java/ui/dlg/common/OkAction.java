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

        // onOK and the result code run only once every page accepts its input; otherwise the
        // dialog stays open.
        if (owner.validatePages()) {
            owner.onOK();
            owner.setDialogResult(0);
            owner.closeDialog();
        }
    }
}
