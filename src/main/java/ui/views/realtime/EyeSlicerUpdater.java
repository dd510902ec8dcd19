package ui.views.realtime;

import ui.data.chart.ChartData;
import ui.data.labtools.siolink.EyeSlicerEvent;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.RealTimeScanData;

// updates the plots with eye slicer data on the event thread
class EyeSlicerUpdater implements Runnable {
    /**
     * Runnable queued by handleTclEvent; applies eye slicer data on the Swing thread.
     */
    final EyeSlicerEvent dataEvent;
    final SioRealTimePlotsView view;

    EyeSlicerUpdater(SioRealTimePlotsView view,
                     EyeSlicerEvent evt) {
        this.view = view;
        dataEvent = evt;
    }

    public void run() {
        // The view may have been cleaned up between queuing and running.
        if (view.isDead()) {
            return;
        }

        ChartData data;
        LabtoolPlot plot = dataEvent.getPlot();
        // Data for any plot other than the displayed channel is dropped.
        if (plot.equals(view.channel)) {
            data = RealTimeScanData.getData();
            if (!view.resetting) {
                view.updateSignalData(data, view.channel);
                view.updatePlots();
            }
        }
    }
}
