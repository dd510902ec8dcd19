package ui.views.realtime;

import com.jidesoft.dashboard.Gadget;

import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.SelectRecclkAction;
import ui.views.PlanAheadTab2;
import ui.views.hwdashboard.HardwareDashboard2;
import ui.views.hardware.sio.realtime.gadgets.GadgetType;
import ui.views.hardware.sio.realtime.gadgets.RealTimeGadget;

/**
 * Dashboard of real-time gadgets for one channel; with a null channel the title has no suffix and
 * no gadgets are created.
 */
public class RealTimeScanView extends HardwareDashboard2 {
    public static String TITLE = "Real-Time Scan";

    protected PlanAheadTab2 context;
    protected LabtoolPlot channel;
    protected SelectRecclkAction signalData;

    public RealTimeScanView(PlanAheadTab2 context,
                            SelectRecclkAction signalData,
                            LabtoolPlot channel) {
        // The title is fixed at construction, so a later channel change does not rename this view.
        super(TITLE + ((channel != null) ? (" - " + channel.getName()) : ""));
        this.context = context;
        this.signalData = signalData;
        this.channel = channel;
        createGadgets();
    }

    /**
     * Lays out one gadget per GadgetType in row 0, one column each, in enum order.
     */
    private void createGadgets() {
        if (channel != null) {
            int i = 0;
            for (GadgetType gt : GadgetType.values()) {
                addGadget2(gt.getKey(), 0, i++);
            }
        }
    }

    /**
     * The gadget is registered with the manager before its component is created, and shown last at
     * the given column and row.
     */
    public void addGadget2(String type, int row, int column) {
        RealTimeGadget gadget = new RealTimeGadget(this, type, row, column);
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

    public void setSignalData(SelectRecclkAction signalData) {
        this.signalData = signalData;
    }

    public SelectRecclkAction getSignalData() {
        return signalData;
    }

    /**
     * Looks each gadget up by its GadgetType key, so only gadgets added under those keys are
     * closed.
     */
    public void closeGadgets() {
        for (GadgetType gt : GadgetType.values()) {
            Gadget g = getGadgetManager().getGadget(gt.getKey());
            if (g != null && g instanceof RealTimeGadget) {
                RealTimeGadget rtg = (RealTimeGadget) g;
                rtg.close();
            }
        }
    }

    /**
     * Same key lookup as closeGadgets; a missing gadget is skipped.
     */
    public void updatePlots() {
        for (GadgetType gt : GadgetType.values()) {
            Gadget g = getGadgetManager().getGadget(gt.getKey());
            if (g != null && g instanceof RealTimeGadget) {
                RealTimeGadget rtg = (RealTimeGadget) g;
                rtg.updatePlots();
            }
        }
    }

    public void resetPlots() {
        for (GadgetType gt : GadgetType.values()) {
            Gadget g = getGadgetManager().getGadget(gt.getKey());
            if (g != null && g instanceof RealTimeGadget) {
                RealTimeGadget rtg = (RealTimeGadget) g;
                rtg.resetPlots();
            }
        }
    }
}
