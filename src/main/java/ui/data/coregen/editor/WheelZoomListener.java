/*
 * On each wheel move, clears the panel's crosshair and value reporter so paint stops drawing the
 * value box, and installs fresh tick calculators on both axes using the graph's configured deltas.
 */
package ui.data.coregen.editor;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class WheelZoomListener implements MouseWheelListener {
    final GraphChartPanel2 panel;
    WheelZoomListener(GraphChartPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        this.panel.crossHair = null; /* removes custom crosshair */
        this.panel.valueReporter = null; /* removes custom reporter */
        this.panel.applyTickCalculator(this.panel.chart.getXAxis(), Double.valueOf(this.panel.getXDelta()));
        this.panel.applyTickCalculator(this.panel.chart.getYAxis(), Double.valueOf(this.panel.getYDelta()));
    }
}
