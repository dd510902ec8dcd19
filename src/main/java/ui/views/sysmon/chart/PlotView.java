package ui.views.sysmon.chart;

import com.jidesoft.chart.model.ChartModel;
import com.jidesoft.chart.model.ChartPoint;
import com.jidesoft.chart.style.ChartStyle;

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

    /**
     * Shared by every PlotView instance; set and read only through the static accessors below.
     */
    public static LabConfig labSession;

    /**
     * Updated when a popup menu opens on a chart, so it tracks the chart the user last
     * right-clicked.
     */
    public static PlotView activeView; // which chart is selected

    private ChartPanel chartPanel;

    /**
     * The plot is initialised from the owner's plot during construction, so the owner must already
     * have one.
     */
    public PlotView(MainWindow window, SysMonDashboardView owner, final ChartPanel panel) {
        super(window, owner);
        this.chartPanel = panel;
        initPlot(owner.getPlot());
    }

    @Override
    protected void addPlotAtIndex(int index) {
        // Replaces whatever is plotted with a single sensor; the existing models are removed
        // first.
        removeModels();
        SensorList sensorList = sensorSource.getSensorList();
        int n = sensorList.size();
        if (n > 0) {
            // Indices past the end wrap, e.g. index 7 with 5 sensors selects sensor 2. A negative
            // index stays negative and matches nothing.
            index = index % n; // wrap around
            if (sensorList != null) {
                int m = 0;
                SensorIterator iterator = sensorList.sensorIterator();
                while (iterator.hasNext()) {
                    // Only the matching sensor is attached or wrapped; the ones before it are just
                    // skipped by the iterator.
                    if (m == index) {  // If this is one we are looking for
                        Sensor sensor;
                        sensor = iterator.nextSensor();
                        if (sensor.isTemperature()) {
                            // Temperature sensors are rewrapped from the same native pointer so
                            // that the instanceof checks in createPlot send them to the
                            // temperature axis.
                            sensor = new TemperatureSensor(sensor.getCPtr(), sensorSource);
                        } else {
                            sensor.attachTo(sensorSource);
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
     * A sensor counts as excluded when the panel already holds a plot for it, which stops the same
     * sensor being plotted twice.
     */
    private boolean isExcluded(Sensor sensor) {
        return chartPanel != null && chartPanel.hasPlot(sensor);
    }

    public PlotModel addNamedPlot(String name) {
        return addNamedPlotWithColor(name, null);
    }

    public PlotModel addNamedPlotWithColor(String name, Color color) {
        // The lookup result is used without a null check, so the name must match a sensor known to
        // the source.
        Sensor sensor = sensorSource.findSensor(name); // get the sensor represented by the given name
        if ( sensor.isTemperature()) { // temperature sensors need the subclass wrapper
            sensor = new TemperatureSensor( sensor.getCPtr(), sensorSource);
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
     * With plot true, a legend entry is added; with plot false, the model is filled from the
     * stored points for the sensor instead. Returns null when no sensor source is set.
     */
    public PlotModel createPlot( Sensor sensor, Color color, boolean plot) {
        if (sensorSource == null) {
            return null;
        }
        if (isExcluded(sensor)) {
            // For a sensor that is already plotted, the existing model is returned and plotCount
            // does not change.
            return chartPanel.getPlot(sensor);
        }
        String name = null;
        if (sensor instanceof TemperatureSensor) {
            name = "Temperature plot";
        } else {
            name = "Voltage plot";
        }
        if (color == null) {
            // plotCount is passed before it is incremented, so the registry sees the index this
            // new plot will get.
            color = (chartPanel.getPlotRegistry() != null)?chartPanel.getPlotRegistry().pickColor(sensor, plotCount):Color.YELLOW;
        }

        // plotCount grows with every new model and is never reset here, so plot numbers stay
        // unique for this view.
        PlotModel model = new PlotModel( sensor, plotCount++, (HResource) null, color, this);
        if (chartPanel.getPlotRegistry() != null) {
            chartPanel.getPlotRegistry().getPlotTable().put(sensor, model);
        }
        if (sensor instanceof TemperatureSensor) {
            //plot on the temperature axis
            addModel(model);
        } else {
            //plot on the voltage axis
            addModel(model, voltageAxis);
        }
        if (chartPanel != null) {
            chartPanel.registerPlot(sensor, model);
        }
        // The style is built from the model's color, which is the color resolved just above.
        setStyle(model, new ChartStyle(model.getColor(), false, true));
        if (plot) {
            addLegendEntry(sensor, model);
        } else {
            Collection points = pointStore.getPoints(sensor);
            if (points != null) {
                model.clearPoints();
                for (Iterator it = points.iterator(); it.hasNext();) {
                    Object point = (Object) it.next();
                    model.addPoint((ChartPoint) point);
                }
            }
        }
        return model;
    }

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

    private void addLegendEntry(Sensor sensor, PlotModel model) {
        final LegendPanel legend = chartPanel.getLegendPanel();
        if (legend != null && model != null) {
            legend.addEntry(sensor, model.getColor());
        }
    }

    @Override
    protected void updateLegend() {
        if (chartPanel != null) {
            LegendPanel legendPanel = chartPanel.getActiveLegend();
            if (legendPanel != null) {
                legendPanel.updateValue();
            }
        }
    }

    @Override
    public void showPopupMenu(MouseEvent e) {
        // The active view and chart are set before the menu is shown, so the menu actions apply to
        // this chart.
        setActiveView(this);
        dashboard.setActiveChart(this);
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

    @Override
    public void cleanup() {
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
