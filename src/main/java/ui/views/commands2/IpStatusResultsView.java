package ui.views.commands2;

import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * IP Status Results view.
 */
public class IpStatusResultsView extends ViewCommand {
    public IpStatusResultsView(ViewContext2 vc) {
        super(vc, ViewType.IP_STATUS_RESULTS);
    }

    @Override
    public boolean canRun() {
        // The view is found by its tab title, so it must also be the IP status view and non-empty
        // before it counts as IP status results.
        BaseView v = projectTab.getPlanAheadTab().getViewByTitle(ViewType.IP_STATUS_RESULTS.getTabTitle());
        return v != null && (v instanceof ui.views.ipstatus.IpStatusResultsView) && !v.isEmpty();
    }

    @Override
    public boolean canShow() {
        // Shown only when such a panel is present.
        return canRun();
    }
}
