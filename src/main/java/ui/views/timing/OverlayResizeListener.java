/*
 * Keeps the getting-started overlay sized to the tab pane each time the timing results view is
 * resized.
 */
package ui.views.timing;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class OverlayResizeListener extends ComponentAdapter {
    final TimingResultsView timingView;

    OverlayResizeListener(TimingResultsView view) {
        this.timingView = view;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        // Views built without an overlay have a null panel, which updateOverlaySize would
        // dereference.
        if (timingView.isOverlayVisible() && timingView.gettingStarted != null) {
            timingView.updateOverlaySize();
        }
    }
}
