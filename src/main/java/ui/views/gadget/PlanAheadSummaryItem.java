/*
 * A gadget section that fills its grid with one PlanAhead panel, built from the base tab's
 * PlanAhead tab and given a scaled preferred height. The panel is created in buildPanel and
 * released in cleanup.
 */
package ui.views.gadget;

import java.awt.Dimension;

import ui.PABaseTab;
import ui.utils.swing.SwingUtils;
import ui.views.BaseView;
import ui.views.log.PlanAheadPanel;

/** Section showing the PlanAhead panel of the base tab */
 /* package */ class PlanAheadSummaryItem extends BaseGadgetPane {

    private PlanAheadPanel planAheadPanel;

    public PlanAheadSummaryItem(ViewType sectionType, BaseView tab_) {
        super(sectionType, tab_);
    }

    @Override
    protected void init() {
    }

    @Override
    protected void buildPanel() {
        gridPanel.clearAll();

        // The cast requires the base tab to be a PABaseTab.
        planAheadPanel = new PlanAheadPanel(((PABaseTab)tab.getBaseTab()).getPlanAheadTab());
        // Keeps the panel's own preferred width but fixes its height at 150, scaled by SwingUtils.
        planAheadPanel.setPreferredSize(new Dimension(planAheadPanel.getPreferredSize().width, SwingUtils.scaleSize(150.0F)));

        gridPanel.addComponent(0, 0, planAheadPanel, true);
    }

    @Override
    public void cleanup() {
        // buildPanel must have run first, since planAheadPanel is set only there. The panel is
        // released before the base cleanup.
        planAheadPanel.cleanup();
        planAheadPanel = null;
        super.cleanup();
    }
}
