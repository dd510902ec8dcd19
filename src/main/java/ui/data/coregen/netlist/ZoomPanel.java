/*
 * Panel that hosts a netlist viewer for a customizer model, with a zoom toolbar and a colour
 * legend. The constructor builds the toolbar, the viewer, two scroll bars in a grid and the
 * legend, then wires the bars and one mouse handler to the viewer. Scroll bar adjustments are
 * batched onto the event thread, where each bar is added to or removed from the grid depending on
 * whether its range fits the viewer, and the viewer's cell is resized to take any freed space.
 * Zoom requests from the toolbar and the ZoomableView methods are passed on to the viewer once it
 * exists.
 */
package ui.data.coregen.netlist;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.model.DefaultChartModel;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.ArrayList;

import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import ui.customizerjni.HACGCGuiCustomWidget;
import ui.customizerjni.HACGCJModel;
import ui.data.coregen.editor.ParamWidgetHost;
import ui.data.coregen.businterface.CustomWidgetPanel;
import ui.frmwork.ZoomableView;
import ui.frmwork.resource.HResource;
import ui.icon.HIcon;
import ui.utils.ToolBar;
import ui.utils.jide.ResourceLegend;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.panel.HPanel;

public class ZoomPanel extends CustomWidgetPanel implements AdjustmentListener, ParamWidgetHost, ZoomableView
{
    /**
     * Shared name lists, each built once in the static initializer from its own list class and
     * held as a raw ArrayList.
     */
    static final ArrayList clientNames;
    static final ArrayList portNames;
    static final ArrayList speedNames;
    static final ArrayList sliceNames;
    static final ArrayList flexPortNames;
    /**
     * Package-private because the mouse and zoom helpers in this package reach the viewer directly
     * through their owner.
     */
    MrmacNetlistView viewer;
    private JScrollBar verticalScrollBar;
    private JScrollBar horizontalScrollBar;
    /**
     * True from the moment an update is queued until updateScrollBars starts, so a burst of
     * adjustment events queues only one update.
     */
    private boolean scrollUpdatePending = false;
    private String guiType;
    private JPanel gridPanel;
    /**
     * Package-private so LegendToggleListener can show or hide it.
     */
    JPanel legendPanel;
    
    public ZoomPanel(final HACGCJModel model, final HACGCGuiCustomWidget widget) {
        super(model, widget);
        ToolBar tb = null;
        this.setLayout(new BorderLayout());
        // The toolbar is built before the viewer exists; its zoom listeners reach the viewer only
        // when clicked, through methods that check it for null.
        tb = createToolBar();
        // The GT_TYPE setting is read first because the viewer is constructed with it.
        this.guiType = this.getStringSetting("GT_TYPE");
        this.viewer = new MrmacNetlistView(this, this.guiType);
        // JScrollBar orientation 1 is VERTICAL and 0 is HORIZONTAL; both bars start at value 48
        // with extent 10 in the range 0 to 255.
        this.verticalScrollBar = new VerticalScrollBar(this, 1, 48, 10, 0, 255);
        this.horizontalScrollBar = new HorizontalScrollBar(this, 0, 48, 10, 0, 255);
        final GridBagLayout layoutManager = new GridBagLayout();
        (this.gridPanel = new JPanel()).setLayout(layoutManager);
        final GridBagConstraints constraints = new GridBagConstraints();
        // Fill codes are GridBagConstraints constants: 1 BOTH for the viewer in cell (0,0), 3
        // VERTICAL for the bar in cell (1,0), 2 HORIZONTAL for the bar in cell (0,1); only the
        // viewer grows both ways.
        this.addToGrid(this.viewer, layoutManager, constraints, 1, 1.0, 1.0, 0, 0);
        this.addToGrid(this.verticalScrollBar, layoutManager, constraints, 3, 0.0, 1.0, 1, 0);
        this.addToGrid(this.horizontalScrollBar, layoutManager, constraints, 2, 1.0, 0.0, 0, 1);
        // Both bars are handed to the viewer and also report to this panel, whose
        // adjustmentValueChanged decides whether each bar stays in the grid.
        this.viewer.addAdjustable(this.verticalScrollBar);
        this.viewer.addAdjustable(this.horizontalScrollBar);
        this.verticalScrollBar.addAdjustmentListener(this);
        this.horizontalScrollBar.addAdjustmentListener(this);
        // One listener object takes press, drag and wheel events, so the drag anchor it records on
        // a press is the one later drags measure from.
        final PanZoomMouseListener mouseListener = new PanZoomMouseListener(this);
        this.viewer.addMouseListener(mouseListener);
        this.viewer.addMouseMotionListener(mouseListener);
        this.viewer.addMouseWheelListener(mouseListener);
        this.viewer.resetView();
        final HPanel p = new HPanel(new BorderLayout());
        p.setBorder(null);
        p.add(this.gridPanel, "Center");
        // The legend sits below the grid, and the toolbar wraps both.
        p.add(this.legendPanel = createLegend(), "South");
        this.add(SwingUtils.createPanelWithToolBar(tb, p), "Center");
    }
    
