/*
 * Builds the plot models that put sensor readings on a time chart and registers each with the
 * chart panel, the sampler's plot data and the legend. createPlot is the one path for new plots:
 * it skips sensors the chart panel already holds, takes a color from the source by plot index, and
 * puts temperature sensors on the main axis and others on the auxiliary axis. Static fields hold
 * the lab session and the view that last opened a popup.
 */
package ui.views.sysmon.chart;

import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.ChartPoint;
import com.jidesoft.chart.style.ChartStyle;
import com.jidesoft.range.TimeRange;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.MainWindow;
import ui.data.labtools.sysmon.LabConfig;
import ui.data.labtools.sysmon.Sensor;
import ui.data.labtools.sysmon.SensorIterator;
import ui.data.labtools.sysmon.SensorList;
import ui.data.labtools.sysmon.TemperatureSensor;
import ui.frmwork.resource.HResource;
import ui.views.sysmon2.ChartPanel;
import ui.views.sysmon2.SysMonDashboardView;

/**
 * Displays a plot on a chart
 */
public class PlotView extends ChartView {

    public static LabConfig labSession;

    public static PlotView activeView; // which chart is selected

    private ChartPanel chartPanel;

    /**
     * Number of plot models created by this view; the next plot's index.
     */
    private int plotCount = 0;

    public PlotView(MainWindow window, SysMonDashboardView owner, final ChartPanel panel) {
        super(window, owner);
        this.chartPanel = panel;
        setExperiment(owner.getPlot());
    }

    /**
     * Replaces every model with one plot of the sensor at index modulo the sensor count: with
     * three sensors and index 4, 4 % 3 = 1 selects the second sensor. An empty sensor list leaves
     * the chart empty. Temperature sensors are rewrapped as TemperatureSensor so createPlot puts
     * them on the temperature axis.
     */
    @Override
    protected void applyDataWindow(int index) {
        removeModels();
        SensorList sensorList = experiment.getSensors();
        int n = sensorList.size();
        if (n > 0) {
            index = index % n; // wrap around
            if (sensorList != null) {
                int m = 0;
                SensorIterator iterator = sensorList.createIterator();
                while (iterator.hasNext()) {
                    if (m == index) {  // If this is one we are looking for
                        Sensor sensor;
                        sensor = iterator.nextSensor();
                        if (sensor.isTemperature()) {
                            sensor = new TemperatureSensor(sensor.getCPtr(), experiment);
                        } else {
                            sensor.setHwSysMon(experiment);
                        }
                        addPlot( sensor);
                        break;
                    }
                    m++;
                    iterator.nextSensor();
                }
            }
        }
    }

    /**
     * True when the chart panel already maps this sensor, which keeps createPlot from adding a
     * second model for it.
     */
    private boolean isExcluded(Sensor sensor) {
        return chartPanel != null && chartPanel.hasSensor(sensor);
    }

    public PlotModel addNamedPlot(String name) {
        return addNamedPlotWithColor(name, null);
    }

    public PlotModel addNamedPlotWithColor(String name, Color color) {
        Sensor sensor = experiment.getSensor(name); // get the sensor represented by the given name
        if ( sensor.isTemperature()) { // temperature sensors need the subclass wrapper
            sensor = new TemperatureSensor( sensor.getCPtr(), experiment);
        }
        return addPlotWithColor(sensor, color);
    }

    public PlotModel addPlot( Sensor sensor) {
        return addPlotWithColor(sensor, null);
    }

    public PlotModel addPlotWithColor( Sensor sensor, Color color) {
        return createPlot( sensor, color, true);
    }

