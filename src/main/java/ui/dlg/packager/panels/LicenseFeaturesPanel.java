/*
 * Shows the license keys of the IP loaded into the page as a grid of rows: a heading and one
 * property field per key, or a single line when the IP has none. Each onDataLoaded call throws the
 * old grid away and builds a new one.
 */
package ui.dlg.packager.panels;

import java.awt.BorderLayout;

import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.LicenseKey;
import ui.data.coregen.LicenseKeyVector;
import ui.dlg.common.GridPanel;
import ui.dlg.definition.base.PanelBase;
import ui.resource.ResourceStrings2;

/**
 * The license features an IP declares, as the engine reports them for the page's IP: one
 * read-only row per license key, or a line saying there are none. It changes nothing.
 */
public class LicenseFeaturesPanel extends PanelBase {

    public LicenseFeaturesPanel() {
        super(new BorderLayout());
    }

    /**
     * Rebuilds the rows from the IP's license keys; a null IP leaves the panel empty.
     */
    @Override
    public void onDataLoaded(IPComponentDefinition ipcd) {
        // Clearing first keeps repeated loads from stacking grids on top of each other.
        removeAll();
        if (ipcd != null) {
            GridPanel c = new GridPanel();
            // Grid row counter: every added row takes the next value, so the heading sits in row 0
            // and the keys in rows 1, 2 and so on.
            int row = 0;
            LicenseKeyVector licenses = ipcd.getAllLicenseKey();
            if (licenses.size() > 0) {
                c.createLabel(0, row++, "IP contains the following license features:", ResourceStrings2.SecurityContentPanel_IP_CONTAINS_FOLLOWING_LICENSE_FEATURES, true);
                for (LicenseKey key : (Iterable<LicenseKey>) licenses) {
                    // Each key row is labelled with the key's display name followed by " |" and
                    // shows the key's description as its value.
                    c.createPropertyField(0, row++, String.format("%s |", key.getDisplayName()), key.getDescription(), ResourceStrings2.SecurityContentPanel_IP_CONTAINS_FOLLOWING_LICENSE_FEATURES, false);
                }
            } else {
                c.createLabel(0, row++, "No license features specified for this IP.", ResourceStrings2.SecurityContentPanel_NO_LICENSE_FEATURES_SPECIFIED, true);
            }
            // NORTH keeps the grid at its preferred height at the top rather than stretching it
            // over the panel.
            add(c, BorderLayout.NORTH);
        }
        // The children changed after the panel may already be on screen, so layout and painting
        // must be redone.
        revalidate();
        repaint();
    }
}
