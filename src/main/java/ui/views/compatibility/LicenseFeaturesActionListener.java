/*
 * Opens the license-features edit dialog for an IpSecurityPanel. It passes itself along so the
 * dialog can rebuild that panel after OK, and sets the dialog's preferred height to 400 scaled for
 * the display.
 */
package ui.views.compatibility;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.dlg.definition.create.ArchivedIpDialogBase;
import ui.utils.swing.SwingUtils;

@SuppressWarnings("WeakerAccess")
class LicenseFeaturesActionListener implements ActionListener {
    final IpSecurityPanel ownerPanel;

    LicenseFeaturesActionListener(IpSecurityPanel panel) {
        super();
        this.ownerPanel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ArchivedIpDialogBase dialog = new EditLicenseFeaturesDialog(this, this.ownerPanel.context);
        dialog.setPreferredHeight(SwingUtils.scaleSize(400.0F));
        dialog.showDialog();
    }
}
