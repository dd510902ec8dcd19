package ui.views.commands2;

import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.ViewType;

/**
 * Find view.
 */

public class FindView extends ViewCommand {

    public FindView(ViewContext2 vc) {
        super(vc, ViewType.FIND);
    }

    /**
     * Returns true if this PlanAhead command can be properly run.
     *
     * @return true if this PlanAhead command can be properly run.
     */
    @Override
    public boolean canRun() {
        // The find view may be null before any search has run; null and empty both disable the
        // command.
        BaseView view = projectTab.getFindView();
        return view != null && !view.isEmpty();
    }

    /**
     * Whether command should be shown.
     */
    @Override
    public boolean canShow() {
        // Shown only when the find view has results.
        return canRun();
    }
}
