/*
 * Holds a chart model together with an integer index in package-visible fields.
 */
package ui.views.clockinteraction;

import com.jidesoft.chart.model.ChartModel;

class ChartEntry {
    int index;
    ChartModel chartModel;
}
