package ui.views.commands2;

import ui.PABaseTab;
import ui.utils.HSystem;
import ui.views.TabInfo;

/**
 * Show Project view.
 */
public class ProjectView extends TabbedViewCommand {

    public ProjectView(PABaseTab tab, TabInfo m_view) {
        super(tab, m_view);
    }

    /**
     * Only allow to run the top-level Project command for real projects.
     */
    @Override
    public boolean canShow() {
        // Keeps the parent's project-present check, then also hides the command in non-project
        // mode and in system view mode.
        return super.canShow() && !projectTab.getProject().isDiskless() && !HSystem.isSystemViewMode();
    }
}
