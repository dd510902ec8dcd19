/*
 * Resets the chart tooltip on every focus point change. It first sets the graph's wrapped HTML
 * tooltip, then, for bar graphs, the tooltip of the data set under the point.
 */
package ui.data.coregen.editor;

import com.jidesoft.chart.model.Chartable;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import ui.jmodel.GraphType;

/**
 * Updates the tooltip of the graph of an XPG model whenever the chart focus point changes, as
 * TooltipPropertyListener does for GraphChartPanel.
 */
final class PropertyChangeHandler implements PropertyChangeListener {

    final GraphChartPanel2 owner;

    PropertyChangeHandler(GraphChartPanel2 aOwner) {
        owner = aOwner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // All other property changes are ignored.
        if ("ChartFocusPoint".equals(evt.getPropertyName())) {
            // This is set before the bar-graph check, so other graph types and a null current
            // point keep the graph tooltip.
            owner.chart.setToolTipText("<html> " + TextWrapUtil.wrapHtml(owner.chart, owner.graph.getTooltip()) + " </html>");
            Chartable cp = owner.chart.getCurrentChartPoint();
            // For bar graphs, the tooltip is that of the data set whose first point has the same
            // X position.
            if (cp != null && owner.graph.getChartType() == GraphType.XPG_BAR) {
                Double x = cp.getX().position();
                // Chart model i is taken to match the i-th data set. The loop does not stop at a
                // match, so when several data sets share the X position the last one sets the
                // tooltip.
                for (int i = 0; i < owner.graph.getListofDataSets().size(); i++) {
                    // This is an exact double comparison, so only a data set whose first point
                    // sits at the very same X matches.
                    if (x.doubleValue() == owner.chart.getModel(i).getPoint(0).getX().position()) {
                        String name = owner.chart.getModel(i).getName();
                        owner.chart.setToolTipText(owner.graph.getDataSet(name).getTooltip());
                    }
                }
            }
        }
    }
}
