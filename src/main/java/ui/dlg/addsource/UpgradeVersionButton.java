package ui.dlg.addsource;

import javax.swing.SwingConstants;

import ui.resource.PaResourceKeys;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.HyperlinkButton;
import ui.views.ViewContext2;

/**
 * Hyperlink button that upgrades the displayed IP to its latest version.
 */
class UpgradeVersionButton extends HyperlinkButton {

    /**
     * Constructor.
     * @param view view context used to resolve the upgrade command
     */
    public UpgradeVersionButton(ViewContext2 view) {
        // Styled like the panel's other link buttons: left-aligned, with an empty border.
        super("Upgrade Version", PaResourceKeys.IPPropPanel_UPGRADE_VERSION);
        setHorizontalAlignment(SwingConstants.LEFT);
        setBorder(SwingUtils.createEmptyBorder());
        // The click runs the view's UPGRADE_IP command. The upgrade itself is not done here, and
        // visibility is set by IpGeneralPanel.
        addActionListener(new UpgradeVersionListener(this, view));
    }
}
