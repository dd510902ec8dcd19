/*
 * Flips a block-design tab view between hidden and shown through the view manager; it keeps the
 * BiTabFlow checks and is shown only in HSystem's lite mode.
 */
package ui.views.commands2;

import ui.utils.HSystem;
import ui.views.TabInfo;
import ui.views.ViewManager;
import ui.views.blockdesign.BlockDesignWindow;

/**
 * Bring up a certain view.
 */

public class ToggleViewCommand  extends BiTabFlowView {

    public ToggleViewCommand(BlockDesignWindow tab, TabInfo view) {
        super(tab, view);
    }

    @Override
    public boolean canShow() {
        return super.canShow() && HSystem.isVivadoLiteMode();
    }

    @Override
    public void run() {
        ViewManager pat = projectTab.getPlanAheadTab().getViewManager();
        if (pat.isViewHidden(m_view)) {
            pat.showView(m_view);
        } else {
            pat.hideView(m_view);
        }
    }
}
