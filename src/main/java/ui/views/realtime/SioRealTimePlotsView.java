/*
 * Hosts the real-time plots for one channel of a lab data set: a toolbar with a reset button and a
 * channel combo above a panel whose center holds a cached RealTimeScanView for the current
 * channel. Eye slicer Tcl events are wrapped and handed to EyeSlicerUpdater on the Swing thread,
 * which appends data through updateSignalData and redraws through updatePlots. Combo picks go
 * through ChannelSelectionListener to showChannel, which swaps in the channel's dashboard and
 * makes it the active slicer. Close notices and cleanup stop every cached dashboard's gadgets.
 */
package ui.views.realtime;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.data.labtools.siolink.EyeSlicerManager;
import ui.data.labtools.siolink.IbertSelectable;
import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.LabtoolScan;
import ui.data.labtools.siolink.PlotDataBuffer;
import ui.data.labtools.siolink.SioEyeSlicer;
import ui.data.labtools.siolink.SioGtIter;
import ui.data.labtools.siolink.SioGtGroupIter;
import ui.data.labtools.siolink.PlotDataRegistry;
import ui.data.vector.StringVector;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.undo.UndoHandler;
import ui.frmwork.undo.UndoHandlerAware;
import ui.frmwork.undo.UndoInfo;
import ui.frmwork.undo.UndoableComponent;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.Strings;
import ui.utils.ToolBar;
import ui.utils.swing.combobox.HComboBox;
import ui.utils.swing.panel.HPanel;
import ui.views.BaseView;
import ui.views.PlanAheadTab2;
import ui.views.ViewType;

/**
 * The core real-time data plots components
 */
