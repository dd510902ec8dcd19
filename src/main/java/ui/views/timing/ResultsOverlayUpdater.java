/*
 * Refresh callback that shows the overlay and marks the view empty in the view tracker when no
 * report tab is open, otherwise hides it and marks the view populated.
 */
package ui.views.timing;

import ui.views.ViewType;

class ResultsOverlayUpdater implements Runnable {

    final TimingResultsView timingView;

    ResultsOverlayUpdater(TimingResultsView view) {
        this.timingView = view;
    }

    @Override
    public void run() {
        // show the overlay only while no report tab is open
        if (timingView.tabbedPane.getDocumentCount() == 0) {
            // Resizing before showing makes the overlay fill the tab pane's current visible area.
            timingView.updateOverlaySize();
            timingView.setOverlayVisible(true);
            timingView.getViewer().getPlanAheadTab().getViewTracker().markViewEmpty(ViewType.TIMING_RESULTS);
        } else {
            timingView.setOverlayVisible(false);
            timingView.getViewer().getPlanAheadTab().getViewTracker().markViewPopulated(ViewType.TIMING_RESULTS);
        }
        timingView.revalidate();
        timingView.revalidateTab();
    }
}
