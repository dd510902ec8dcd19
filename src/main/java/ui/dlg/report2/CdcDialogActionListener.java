package ui.dlg.report2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener class for CDC dialog that enables or disables the dependent
 * field depending on which option is selected, then updates the dialog.
 */
class CdcDialogActionListener implements ActionListener {
    final CdcReportDialog owner;

    CdcDialogActionListener(CdcReportDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // If neither button is selected, the field keeps its state. The command is rebuilt in
        // every case.
        if (owner.applyWaiversBox.isSelected()) {
           owner.waivedOnlyBox.setEnabled(true);
        } else if (owner.ignoreWaiversBox.isSelected()) {
           owner.waivedOnlyBox.setEnabled(false);
        }

        owner.onChange();
    }
}
