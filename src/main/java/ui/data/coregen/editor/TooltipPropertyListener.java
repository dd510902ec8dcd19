/*
 * Updates the chart's tooltip whenever its focused chart point changes. The graph's tooltip is set
 * first, wrapped as HTML; for bar charts it is then replaced by the tooltip of the series whose
 * first point lies at the focused x position.
 */
package ui.data.coregen.editor;

import com.jidesoft.chart.model.Chartable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import ui.customizerjni.GraphType;

final class TooltipPropertyListener implements PropertyChangeListener {

    final GraphChartPanel owner;

    TooltipPropertyListener(GraphChartPanel aOwner) {
        owner = aOwner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Other property names are ignored.
        if ("ChartFocusPoint".equals(evt.getPropertyName())) {
            owner.chart.setToolTipText("<html> " + TextWrapUtil.wrapHtml(owner.chart, owner.graph.getTooltip()) + " </html>");
            //-----------------------------Bar chart-----------------------------------
            Chartable cp = owner.chart.getCurrentChartPoint();
            if (cp != null && owner.graph.getChartType() == GraphType.HACGC_BAR) {
                Double x = cp.getX().position();
                // Chart model i is paired with the graph's i-th data set; when several models
                // start at the same x, the last match wins. The series tooltip is set as given,
                // without the HTML wrapping.
                for (int i = 0; i < owner.graph.getListOfDataSets().size(); i++) {
                    if (x.doubleValue() == owner.chart.getModel(i).getPoint(0).getX().position()) {
                        String name = owner.chart.getModel(i).getName();
                        String ttText = owner.graph.findSeries(name).getTooltip();
                        owner.chart.setToolTipText(ttText);
                    }
                }
            }
        }
    }
}
