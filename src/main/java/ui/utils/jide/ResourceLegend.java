/*
 * Chart legend whose entries for ChartModelBase models become HLabels carrying that model's
 * resource, with tooltips turned on. Other models go through Legend's own
 * createLegendLabel(String). Resource labels take the legend's font, and its label color when one
 * is set.
 */
package ui.utils.jide;

import com.jidesoft.chart.Chart;
import com.jidesoft.chart.Legend;
import com.jidesoft.chart.model.ChartModel;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JLabel;

import ui.frmwork.resource.HResource;
import ui.utils.swing.label.HLabel;

public class ResourceLegend extends Legend
{


    public ResourceLegend(Chart chart, int position)
    {
        super(chart, position);
    }


    protected JComponent createLegendLabel(ChartModel model)
    {
        if(model instanceof ChartModelBase)
        {
            return createResourceLabel(model.getName(), ((ChartModelBase)model).getResource());
        }
        else
        {
            return createLegendLabel(model.getName());
        }
    }


    protected JLabel createResourceLabel(String text, HResource resource)
    {
        HLabel label = new HLabel(text, HLabel.LEFT, resource);
        label.setShowTooltip(true);

        Color foreground = getLabelColor();
        // A null label color keeps HLabel's default foreground.
        if (foreground != null)
        {
            label.setForeground(foreground);
        }
        label.setFont(getFont());
        return label;
    }
}
