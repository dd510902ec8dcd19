package ui.views.commands2;

import ui.PABaseTab;
import ui.views.TabInfo;

/**
 * Show a view only for opened projects.
 */
public class ProjectOpenedView extends TabbedViewCommand {
    public ProjectOpenedView(PABaseTab tab, TabInfo view) {
        super(tab, view);
    }

    /**
     * Only shown for real projects.
     */
    @Override
    public boolean canShow() {
        // Adds a non-project exclusion to the parent's project-present check; the parent's check
        // runs first, so getProject is not null here.
        return super.canShow() && !projectTab.getProject().isDiskless();
    }
}
