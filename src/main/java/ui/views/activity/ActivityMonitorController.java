/*
 * Hosts one HbmChart for a single mode of the parent HbmLogView's monitor, and passes the chart's
 * requests for popups, new channels and the channel count up to that view. The constructor builds
 * the chart once, wrapped in a ChartScrollPane inside a MinSizePanel that fills this BorderLayout
 * panel. applyDataSet restyles the chart's series for an ActivityChannel. cleanup releases the
 * listeners, children and chart, after which refreshChart does nothing.
 */
package ui.views.activity;

import com.jidesoft.chart.axis.AxisPlacement;
import com.jidesoft.chart.style.ChartStyle;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPanel;

import ui.MainWindow;
import ui.data.labtools.buffer.ActivityChannel;
import ui.utils.jide.chart.ChartScrollPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.panel.HPanel;
import ui.views.activitychannels.HbmChart;
import ui.views.activitychannels.TraceSeries;

/**
 * Panel holding the HBM chart of one mode and forwarding chart requests to its parent log view.
 */
public class ActivityMonitorController extends HPanel {

    private HbmLogView parentPanel;
    /**
     * Selects the data shown and the title suffix: 1 is read, 2 is write, and any other value is
     * overall.
     */
    private int mode;
    private JPanel chartHolder;
    private HbmChart chart;
    private JPanel emptyPanel;
    private ChartScrollPane chartPane;


    public ActivityMonitorController(HbmLogView parent, int mode) {
        super(new BorderLayout());
        parentPanel = parent;
        this.mode = mode;
        initChart();
    }

    /**
     * Builds the holder, chart and scroll pane only while chartHolder is null; once they exist, a
     * repeat call just refreshes the Swing UI delegates instead of creating a second chart.
     */
    private void initChart() {
        if (chartHolder == null) {
            chartHolder = new MinSizePanel(this, new BorderLayout());
            chart = new HbmChart(parentPanel.getMainWindow(), buildTitle(), parentPanel.getMonitor(), mode);
            chart.initAxes2();
            // Create holder scrollpane
            chartPane = new ChartScrollPane(chart, AxisPlacement.LEADING);
            chart.getXAxis().setPlacement(AxisPlacement.LEADING);
            chartHolder.add(chartPane, BorderLayout.CENTER);
            SwingUtils.setEmptyBorder(chartPane);
            add(chartHolder, BorderLayout.CENTER);
        } else {
            chart.updateUI();
            chartHolder.updateUI();
            updateUI();
        }

    }

    public HbmChart getChart() {
        return chart;
    }

    public void refreshChart() {
        if (chart != null) {
            chart.initAxes2();
        }
    }

    public ChartScrollPane getChartPane() {
        return chartPane;
    }

    /**
     * Joins the monitor name, a space and the mode label; with mode 2 a monitor named M yields "M
     * Write Mode", and a mode of 0 or 3 falls to "Overall Mode".
     */
    private String buildTitle() {
        StringBuilder sb = new StringBuilder();
        sb.append(parentPanel.getMonitor().getName()).append(" ");
        switch (mode) {
            case 1:
                sb.append("Read Mode");
                break;

            case 2:
                sb.append("Write Mode");
                break;
                
            default:
                sb.append("Overall Mode");
                break;
        }
        return sb.toString();
    }

    /**
     * Listeners come off the scroll pane before the holder's children are dropped, and the chart's
     * own cleanup runs before its reference is cleared; the superclass cleanup runs last.
     */
    @Override
    public void cleanup() {
        if (chartHolder != null) {
            if (chartPane != null) {
                chartPane.removeListeners();
            }
            chartHolder.removeAll();
            chartHolder = null;
        }
        if (chart != null) {
            chart.cleanup();
            chart = null;
        }
        emptyPanel = null;
        super.cleanup();
    }

    public void setWindowBounds(Point point, Dimension dim) {
        if (parentPanel != null) {
            parentPanel.showPopupAtView(point, dim);
        }
    }

    public void passListToParent(ArrayList l) {
        if (parentPanel != null) {
            parentPanel.createChannels(l);
        }
    }

    public int getIndex() {
        if (parentPanel != null) {
            return parentPanel.getChannelCount();
        }
        return 0;
    }

    /**
     * Ignores channels that are null or have no colour, and returns quietly when the chart finds
     * no series for the channel.
     */
    public void applyDataSet(ActivityChannel channel) {
        if (channel == null || channel.getColor() == null) {
            return;
        }
        final ArrayList<TraceSeries> list = chart.findModelsFor(channel);
        if (list == null) {
            return;
        }
        for (final Iterator it = list.iterator(); it.hasNext();) {
            final TraceSeries series = (TraceSeries) it.next();
            series.setColor(channel.getColor());
            // Every matching series takes the channel's colour, a 3-pixel line and 6-pixel points.
            ChartStyle style = new ChartStyle(series.getColor(), true, true);
            style.setLineWidth(3);
            style.setPointSize(6);
            if (series.isReferenceKind()) {
                // Reference series get a dashed, round-capped stroke that is 5 units on and 5 off.
                style.setLineStroke(new BasicStroke(3.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND, 1.0f, new float[]{5.0f, 5.0f}, 0.0f));
            }
            chart.setStyle(series, style);
        }
    }

}
