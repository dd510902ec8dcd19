/*
 * Status-level banner that is visible only when the panel is frozen or locked. Its content is
 * built once, from the constructor: plain text followed by a link whose SavedReportAction receives
 * this banner.
 */
package ui.views.tree;

import java.util.ArrayList;

import ui.resource.PaResourceKeysTtoZ;
import ui.views.BannerLevel;
import ui.views.BannerMessage;
import ui.views.BannerPanel2;

/**
 * Status banner that marks the shown results as a saved report.
 */

class ResultsTabPanel extends BannerPanel2
{
    public ResultsTabPanel(ViolationResultsPanel controller, boolean wrapLines)
    {
        super(wrapLines);
        m_panel = controller;

        buildTabs();
    }

    private void buildTabs()
    {
        setVisible(m_panel.isFrozen() || m_panel.isLocked());
        setLevel(BannerLevel.STATUS);

        ArrayList<BannerMessage> items = new ArrayList<BannerMessage>();

        //(* Localizable *)
        items.add(new BannerMessage("This is a".trim(), PaResourceKeysTtoZ.VioResultsTab_THIS));
        // Only this item carries an action, so it is the clickable part of the banner.
        items.add(new BannerMessage("saved report", new SavedReportAction(this), PaResourceKeysTtoZ.VioResultsTab_SAVED_REPORT));
        
        setItems(items);
    }

    final ViolationResultsPanel m_panel;
}
