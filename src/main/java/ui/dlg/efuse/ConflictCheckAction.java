package ui.dlg.efuse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.utils.swing.MessageDialogs;

/**
 * Keeps the SVF-only and verify-checksum options mutually exclusive when either changes.
 */
class ConflictCheckAction implements ActionListener {
    final ProgramOptionsDialog dlg;

    ConflictCheckAction(ProgramOptionsDialog dialog) {
        dlg = dialog;
    }

    public void actionPerformed(ActionEvent e) {

        // SVF creation and verify checksum cannot be selected together.
        if (dlg.svfOnlyBox != null && dlg.svfOnlyBox.isSelected() && dlg.verifyChecksumBox.isSelected()) {
            if (MessageDialogs.showTypedOptionDialog(
                    dlg,
                    "Verify checksum operation is not allowed when creating SVF files. Click Cancel if you want to create SVF files.",
                    "Conflict Operations", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.CANCEL_OPTION)
            //User keeps SVF creation, so verify checksum is cleared
            {
                dlg.verifyChecksumBox.setSelected(false);
            } else // User keeps verify checksum, so SVF creation is cleared.
            {
                dlg.svfOnlyBox.setSelected(false);
                dlg.svfOnlyBox.setEnabled(false);
                dlg.updateSvfEnabled();
            }
        } else if (dlg.svfOnlyBox != null) {
            // Not allow user to do create svf with v.c, if he chose v.c. already
            dlg.svfOnlyBox.setEnabled(!dlg.verifyChecksumBox.isSelected());

            if (dlg.verifyChecksumBox.isSelected()) {
                dlg.showValidationTip(ProgramOperation.SVF_ONLY);
            }
        }

    }

}
