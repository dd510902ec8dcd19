package ui.views.dashboard;

class ScrollToGadgetTask implements Runnable {
    final boolean scroll;
    final ProjectDashboardGadget gadget;
    final DashboardPanel panel;

    ScrollToGadgetTask(DashboardPanel panel1, boolean flag, ProjectDashboardGadget gadget1) {
        panel = panel1;
        scroll = flag;
        gadget = gadget1;
    }

    @Override
    public void run() {
        // The bounds are read when the task runs, after the gadget has been laid out, not when it
        // was queued.
        if (scroll)
            panel.dashboard.scrollRectToVisible(gadget.getComponentWrapper().getBounds());
    }
}
