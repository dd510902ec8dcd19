/*
 * Chart mode handler whose mouseDragged override is empty and does not call the base handler, so
 * dragging on the project chart has no effect.
 */
package ui.views.dashboard;

import java.awt.event.MouseEvent;

import ui.utils.jide.chart.BaseChart;
import ui.utils.jide.chart.ChartModeHandler;

class ChartDragHandler extends ChartModeHandler {
    
    final ProjectChart chart;

    ChartDragHandler(ProjectChart chart, BaseChart aChart) {
        super(aChart);
        this.chart = chart;
    }

    @Override
    public void mouseDragged(MouseEvent event) {
        //Do nothing to disable dragging
    }
}
