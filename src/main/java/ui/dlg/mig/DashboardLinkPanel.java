/*
 * A small grid panel showing a one-line prompt above a link. Clicking the link runs an
 * OpenDashboardListener bound to this panel and the owning MIG property panel.
 */
package ui.dlg.mig;

import java.awt.Insets;

import ui.dlg.common.GridPanel;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.swing.SwingUtils;

class DashboardLinkPanel extends GridPanel {

    final MigPropPanel migPanel;

    DashboardLinkPanel(MigPropPanel panel) {
        super(false, new Insets(0, 0, 0, 0));
        this.migPanel = panel;
        setBorder(SwingUtils.createEmptyBorder(7, 9, 7, 9));
        // Writes a static field of HResourceUtils, so the value is shared by everything that reads
        // it, not just this panel.
        HResourceUtils.ms_tipUseCaption = "To view data timing margins, open MIG dashboard";
        createLabel(0, 0, "To view data timing margins:", PAResourceEtoH.HardwareMigPropPanels_TO_VIEW_DATA_TIMING_MARGINS, false);
        createLink(0, 1, "Open MIG Dashboard", PAResourceEtoH.HardwareMigPropPanels_OPEN_MIG_DASHBOARD, new OpenDashboardListener(this, panel));
    }
}