    /**
     * Builds the toolbar with zoom in, zoom out and zoom fit buttons and a legend toggle; each
     * zoom listener receives both zoom buttons so any of the three actions can update their
     * enabled state.
     */
    private ToolBar createToolBar() {
        final ToolBar tb = new ToolBar("MRMAC", null, null);
        tb.setOrientation(SwingConstants.HORIZONTAL);
        JideButton zoomInButton = tb.addButton("zoom_in", HIcon.ZOOM_IN, "Zoom In", (HResource) null);
        zoomInButton.setEnabled(true);
        tb.addSeparator();
        JideButton zoomOutButton = tb.addButton("zoom_out", HIcon.ZOOM_OUT, "Zoom Out", (HResource) null);
        zoomOutButton.setEnabled(true);
        tb.addSeparator();
        final JideButton zF = tb.addButton("zoom_fit", HIcon.ZOOM_FIT, "Zoom Fit", (HResource) null);
        zF.setEnabled(true);
        // Listeners are attached only after both zoom buttons exist, because every zoom listener
        // needs both of them.
        zF.addActionListener(this.zoomFitListener(zoomInButton, zoomOutButton));
        zoomInButton.addActionListener(this.zoomInListener(zoomInButton, zoomOutButton));
        zoomOutButton.addActionListener(this.zoomOutListener(zoomInButton, zoomOutButton));
        tb.addSeparator();
        final ResourceToggleButton legendButton = tb.addToggleButton("Info", "Show legend", (HResource) null, true);
        // The listener reads legendPanel only when clicked, so it can be registered here although
        // the constructor assigns legendPanel after the toolbar is built.
        legendButton.addActionListener(new LegendToggleListener(this, legendButton));
        tb.addSeparator();
        return tb;
    }
    
    @Override
    public void adjustmentValueChanged(final AdjustmentEvent evt) {
        // Three events arriving before the queued update runs lead to a single updateScrollBars
        // call.
        if (this.scrollUpdatePending) {
            return;
        }
        this.scrollUpdatePending = true;
        SwingUtilities.invokeLater(() -> this.updateScrollBars());
    }
    
    // Shows each scroll bar only while the view does not fit in that direction.
    private void updateScrollBars() {
        // The flag is cleared first, so an adjustment made during this pass queues a fresh update.
        this.scrollUpdatePending = false;
        // A range fits when max minus min is no more than the viewer's pixel size: range 0 to 255
        // fits a viewer 300 pixels high but not one 200 pixels high.
        final boolean fitsVertical = this.verticalScrollBar.getMaximum() - this.verticalScrollBar.getMinimum() <= this.viewer.getHeight();
        final boolean fitsHorizontal = this.horizontalScrollBar.getMaximum() - this.horizontalScrollBar.getMinimum() <= this.viewer.getWidth();
        final GridBagLayout layoutManager = (GridBagLayout)this.gridPanel.getLayout();
        boolean commit = false;
        boolean invalid = false;
        // Adding is checked before removing, and each bar is added only if it is not already a
        // child of the grid.
        if (!fitsVertical && !this.isComponentShown(this.verticalScrollBar)) {
            final GridBagConstraints constraints = new GridBagConstraints();
            this.addToGrid(this.verticalScrollBar, layoutManager, constraints, 3, 0.0, 1.0, 1, 0);
            commit = true;
        }
        if (!fitsHorizontal && !this.isComponentShown(this.horizontalScrollBar)) {
            final GridBagConstraints constraints = new GridBagConstraints();
            this.addToGrid(this.horizontalScrollBar, layoutManager, constraints, 2, 1.0, 0.0, 0, 1);
            commit = true;
        }
        // Removal is tried only in a pass that added nothing, so a single pass never both adds and
        // removes bars.
        if (!commit) {
            if (fitsVertical && this.isComponentShown(this.verticalScrollBar)) {
                this.gridPanel.remove(this.verticalScrollBar);
                invalid = true;
            }
            if (fitsHorizontal && this.isComponentShown(this.horizontalScrollBar)) {
                this.gridPanel.remove(this.horizontalScrollBar);
                invalid = true;
            }
        }
        if (commit || invalid) {
            // getConstraints returns a copy, so the changed spans take effect only through the
            // setConstraints call below.
            final GridBagConstraints constraints2 = layoutManager.getConstraints(this.viewer);
            constraints2.gridwidth = 1;
            constraints2.gridheight = 1;
            if (!this.isComponentShown(this.horizontalScrollBar)) {
                // With the horizontal bar gone the viewer spans both rows, and with the vertical
                // bar gone both columns, taking the freed cell.
                constraints2.gridheight = 2;
            }
            if (!this.isComponentShown(this.verticalScrollBar)) {
                constraints2.gridwidth = 2;
            }
            layoutManager.setConstraints(this.viewer, constraints2);
            // Revalidate so the grid lays out again with the changed children and spans.
            this.gridPanel.revalidate();
        }
    }
    
