/*
 * A dashboard that shows one real-time plot gadget per PlotType for a single channel and is titled
 * with that channel's name. Gadgets are created only at construction and only when a channel is
 * given. updatePlots, resetPlots and closeGadgets each walk the PlotType values and forward to the
 * gadget stored under each key. The context, channel and data registry are exposed through
 * getters, and each gadget receives this dashboard when it is created.
 */
package ui.views.realtime;

import com.jidesoft.dashboard.Gadget;

import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.PlotDataRegistry;
import ui.views.PlanAheadTab2;
import ui.views.hwdashboard.HardwareDashboard2;
import ui.views.realtimeplot.gadget.PlotType;
import ui.views.realtimeplot.gadget.RealTimePlotGadget;

public class RealTimeScanView extends HardwareDashboard2 {
    public static String TITLE = "Real-Time Scan";

    protected PlanAheadTab2 context;
    protected LabtoolPlot channel;
    protected PlotDataRegistry signalData;

    public RealTimeScanView(PlanAheadTab2 context,
                            PlotDataRegistry signalData,
                            LabtoolPlot channel) {
        // With no channel the title is just TITLE; a channel named X gives "Real-Time Scan - X".
        super(TITLE + ((channel != null) ? (" - " + channel.getName()) : ""));
        this.context = context;
        this.signalData = signalData;
        this.channel = channel;
        createGadgets();
    }

    /**
     * Lays out one gadget per PlotType in row 0, one column each, in enum order.
     */
    private void createGadgets() {
        // A null channel gives an empty dashboard, so later update, reset and close calls find no
        // gadgets and do nothing.
        if (channel != null) {
            int i = 0;
            for (PlotType gt : PlotType.values()) {
                addGadget2(gt.getKey(), 0, i++);
            }
        }
    }

    /**
     * The gadget is registered with the manager before its component is built and shown; note that
     * showGadget takes column before row, the reverse of this method's parameters.
     */
    public void addGadget2(String type, int row, int column) {
        RealTimePlotGadget gadget = new RealTimePlotGadget(this, type, row, column);
        getGadgetManager().addGadget(gadget);
        gadget.createGadgetComponent();
        getGadgetManager().showGadget(gadget, this, column, row);
    }

    public LabtoolPlot getChannel() {
        return channel;
    }

    public PlanAheadTab2 getContext() {
        return context;
    }

    public void setSignalData(PlotDataRegistry signalData) {
        this.signalData = signalData;
    }

    public PlotDataRegistry getSignalData() {
        return signalData;
    }

    /**
     * Looks each gadget up by its PlotType key, so only gadgets added under those keys are
     * closed.
     */
    public void closeGadgets() {
        for (PlotType gt : PlotType.values()) {
            Gadget g = getGadgetManager().getGadget(gt.getKey());
            if (g != null && g instanceof RealTimePlotGadget) {
                RealTimePlotGadget rtg = (RealTimePlotGadget) g;
                rtg.stopUpdates();
            }
        }
    }

    /**
     * Called from SioRealTimePlotsView.updatePlots after each appended data batch, asking every
     * present gadget to redraw its overlay.
     */
    public void updatePlots() {
        for (PlotType gt : PlotType.values()) {
            Gadget g = getGadgetManager().getGadget(gt.getKey());
            if (g != null && g instanceof RealTimePlotGadget) {
                RealTimePlotGadget rtg = (RealTimePlotGadget) g;
                rtg.updateOverlay();
            }
        }
    }

    /**
     * Called after the registry has been reset for the channel, so each gadget reloads from the
     * cleared data.
     */
    public void resetPlots() {
        for (PlotType gt : PlotType.values()) {
            Gadget g = getGadgetManager().getGadget(gt.getKey());
            if (g != null && g instanceof RealTimePlotGadget) {
                RealTimePlotGadget rtg = (RealTimePlotGadget) g;
                rtg.reloadData();
            }
        }
    }
}
