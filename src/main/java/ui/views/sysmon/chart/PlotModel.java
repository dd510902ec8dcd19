package ui.views.sysmon.chart;

import com.jidesoft.chart.model.ChartPoint;

import java.awt.Color;
import java.util.Collection;
import java.util.Iterator;

import ui.data.labtools.sysmon.PlotSink;
import ui.data.labtools.sysmon.Sensor;
import ui.data.labtools.sysmon.TemperatureSensor;
import ui.frmwork.resource.HResource;
import ui.utils.jide.ChartModelBase;

/**
 * Models a series of data points to be plotted on a graph.
 */
public class PlotModel extends ChartModelBase implements PlotSink {

    private int plotNumber;

    private boolean temperature; // voltage or temperature plot?

    private Sensor source;

    private Color m_color;

    private PlotView owner; // owning view

    public PlotModel(Sensor source, int plotNumber, HResource string, Color color, PlotView owner) {
        super(source.getName(), string);
        this.source = source;
        // The plot kind is fixed from the sensor's runtime class when the model is built.
        this.temperature = (source instanceof TemperatureSensor);
        this.plotNumber = plotNumber;
        this.m_color = color;
        this.owner = owner;
    }

    public int getNumber() {
        return plotNumber;
    }

    public Color getColor() {
        return m_color;
    }

    /**
     * Changes the color of the plot
     */
    public void setColor(Color newColor) {
        if (newColor != null) {
            if (!newColor.equals(m_color)) {
                m_color = newColor;
            }
        }
    }

    /**
     * Returns true if the plot is of temperature data.
     * Returns false if the plot is of voltage data.
     */
    public boolean isTemperature() {
        return temperature;
    }

    public Sensor getSource() {
        return source;
    }

    public PlotView getOwner() {
        return owner;
    }

    @Override
    public int hashCode() {
        // Equal models share a source, so mixing in the source hash keeps this consistent with
        // equals.
        return 37 * super.hashCode() + (source != null ? source.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        // Owner and source are compared by identity, so a rewrapped TemperatureSensor for the same
        // pointer counts as a different model.
        return obj instanceof PlotModel && ((PlotModel) obj).getOwner() == owner && ((PlotModel) obj).getSource() == source && super.equals(obj);

    }

    // PlotSink members:

    /**
     * Appends a data point to this plot.
     */
    @Override
    public void onPointAdded(ChartPoint point) {
        if (point != null) {
            addPoint(point);
            // Sliding window: once the 1201st point is added, the oldest is dropped, so the count
            // stays at 1200.
            if (getPointCount() > 1200) { // keep at most 1200 points
                removePoint(0);
            }
            // The legend is refreshed on every accepted point; null points are ignored and trigger
            // no refresh.
            owner.updateLegend();
        }
    }

    @Override
    public void onSeriesReset(Collection points) {
        // A null collection leaves the current points in place, while an empty one clears them.
        if (points != null) {
            clearPoints();
            for (Iterator it = points.iterator(); it.hasNext();) {
                Object point = it.next();
                addPoint((ChartPoint) point);
            }
        }
    }

    // end PlotSink members
}
