/*
 * Hosts one real-time chart, chosen by key and fed by a LabtoolPlot and a PlotDataRegistry, and
 * passes lifecycle calls on to it: reload resets ranges, refresh handles new data, stopUpdates
 * detaches the source and cleanup releases everything. cleanup sets view to null, so reload,
 * refresh and hasData must not be called afterwards, while stopUpdates checks for null.
 */
package ui.views.realtimeplot.gadget;

import java.awt.BorderLayout;
import java.awt.Dimension;

import ui.data.labtools.siolink.LabtoolPlot;
import ui.data.labtools.siolink.PlotDataRegistry;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.views.PlanAheadTab2;
import ui.views.realtime.EyeChart;
import ui.views.realtime.HistogramChart;
import ui.views.realtime.SnrView;

public class PlotPanel extends HPanel implements HTclEventListener, FrameworkEventListener {

    /**
     * The parent.
     */
    protected PlanAheadTab2 parent;

    private LabtoolPlot dataSource;

    private EyeChart view;

    private String m_key;

    public PlotPanel(PlanAheadTab2 parent, PlotDataRegistry registry, LabtoolPlot dataSource, String key) {
        super(new BorderLayout());
        this.parent = parent;
        this.dataSource = dataSource;
        m_key = key;

        createView(registry);

        // The view must already be added, since its preferred size is grown here: a 400 by 300
        // view becomes 500 by 450 before scaleSize is applied.
        Dimension size = getPreferredSize();
        setPreferredSize(SwingUtils.scaleSize(size.width + 100, size.height + 150));
    }

    private void createView(PlotDataRegistry registry) {
        setBorder(SwingUtils.createEmptyBorder(4, 4, 4, 4));

        // Keys are matched against the PlotType captions ignoring case.
        if (RealTimePlotGadget.isSlicerEye(m_key)) {
            view = new EyeChart(this, parent.getMainWindow(), registry, dataSource);
        } else if (RealTimePlotGadget.isHistogram(m_key)) {
            view = new HistogramChart(this, parent.getMainWindow(), registry, dataSource);
        } else if (RealTimePlotGadget.isSignalToNoiseRatio(m_key)) {
            view = new SnrView(this, parent.getMainWindow(), registry, dataSource);
        }
        add(view, BorderLayout.CENTER);
    }

    @Override
    public void handleEvent(FrameworkEvent event) {

    }

    @Override
    public void handleTclEvent(HTclEvent event) {

    }

    public void stopUpdates() {
        if (view != null)
            view.detachDataSource();
    }

    public void reload() {
        view.resetRanges();
    }

    public void refresh() {
        view.onDataUpdate();
    }


    public boolean hasData() {
        return view.hasData();
    }

    @Override
    public void cleanup() {
        // Updates are stopped before the view is cleaned up and references dropped; super.cleanup
        // runs last.
        stopUpdates();
        view.cleanup();

        dataSource = null;
        parent = null;
        view = null;

        super.cleanup();
    }

    public PlanAheadTab2 getHost() {
        return parent;
    }
}