public class SioRealTimePlotsView extends BaseView implements ActionListener,
        ZoomableView, HTclEventListener, FrameworkEventListener,
        UndoHandlerAware, UndoableComponent {
    private final static String VIEW_ID =
            "_hw_sio_real_time_scan_plots_view";
    private final static String RESET_LABEL = "Reset Plots";

    private PlanAheadTab2 context;
    /**
     * Package-private so ChannelSelectionListener and EyeSlicerUpdater can read and replace it; it
     * is null when the view is built without a channel and after cleanup.
     */
    LabtoolPlot channel;
    private IbertSelectable labData;

    HComboBox channelCombo;
    private ChannelSelectionListener channelListener;
    /**
     * Maps a combo key (scan name, underscore, plot name) to its LabtoolPlot. It is filled by
     * buildChannelItems and only ever added to here, so entries from earlier rebuilds remain.
     */
    Map channelMap;
    /**
     * Maps a LabtoolPlot to its RealTimeScanView, so switching back to a channel reuses that
     * channel's dashboard.
     */
    private Map plotsByChannel;
    private HPanel plotPanel;
    private PlotDataRegistry signalData;

    /**
     * True only while actionPerformed performs a reset; EyeSlicerUpdater skips appending while it
     * is set.
     */
    boolean resetting = false;

    public SioRealTimePlotsView(PlanAheadTab2 content, LabtoolPlot channel) {
        super(ViewType.HARDWARE_SIO_REAL_TIME_SCAN_PLOTS, content);
        context = content;
        if (channel != null) {
            this.channel = channel;
            labData = channel.getIbert();
            // create data
            signalData = new PlotDataRegistry(labData);
            signalData.register(channel, new PlotDataBuffer(channel));
        }

        // The listener must exist before initChannelCombo, which attaches it only when it is
        // non-null; the combo must in turn exist before createToolBar adds it.
        channelListener = new ChannelSelectionListener(this);
        initChannelCombo();

        setLayout(new BorderLayout());
        add(createToolBar(), BorderLayout.NORTH);
        add(createPlotPanel(), BorderLayout.CENTER);

        initListeners();

        // set the channel to request data
        if (channel != null) {
            // showChannel makes the same call on every channel switch.
            EyeSlicerManager.setActiveSlicer(channel);
        }
    }

    /**
     * handleTclEvent acts on three of these four event types; HW_SERVER_CLOSE falls through to its
     * default branch.
     */
    private void initListeners() {
        HTclEventBroker.sharedInstance().addListener(
                RDITclEventType.HW_SERVER_CLOSE, null, this);
        HTclEventBroker.sharedInstance().addListener(
                RDITclEventType.HW_SERVER_NEEDS_CLOSE, null, this);
        HTclEventBroker.sharedInstance().addListener(
                RDITclEventType.HW_TARGET_NEEDS_CLOSE, null, this);
        HTclEventBroker.sharedInstance().addListener(
                RDITclEventType.HW_SIO_EYE_SLICER, null, this, false);
    }

    private void initChannelCombo() {
        if (channelCombo == null) {
            channelCombo = new HComboBox("Channels",
                    ResourceStrings2.SioRealTimePlotsView_CHANNELS);
        }
        Collection combo = buildChannelItems();
        for (Iterator i = combo.iterator(); i.hasNext(); ) {
            channelCombo.addItem((String) i.next());
        }
        selectCurrentChannel();

        if (channelListener != null) {
            channelCombo.addActionListener(channelListener);
        }
    }

    /**
     * The listener is detached while items are removed, re-added and reselected, so these changes
     * do not fire ChannelSelectionListener and switch channels; it is reattached at the end.
     */
    private void refreshChannelCombo() {
        channelCombo.removeActionListener(channelListener);
        channelCombo.removeAllItems();
        Collection combo = buildChannelItems();
        for (Iterator i = combo.iterator(); i.hasNext(); ) {
            channelCombo.addItem((String) i.next());
        }
        selectCurrentChannel();
        channelCombo.addActionListener(channelListener);
    }

    /**
     * Builds the key the same way buildChannelItems does, so the current channel's entry is the
     * one selected.
     */
    private void selectCurrentChannel() {
        if (channel != null
                && channelCombo != null
                && channelCombo.getItemCount() > 0) {
            String s = makeChannelKey(channel.getGroup().getName(),
                    channel.getName());
            channelCombo.setSelectedItem(s);
        }
    }

    /**
     * Accepts a plot only if it belongs to the view's lab data; when none is set yet, the plot's
     * own lab data is adopted first. A plot from other lab data returns false and changes nothing.
     * A null plot keeps the current channel and just shows it again.
     */
    public boolean setChannel(LabtoolPlot plot,
                              boolean validData,
                              boolean dataChanged,
                              boolean viewChanged) {
        if (plot != null) {
            if (labData == null) {
                labData = plot.getIbert();
            }
            if (labData != null
                    && labData.equals(plot.getIbert())) {
                channel = plot;
            } else {
                return false;
            }
        }
        if (channel != null) {
            // Only when validData is set are the combo items rebuilt before the channel is shown.
            if (validData) {
                refreshChannelCombo();
            }
            showChannel();
            return true;
        }
        return false;
    }

    /**
     * Scan "A" and plot "B" give "A_B"; a null or empty part gives null, which buildChannelItems
     * skips.
     */
    private String makeChannelKey(String scanName, String plotName) {
        if (Strings.isEmpty(scanName) || Strings.isEmpty(plotName)) {
            return null;
        }
        return scanName + '_' + plotName;
    }

    /**
     * Returns an empty list when lab data or the channel is missing, or when the current channel
     * is disabled. Otherwise it lists every plot of every named scan in iterator order, whether or
     * not each plot is enabled.
     */
    private Collection buildChannelItems() {
        Collection items = new ArrayList();
        if (channelMap == null) {
            channelMap = new HashMap();
        }
        if (labData == null || channel == null) {
            return items;
        }
        if (!channel.isEnabled()) {
            return items;
        }
        SioGtGroupIter scanIter = labData.createGroupTestIterator();
        while (scanIter.hasNext()) {
            LabtoolScan scan = scanIter.nextGtGroup();
            String scanName = scan.getName();
            if (Strings.isEmpty(scanName)) {
                continue;
            }
            SioGtIter plotIter = scan.createGtIter();
            while (plotIter.hasNext()) {
                LabtoolPlot plot = plotIter.nextGt();
                String key = makeChannelKey(scanName, plot.getName());
                if (Strings.isEmpty(key)) {
                    continue;
                }
                items.add(key);
                channelMap.put(key, plot);
            }
        }
        return items;
    }

    /**
     * actionPerformed recognizes the reset button by comparing the action command with
     * RESET_LABEL; the expansion pushes the channel combo to the end of the bar.
     */
    private ToolBar createToolBar() {
        m_toolBar = new ToolBar(ViewType.HARDWARE_SIO_REAL_TIME_SCAN_PLOTS, this,
                m_baseTab);

        m_toolBar.setOrientation(SwingConstants.HORIZONTAL);
        m_toolBar.addButton(RESET_LABEL, HIcon.REFRESH,
                "Reset plots",
                ResourceStrings2.SioRealTimePlotsView_RESET_PLOTS);
        m_toolBar.getToolBarPanel().addExpansion();
        m_toolBar.getToolBarPanel().add(channelCombo);
        return m_toolBar;
    }

    /**
     * The first dashboard is built with signalData as it stands and is cached under the current
     * channel, even a null one, which a HashMap accepts as a key.
     */
    private HPanel createPlotPanel() {
        plotPanel = new HPanel(new BorderLayout());
        plotsByChannel = new HashMap();

        // create a default scan panel
        RealTimeScanView rtsv = new RealTimeScanView(context, signalData,
                channel);
        if (signalData == null && channel != null) {
            labData = channel.getIbert();
            signalData = new PlotDataRegistry(labData);
            signalData.register(channel, new PlotDataBuffer(channel));
        }
        plotsByChannel.put(channel, rtsv);
        plotPanel.add(rtsv, BorderLayout.CENTER);
        return plotPanel;
    }

    /**
     * Reuses the cached dashboard for the channel, or builds and caches a new one, and makes the
     * channel the active slicer either way. It then ensures the registry holds a buffer for the
     * channel before swapping that dashboard into the panel's center.
     */
    final void showChannel() {
        if (channel != null) {
            if (plotPanel == null) {
                plotPanel = new HPanel(new BorderLayout());
            }
            RealTimeScanView view = (RealTimeScanView) plotsByChannel.get(channel);
            if (view == null) {
                // create a new view
                view = new RealTimeScanView(context, signalData, channel);
                plotsByChannel.put(channel, view);
                // set this channel to ask data
                if (channel != null) {
                    EyeSlicerManager.setActiveSlicer(channel);
                }
            } else {
                // set this channel to ask data
                EyeSlicerManager.setActiveSlicer(channel);
            }
            if (signalData == null) {
                signalData = new PlotDataRegistry(channel.getIbert());
            }
            // A buffer is registered only once per channel, so switching back keeps data gathered
            // earlier.
            if (signalData.getData(channel) == null) {
                signalData.register(channel, new PlotDataBuffer(channel));
            }
            // replace content to the cached scan view
            BorderLayout layout = (BorderLayout) plotPanel.getLayout();
            plotPanel.remove(layout.getLayoutComponent(BorderLayout.CENTER));
            plotPanel.add(view, BorderLayout.CENTER);
            updateUI();
        }
    }

    /**
     * Clears the registry data for the current channel and then has its cached dashboard reload
     * every gadget, with resetting held true across both steps.
     */
    public void actionPerformed(ActionEvent ae) {
        if (ae.getActionCommand() == RESET_LABEL) {
            resetting = true;
            if (signalData != null && channel != null) {
                signalData.reset2(channel);
                ((RealTimeScanView) plotsByChannel.get(channel)).resetPlots();
            }
            resetting = false;
        }
    }

    // pan/zoom methods
    public boolean canZoomIn() {
        return false;
    }

    public boolean canZoomOut() {
        return false;
    }

    public boolean canZoom() {
        return false;
    }

    public void zoomIn() {
    }

    public void zoomOut() {
    }

    public void zoomFit() {
    }

    public void zoomArea() {
    }

    public void handleEvent(FrameworkEvent fe) {
    }

    /**
     * Both close notices clear the active slicer and stop every cached dashboard's gadgets. An eye
     * slicer event with a non-zero native pointer is wrapped at once on the calling thread, while
     * the plot update is deferred to the Swing thread; a zero pointer is ignored.
     */
    public void handleTclEvent(HTclEvent te) {
        RDITclEventType type = (RDITclEventType) te.getType();
        long cptr = te.getDataCPtr();
        switch (type) {
            case HW_TARGET_NEEDS_CLOSE:
                closeGadgets();
                break;
            case HW_SERVER_NEEDS_CLOSE:
                closeGadgets();
                break;
            case HW_SIO_EYE_SLICER:
                if (cptr != 0) {
                    SioEyeSlicer evt =
                            new SioEyeSlicer(cptr);
                    SwingUtilities.invokeLater(new EyeSlicerUpdater(this, evt));
                }
                break;
            default:
                break;
        }
    }

    public void setResetting(boolean resetting) {
        this.resetting = resetting;
    }

    /**
     * Creates the registry on first use, taking lab data from the current channel when none is
     * set; after that, data for a null channel is dropped. The parameter shadows the field, and
     * only the lab-data fallback reads the field.
     */
    final void updateSignalData(StringVector data,
                                LabtoolPlot channel) {
        if (signalData == null) {
            if (labData == null) {
                labData = this.channel.getIbert();
            }
            signalData = new PlotDataRegistry(labData);
        }

        if (channel != null) {
            signalData.appendData(channel, data);
        }
    }

    /**
     * Clears the active slicer set by the constructor and showChannel, then stops updates on every
     * cached dashboard, including one cached under a null channel.
     */
    private void closeGadgets() {
        EyeSlicerManager.clearActiveSlicer();
        Map views = plotsByChannel;
        for (Iterator itr = views.entrySet().iterator(); itr.hasNext(); ) {
            Map.Entry entry = (Map.Entry) itr.next();
            ((RealTimeScanView) entry.getValue()).closeGadgets();
        }
    }

    public void setUndoHandler(UndoHandler handler) {
    }

    public UndoInfo createUndoInfoForCurrentState() {
        return null;
    }

    public void applyUndoInfo(UndoInfo undo) {
    }

    public IbertSelectable getLabData() {
        return labData;
    }

    public LabtoolPlot getChannel() {
        return channel;
    }

    public PlotDataRegistry getSignalData() {
        return signalData;
    }

    /**
     * Redraws only the current channel's dashboard and does nothing if none is cached for it.
     */
    final void updatePlots() {
        RealTimeScanView view =
                (RealTimeScanView) plotsByChannel.get(channel);
        if (view != null) {
            view.updatePlots();
        }
    }

    /**
     * Unsubscribes from the broker first so it stops delivering events to this view during
     * teardown; the combo is emptied with its listener already detached so no channel switch
     * fires.
     */
    public void cleanup() {
        HTclEventBroker.sharedInstance().removeListener(this);
        closeGadgets();
        if (channelCombo != null) {
            channelCombo.removeActionListener(channelListener);
            channelCombo.removeAllItems();
        }
        if (signalData != null) {
            signalData.cleanup();
        }

        signalData = null;
        channelCombo = null;
        channelListener = null;
        labData = null;
        channel = null;
        super.cleanup();
    }
}