    /**
     * Returns null without an experiment. The color lookup and the new model use the same
     * plotCount before it is incremented, so plots get numbers 0, 1, 2 in creation order and
     * removed numbers are not reused.
     */
    public PlotModel createPlot( Sensor sensor, Color color, boolean plot) {
        if (experiment == null) {
            return null;
        }
        if (isExcluded(sensor)) {
            return findModel(sensor);
        }
        String name = null;
        if (sensor instanceof TemperatureSensor) {
            name = "Temperature plot";
        } else {
            name = "Voltage plot";
        }
        if (color == null) {
            color = source.getSensorColor(sensor, plotCount);
        }

        PlotModel model = new PlotModel( sensor, plotCount++, (HResource) null, color, this);
        if (chartPanel != null) {
            // Registered before the model is added, so later isExcluded checks already see this
            // sensor.
            chartPanel.putSensor(sensor, model);
        }
        if (sensor instanceof TemperatureSensor) {
            //plot on the temperature axis
            addModel(model);
        } else {
            //plot on the voltage axis
            addModel(model, auxAxis);
        }
        // Subscribes the model to its sensor in the shared plot data so new samples reach
        // onPointAdded.
        if (chartPanel != null) {
            // the sampler fills the model, as the restored plots are registered
            chartPanel.getChartHost().getPlotData().addListener(model.getSource(), model);
        }
        setStyle(model, new ChartStyle(model.getColor(), false, true));
        // With plot false no legend entry is made; instead the model is seeded with the sampler's
        // existing series for the sensor, replacing any points it held.
        if (plot) {
            addLegendEntry(sensor, model);
        } else {
            Collection points = sampler.getSeriesPoints(sensor);
            if (points != null) {
                model.clearPoints();
                for (Iterator it = points.iterator(); it.hasNext();) {
                    Object point = it.next();
                    model.addPoint((ChartPoint) point);
                }
            }
        }
        return model;
    }

    /**
     * Collects the sensor of each PlotModel among this view's models into a new collection; other
     * model types are skipped.
     */
    public Collection getPlottedSources() {
        Collection results = new ArrayList();
        for (ChartModel cModel : getModels()) {
            if (cModel instanceof PlotModel) {
                PlotModel pModel = (PlotModel) cModel;
                results.add(pModel.getSource());
            }
        }
        return results;
    }

    /**
     * Dereferences chartPanel without a null check, so it needs a live panel; addEntry ignores
     * sensors already listed.
     */
    private void addLegendEntry(Sensor sensor, PlotModel model) {
        final LegendPanel legend = chartPanel.getLegendPanel();
        if (legend != null && model != null) {
            legend.addEntry(sensor, model.getColor());
        }
    }

    /**
     * PlotModel calls this after each appended point, so the legend's shown values follow the
     * data.
     */
    @Override
    protected void updateLegend() {
        if (chartPanel != null) {
            LegendPanel legendPanel = chartPanel.getLegendPanel();
            if (legendPanel != null) {
                legendPanel.updateValue();
            }
        }
    }

    @Override
    public void showPopupMenu(MouseEvent e) {
        // Records this view as active and as the source's chart before the base class shows the
        // menu.
        setActiveView(this);
        source.setChart(this);
        super.showPopupMenu(e);
    }
    @Override
    public boolean okToScrollVertically() {
        return false;
    }

    @Override
    public boolean okToScrollHorizontallly() {
        return false;
    }

    public ChartPanel getChartPanel() {
        return chartPanel;
    }

    /**
     * Shows the last given minutes of the time window on the time axis.
     */
    public void setVisibleMinutes(int min) {
        // Keeps the range's end at windowEnd and moves its start back by min minutes in
        // milliseconds: for min 5 the start is windowEnd - 300000.
        TimeRange range = (TimeRange) xAxis.getRange();
        range.setMax(windowEnd);
        range.setMin(windowEnd - min * 60 * 1000L);
    }

    /**
     * Clears the highlighted points and lays the axes out again for the current window.
     */
    public void resetChart() {
        clearSelection();
        refreshLayout();
        repaint();
    }

    @Override
    public void cleanup() {
        // Base cleanup runs first; afterwards, calls guarded by chartPanel null checks skip panel
        // work.
        super.cleanup();
        if (chartPanel != null) {
            chartPanel = null;
        }
    }

    public static void setLabSession(LabConfig session) {
        labSession = session;
    }

    public static LabConfig getLabSession() {
        return labSession;
    }

    public static PlotView getActiveView() {
        return activeView;
    }

    public static void setActiveView(PlotView view) {
        activeView = view;
    }
}
