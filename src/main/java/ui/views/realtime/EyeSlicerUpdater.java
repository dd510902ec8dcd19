/*
 * Carries one SioEyeSlicer event from handleTclEvent in SioRealTimePlotsView onto the Swing
 * thread, where the latest eye slicer plot data is appended for the view's current channel and the
 * plots are redrawn.
 */
package ui.views.realtime;

import ui.data.labtools.siolink.EyeSlicerManager;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.SioEyeSlicer;
import ui.data.vector.StringVector;

// updates the plots with eye slicer data on the event thread
class EyeSlicerUpdater implements Runnable {
    final SioEyeSlicer dataEvent;
    final SioRealTimePlotsView view;

    EyeSlicerUpdater(SioRealTimePlotsView view,
                     SioEyeSlicer evt) {
        this.view = view;
        dataEvent = evt;
    }

    public void run() {
        // The task runs later through invokeLater, so the view may already have been torn down by
        // then.
        if (view.isDead()) {
            return;
        }

        StringVector data;
        LabtoolPlot plot = dataEvent.getGroupTest();
        // Events for any channel other than the one currently shown are dropped.
        if (plot.equals(view.channel)) {
            data = EyeSlicerManager.getPlotData();
            // Data that arrives while the resetting flag is set is discarded, not appended.
            if (!view.resetting) {
                view.updateSignalData(data, view.channel);
                view.updatePlots();
            }
        }
    }
}