    /**
     * A component counts as shown when it is currently a child of the grid panel, found by a
     * linear scan with equals; null is never shown.
     */
    private boolean isComponentShown(final Component comp) {
        if (comp == null) {
            return false;
        }
        for (final Component element : this.gridPanel.getComponents()) {
            if (comp.equals(element)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public String getTitle() {
        return "pushy";
    }
    
    /**
     * Writes fill, weights and cell into the given constraints object and registers them for comp
     * before adding it; setConstraints stores a clone, so later edits of cs do not change comp.
     */
    private void addToGrid(final Component comp, final GridBagLayout lm, final GridBagConstraints cs, final int fill, final double weightx, final double weighty, final int x, final int y) {
        cs.fill = fill;
        cs.weightx = weightx;
        cs.weighty = weighty;
        cs.gridx = x;
        cs.gridy = y;
        lm.setConstraints(comp, cs);
        this.gridPanel.add(comp);
    }
    
    /**
     * Does nothing while viewer is null; otherwise resets the view and keeps the smaller x and the
     * larger y of the old scroll position and the point resetView returns, so old (40, 10) and
     * returned (25, 30) give (25, 30).
     */
    @Override
    public void onModelAdded(final HACGCJModel model) {
        if (this.viewer != null) {
            final Point scrollPos = this.viewer.getScrollPosition();
            final Point att = this.viewer.resetView();
            final int x = (att.x < scrollPos.x) ? att.x : scrollPos.x;
            final int y = (att.y > scrollPos.y) ? att.y : scrollPos.y;
            this.viewer.setScrollPosition(new Point(x, y));
        }
    }
    
    @Override
    public void onModelRemoved(final HACGCJModel model) {
    }
    
    /**
     * Reads a named meta-parameter value from the model's customizer; the constructor uses it for
     * GT_TYPE.
     */
    final String getStringSetting(final String name) {
        return getModel().getCustomizer().getMetaParamValue(name, false);
    }
    
    /**
     * The zoom queries below answer false, and the zoom actions do nothing, while viewer is null.
     */
    @Override
    public boolean canZoomIn() {
        return this.viewer != null && this.viewer.canZoomIn();
    }
    
    @Override
    public boolean canZoomOut() {
        return this.viewer != null && this.viewer.canZoomOut();
    }
    
    @Override
    public boolean canZoom() {
        return this.viewer != null && this.viewer.canZoomIn();
    }
    
    @Override
    public void zoomIn() {
        if (this.viewer != null) {
            this.viewer.zoomIn();
        }
    }
    
    @Override
    public void zoomOut() {
        if (this.viewer != null) {
            this.viewer.zoomOut();
        }
    }
    
    @Override
    public void zoomFit() {
        if (this.viewer != null) {
            this.viewer.zoomFit();
        }
    }
    
    @Override
    public void zoomArea() {
    }
    
    /**
     * Builds a legend only: three empty chart models whose bar styles give the swatch colours,
     * blue for enabled, yellow for available and light grey for unavailable; no data is added.
     */
    private JPanel createLegend() {
        final Chart legendChart = new Chart();
        final DefaultChartModel enabledModel = new DefaultChartModel("Resource enabled");
        final ChartStyle enabledStyle = new ChartStyle(new Color(0, 0, 255), false, false);
        enabledStyle.setBarsVisible(true);
        final DefaultChartModel availableModel = new DefaultChartModel("Resource  available");
        final ChartStyle availableStyle = new ChartStyle(new Color(255, 255, 0), false, false);
        availableStyle.setBarsVisible(true);
        final DefaultChartModel unavailableModel = new DefaultChartModel("Resource not available");
        final ChartStyle unavailableStyle = new ChartStyle(new Color(220, 220, 220), false, false);
        unavailableStyle.setBarsVisible(true);
        legendChart.addModel(enabledModel);
        legendChart.setStyle(enabledModel, enabledStyle);
        legendChart.addModel(availableModel);
        legendChart.setStyle(availableModel, availableStyle);
        legendChart.addModel(unavailableModel);
        legendChart.setStyle(unavailableModel, unavailableStyle);
        final ResourceLegend res = new ResourceLegend(legendChart, 1);
        res.setBorder(null);
        return res;
    }
    
    /**
     * Each call makes a new listener bound to this panel and both zoom buttons.
     */
    private ActionListener zoomInListener(final JideButton zoomInButton, final JideButton zoomOutButton) {
        final ActionListener lis = new ZoomInListener(this, zoomInButton, zoomOutButton);
        return lis;
    }
    
    private ActionListener zoomOutListener(final JideButton zoomInButton, final JideButton zoomOutButton) {
        final ActionListener lis = new ZoomOutListener(this, zoomInButton, zoomOutButton);
        return lis;
    }
    
    private ActionListener zoomFitListener(final JideButton zoomInButton, final JideButton zoomOutButton) {
        return new ZoomFitListener(this, zoomInButton, zoomOutButton);
    }
    
    static {
        // Filled once when the class loads, before any panel is built.
        clientNames = new ClientNames();
        portNames = new PortNames();
        speedNames = new SpeedNames();
        sliceNames = new SliceNames();
        flexPortNames = new FlexPortNames();
    }
}
