/*
 * Builds an HTML table that splits one TimingPath's actual bus skew into the five terms of the
 * formula row. It is shown as a popup tab through DelayInfo. getComponent reads the stored path on
 * each call and formats every value with the shared PathReportTableView.delayFormat plus "ns". It
 * then passes the markup and the actual-bus-skew help topic to PopupContainer.createHtmlComponent.
 */
package ui.views.pathreport;

import java.awt.Component;

import ui.data.timing.TimingPath;
import ui.resource.HelpTopicKey;
import ui.utils.jide.popup.DelayInfo;
import ui.utils.jide.popup.PopupContainer;

/**
 * Shows the equation behind the actual bus skew value
 */
class ActualBusSkewTab
    implements DelayInfo
{
    final TimingPath path;

    ActualBusSkewTab(TimingPath path)
    {
        this.path = path;
    }

    @Override
    public Component getComponent()
    {
        String formula;
        StringBuilder buff = new StringBuilder();

        formula = "Endpoint Relative Delay - Reference Relative Delay - Relative CRPR + Inter-SLR Compensation + Clock Uncertainty";
        buff.append("<table border=\"1\">");
        buff.append("<tr><td colspan=\"2\">").append(formula).append("</td></tr>");

        buff.append("<tr><th>Endpoint Relative Delay</th>");
        // When the endpoint is the relative side, its delay is rebuilt from the actual bus skew so
        // the formula adds back up; otherwise the path's relative delay is used as is. Example:
        // relative delay 0.5, skew 0.3, paired CRPR 0.1, paired inter-SLR penalty 0.05 and paired
        // uncertainty 0.02 give 0.5 + 0.3 + 0.1 - 0.05 - 0.02 = 0.83. Then 0.83 - 0.5 - 0.1 + 0.05
        // + 0.02 = 0.3.
        Float eprd = path.isEndpointRelative() ? path.getActualBusSkew() + path.getRelativeDelay() + path.getPairedCrpr() - path.getPairedInterSLRPenalty().floatValue() -
                                               path.getPairedPathUncertainty() : path.getRelativeDelay();
        buff.append("<td>").append(PathReportTableView.delayFormat.format(eprd)).append("ns").append("</td></tr>");

        buff.append("<tr><th>Reference Relative Delay</th>");
        // This is the mirror of the endpoint case. When the endpoint is not relative, the
        // reference side is rebuilt from the skew, so both branches satisfy the same equation.
        Float refrd = path.isEndpointRelative() ? path.getRelativeDelay() : path.getRelativeDelay() - path.getPairedCrpr() - path.getActualBusSkew() +
                                                path.getPairedInterSLRPenalty().floatValue() + path.getPairedPathUncertainty();
        buff.append("<td>").append(PathReportTableView.delayFormat.format(refrd)).append("ns").append("</td></tr>");

        buff.append("<tr><th>Relative CRPR</th>");
        buff.append("<td>").append(PathReportTableView.delayFormat.format(path.getPairedCrpr())).append("ns").append("</td></tr>");
        buff.append("<tr><th>Inter-SLR Compensation</th>");
        // Bus-skew paths show the paired inter-SLR penalty here and the paired uncertainty below;
        // other paths show their own inter-SLR penalty and clock uncertainty.
        buff.append("<td>").append(PathReportTableView.delayFormat.format(path.isBusSkew() ? path.getPairedInterSLRPenalty() : path.getInterSLRPenalty())).append("ns").
            append("</td></tr>");
        buff.append("<tr><th>Clock Uncertainty</th>");
        buff.append("<td>").append(PathReportTableView.delayFormat.format(path.isBusSkew() ? path.getPairedPathUncertainty() : path.getClockUncertainty())).append("ns").
            append("</td></tr>");
        buff.append("</table>");

        String title = "Actual Bus Skew";
        return PopupContainer.createHtmlComponent(buff.toString(), HelpTopicKey.PathReportTableView_ACTUAL_BUS_SKEW);
    }

    @Override
    public String getTitle()
    {
        return "Actual Bus Skew Equation";
    }
}
