package ui.views.clocknet;

/* Flags the open clock networks reports as stale. */
class RefreshReportsRunnable implements Runnable {
    final ClockNetworksView view;

    RefreshReportsRunnable(ClockNetworksView view) {
        this.view = view;
    }

    public void run() {
        this.view.refreshStaleReports();
    }
}
