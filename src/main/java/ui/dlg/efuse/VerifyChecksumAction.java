package ui.dlg.efuse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import ui.utils.swing.MessageDialogs;

/**
 * Handles a verify-checksum change. The prompt offers the opposite default to ConflictCheckAction:
 * Cancel keeps verify checksum.
 */
class VerifyChecksumAction implements ActionListener {
    final ProgramOptionsDialog dlg;

    VerifyChecksumAction(ProgramOptionsDialog dialog) {
        dlg = dialog;
    }

    public void actionPerformed(ActionEvent e) {

        // Do not check for v.c. for zynq
        if (!dlg.device.isZynq()) {
            // SVF creation and verify checksum cannot be selected together
            if (dlg.svfOnlyBox.isSelected() && dlg.verifyChecksumBox.isSelected()) {
                if (MessageDialogs.showTypedOptionDialog(dlg,
                        "Verify checksum operation is not allowed when creating SVF files. " +
                                "Click Cancel if you want to have verify checksum operation.",
                        "No Verify Checksum Operation", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.CANCEL_OPTION)
                //User keeps verify checksum, so SVF creation is cleared.
                {
                    dlg.svfOnlyBox.setSelected(false);
                } else {
                    dlg.verifyChecksumBox.setSelected(false);
                    dlg.verifyChecksumBox.setEnabled(false);
                }
            } else {
                // Not allowing user to do create svf with v.c
                dlg.verifyChecksumBox.setEnabled(!dlg.svfOnlyBox.isSelected());
            }

            // The tip explains why verify checksum was disabled while SVF-only is selected.
            if (dlg.svfOnlyBox.isSelected()) {
                dlg.showValidationTip(ProgramOperation.CHECKSUM);
            }
        }
        // This runs for every device, including Zynq.
        dlg.updateSvfEnabled();

    }

}
