/*
 * A dashboard gadget showing one real-time plot from a RealTimeScanView. createGadgetComponent
 * builds a frame without close and expand buttons, adds a PlotPanel for the gadget's key wrapped
 * in an overlay whose "Cannot obtain ... data" message starts visible, and wraps the frame in a
 * GadgetPane. updateOverlay hides the message once the plot has data. The frame and
 * gadgetComponent fields are package-private so MaximizeAction and RestoreAction can reach them.
 */
package ui.views.realtimeplot.gadget;

import com.jidesoft.dashboard.AbstractGadget;
import com.jidesoft.dashboard.GadgetComponent;
import com.jidesoft.swing.StyledLabel;
import com.jidesoft.swing.StyledLabelBuilder;

import java.awt.BorderLayout;

import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.utils.Strings;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.gadget.GadgetFrame;
import ui.utils.jide.gadget.GadgetPane;
import ui.views.hwdashboard.DashboardComponents;
import ui.views.realtime.RealTimeScanView;

public class RealTimePlotGadget extends AbstractGadget implements FrameworkEventListener {

    private RealTimeScanView context;

    GadgetFrame frame;
    GadgetPane gadgetComponent;

    private int m_row;
    private int column;
    private PlotPanel plotPanel;
    private OverlayPanel overlayPanel;
    private StyledLabel messageLabel;


    public static boolean isSignalToNoiseRatio(String key) {
        return PlotType.SIGNAL_TO_NOISE_RATIO.matchesCaption(key);
    }

    public static boolean isHistogram(String key) {
        return PlotType.HISTOGRAM.matchesCaption(key);
    }

    public static boolean isSlicerEye(String key) {
        return PlotType.SLICER_EYE.matchesCaption(key);
    }

    public RealTimePlotGadget(RealTimeScanView context, String id, int row, int column) {
        super(id);

        this.context = context;

        m_row = row;
        this.column = column;
    }

    protected void initContentPane() {

    }

    protected void createPlotPanel() {
        String key = getKey();

        // With a key that fails Strings.isValid, no plot panel or overlay is built and the frame
        // is left empty.
        if (Strings.isValid(key)) {
            // The panel's host, registry and data source are the scan view's context, signal data
            // and channel.
            plotPanel = new PlotPanel(context.getContext(), context.getSignalData(), context.getChannel(), key);

            if (plotPanel != null) {
                overlayPanel = new OverlayPanel(plotPanel);
                messageLabel = StyledLabelBuilder.createStyledLabel("Cannot obtain " + key + " data\n");
                overlayPanel.addOverlayComponent(messageLabel);
            }
        }
    }

    private void declareCaptions() {

        String SLICER_EYE = "Slicer Eye";
        String HISTOGRAM = "Histogram";
        String SIGNAL_TO_NOISE_RATIO = "Signal-to-Noise Ratio";
    }


    @Override
    public GadgetComponent createGadgetComponent() {
        frame = new GadgetFrame(this);
        frame.getContentPane().setLayout(new BorderLayout());
        frame.setCollapseOnTitleClick(false);
        frame.setBorder(null);
        frame.setShowCloseButton(false);
        frame.getExpandButton().setVisible(false);

        createPlotPanel();
        if (overlayPanel != null) {
            frame.getContentPane().add(overlayPanel);
            // The message starts visible, so it shows until updateOverlay finds data in the plot.
            overlayPanel.setOverlayVisible(true);
        }

        gadgetComponent = new GadgetPane(frame);
        gadgetComponent.setBorder(null);

        // The actions are attached after frame and gadgetComponent are assigned, since they read
        // both fields.
        frame.getMaximizeButton().addActionListener(new MaximizeAction(this));
        frame.getRestoreButton().addActionListener(new RestoreAction(this));

        return gadgetComponent;
    }

    /**
     * Keeps the message visible exactly while the plot panel reports no data; does nothing when no
     * panel was built.
     */
    public void updateOverlay() {
        if (plotPanel != null && overlayPanel != null)
            overlayPanel.setOverlayVisible(!plotPanel.hasData());
    }

    public void reloadData() {
        if (plotPanel != null)
            plotPanel.reload();
    }

    public void stopUpdates() {
        if (plotPanel != null)
            plotPanel.stopUpdates();
    }

    @Override
    public void disposeGadgetComponent(GadgetComponent gadgetComponent) {
        DashboardComponents.cleanupGadget(gadgetComponent);
    }

    @Override
    public void handleEvent(FrameworkEvent event) {

    }

}
