/*
 * Dialog for editing license features, with a LicenseFeaturesPanel as its content. It keeps the
 * listener that opened it so that, after OK, it can rebuild that listener's IpSecurityPanel.
 */
package ui.views.compatibility;

import ui.dlg.definition.create.ArchivedIpDialogBase;
import ui.dlg.definition.base.PanelBase;
import ui.dlg.packager.panels.LicenseFeaturesPanel;
import ui.views.packager.IpPackagerView;

class EditLicenseFeaturesDialog extends ArchivedIpDialogBase {
    final LicenseFeaturesActionListener parentListener;

    EditLicenseFeaturesDialog(LicenseFeaturesActionListener listener, IpPackagerView view) {
        super(view);
        this.parentListener = listener;
    }

    @Override
    protected String getDialogTitle() {
        return "Edit License Features";
    }

    @Override
    protected PanelBase createContentPanel() {
        return new LicenseFeaturesPanel();
    }

    @Override
    public void onOK() {
        super.onOK();
        // The rebuild runs only after the base OK handling has completed, so the security panel
        // reads the state that OK produced.
        this.parentListener.ownerPanel.buildContent();
    }
}
