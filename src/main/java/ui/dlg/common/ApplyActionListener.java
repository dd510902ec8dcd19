/*
 * Handles the Apply button by recording it as the dialog's last pressed button and passing the
 * dialog's STR runnable to HSTRUtils.processSTREvent. It then applies every initialized page
 * through validatePages without closing the dialog.
 */
package ui.dlg.common;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;

import ui.frmwork.str.HSTRUtils;

class ApplyActionListener implements ActionListener {
    final JButton button;
    final MultiPageDialogBase owner;

    ApplyActionListener(MultiPageDialogBase owner, JButton button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.lastPressedButton = button;
        HSTRUtils.processSTREvent(owner.m_strRunnable, false);
        owner.validatePages();
    }
}
