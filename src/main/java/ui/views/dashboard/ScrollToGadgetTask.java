/*
 * Runnable that DashboardPanel.addGadget posts through invokeLater; when the scroll flag is set,
 * it scrolls the dashboard so the gadget wrapper's bounds become visible.
 */
package ui.views.dashboard;

class ScrollToGadgetTask implements Runnable {
    final boolean scroll;
    final ProjectDashboardGadget gadget;
    final DashboardPanel panel;

    ScrollToGadgetTask(DashboardPanel dashboardPanel, boolean scrollToGadget, ProjectDashboardGadget shownGadget) {
        panel = dashboardPanel;
        scroll = scrollToGadget;
        gadget = shownGadget;
    }

    @Override
    public void run() {
        if (scroll)
            panel.dashboard.scrollRectToVisible(gadget.getComponentWrapper().getBounds());
    }
}
