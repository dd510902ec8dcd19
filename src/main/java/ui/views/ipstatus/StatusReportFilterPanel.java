package ui.views.ipstatus;

import ui.utils.swing.ButtonBase;
import ui.views.BaseTab;

/**
 * Filter group holding the category checkboxes; any selection change re-renders the owning panel
 * from its owner tab's current report.
 */
class StatusReportFilterPanel extends ButtonBase {

    final IpStatusSectionPanel panel;

    StatusReportFilterPanel(IpStatusSectionPanel panel, String settingsKey, BaseTab tab) { super(settingsKey, tab); this.panel = panel;}

    @Override
    public void onSelectionChanged() {
        panel.refreshStatus(panel.ownerTab.getReport());
    }
}
