/*
 * Supplies the tooltip content for a chart. Each time content is requested, it asks the chart for
 * its current point and hands that point, with the stored device, options source and title, to the
 * gadget's static summary builder.
 */
package ui.views.utilization;

import com.jidesoft.chart.Chart;

import java.awt.Component;

import ui.data.common.OptionsSource;
import ui.data.device.DeviceInfo2;
import ui.utils.jide.tip.TipProvider;

/**
 * A simple tip provider that creates the tooltip for the current chart point
 */
class ChartTipProvider implements TipProvider {
    final Chart chart;
    final DeviceInfo2 device;
    final OptionsSource commonData;
    final String title;
    final ResourceUsageGadget owner;

    ChartTipProvider(ResourceUsageGadget owner,
                     Chart chart,
                     DeviceInfo2 device,
                     OptionsSource commonData,
                     String title) {
        this.owner = owner;
        this.chart = chart;
        this.device = device;
        this.commonData = commonData;
        this.title = title;
    }

    @Override
    public Component getContent() {
        // The point is read at call time rather than stored, so the tip follows whichever point
        // the chart reports when it is shown.
        return ResourceUsageGadget.createPartSummary(chart.getCurrentChartPoint(), device, commonData, title);
    }
}
