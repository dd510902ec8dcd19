package ui.views.commands2;

import ui.PABaseTab;
import ui.views.TabInfo;
import ui.views.ViewManager;
import ui.views.ViewType;

/**
 * Show a View that requires an open project.
 */
public class TabbedViewCommand extends ViewCommand {
    public TabbedViewCommand(PABaseTab tab, TabInfo m_view) {
        super(tab, m_view);
    }

    @Override
    public boolean canShow() {
        // Needs only an open project; the Labtools standalone filter in ViewCommand is replaced,
        // not extended.
        return projectTab.getProject() != null;
    }

    @Override
    public void run() {
        // Shows the view without raising the main window or updating the GUI, unlike
        // ViewCommand.run.
        ViewManager pat = projectTab.getPlanAheadTab().getViewManager();
        pat.showView(m_view);
    }

    /**
     * Only the Messages view is persistent.
     */
    @Override
    protected boolean isPersistentView() {
        // Compared by identity, so only the MESSAGES constant itself is treated as persistent.
        return m_view == ViewType.MESSAGES;
    }
}
